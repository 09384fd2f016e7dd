/*
 * Requests the device's OAID through the helper, but only when the helper reports support. A
 * non-empty result goes to the ad SDK manager and is also saved in the default MMKV store.
 */
package app.device;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import AdCoreTypes.oaid.lib.helper.OaidCallback;
import AdCoreTypes.oaid.lib.helper.OaidHelper;
import sdk.ad.core.main.config.AdSdkManager;

public class OaidFetcher {

    public void requestOaid(Context context) {
        if (OaidHelper.isSupported(context)) {
            OaidHelper.getOaid(context, new OaidCallback() {
                @Override
                public void onSuccess(String oaid) {
                    // Null or empty results are dropped, so an earlier stored id is never replaced
                    // with a blank one.
                    if (!DeviceUtils.isNullOrEmpty(oaid)) {
                        AdSdkManager.getInstance().setOaid(oaid);
                        MMKV.defaultMMKV().putString("qfq_oaid", oaid);
                    }
                }

                // Errors are ignored: nothing is stored and nothing is reported.
                @Override
                public void onError(Exception e) { }
            });
        }
    }
}
