// Stands in for the MSA OAID helper (renamed, not served). There is no MSA service here, so OAID is not supported.
package AdCoreTypes.oaid.lib.helper;

import android.content.Context;

public class OaidHelper {

    public static boolean isSupported(Context context) {
        return false;
    }

    public static void getOaid(Context context, OaidCallback callback) {
        callback.onError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
