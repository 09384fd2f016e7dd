/*
 * Delegates to WeChatAccountHelper.findWeChatAccount and returns its result for this context and
 * app id unchanged.
 */
package qfqlib.sdk.core.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import adsdk.support.common.wechat.WeChatAccountHelper;

/**
 * 微信接口（未安装微信时为 null），见 WeChatAccountHelper
 */
public class WxApiFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return WeChatAccountHelper.findWeChatAccount(context, appId);
    }
}
