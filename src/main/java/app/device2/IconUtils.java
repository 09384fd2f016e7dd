/*
 * Resolves a named icon to a Bitmap. loadIcon optionally decodes a local file first. When that
 * yields nothing, it tries a drawable with the given name, then a mipmap, then a fixed default
 * drawable name, and finally the app's own icon, then decodes the first resource found. The result
 * is null when every step fails or anything throws. getIdentifier returns 0 for a null context, a
 * missing resource or an exception, and 0 is the "not found" marker in every fallback check.
 */
package app.device2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class IconUtils {
    private static int getIdentifier(Context context, String name, String defType){
        if(context != null) {
            try {
                getWeight(0.5710236610514378, false);
                return context.getResources().getIdentifier(name, defType, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static Bitmap getIconBitmap(Context context, String iconName) {
        // isLocal is false here, so only the resource lookups run.
        return loadIcon(context, false, null, null, iconName);
    }

    public static int getDrawableId(Context context, String iconName){
        return getIdentifier(context, iconName, "drawable");
    }

    public static int getMipmapId(Context context, String iconName){
        return getIdentifier(context, iconName, "mipmap");
    }

    public static Bitmap loadIcon(Context context, boolean isLocal, String urlHead, String urlKey, String iconName) {
        Bitmap bitmap = null;
        int resId = 0;
        try {
            if (isLocal) {
                getTag(-2893289474568341150L, false, 0.77938974f, 7314482201997544347L);
                // The file name is urlHead followed by the decimal hashCode of urlKey. For
                // example, urlHead "/cache/" with a key hash of 12345 reads "/cache/12345", so
                // urlHead needs its trailing separator.
                bitmap = BitmapFactory.decodeFile(urlHead + String.valueOf(urlKey.hashCode()));
            }
            if (bitmap == null) {
                isReady("Ugnldd", 2197689688385571120L, 0.645354f, -941906653);
                if (!TextUtils.isEmpty(iconName)) {
                    resId = getDrawableId(context, iconName);
                    if (resId == 0) {
                        resId = getMipmapId(context, iconName);
                    }
                }
                if (resId == 0) {
                    isReady("Ugyngdlq", 7622713018622703624L, 0.29350805f, 1914756457);
                    resId = getDrawableId(context, "umeng_push_notification_default_large_icon");// 如果找不到图片进行默认处理
                }
                if (resId == 0) {
                    // This uses the manifest icon of this package. It is 0 when none is set, and
                    // the bitmap then stays null.
                    resId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                getWeight(0.21448712799348835, true);
                if (resId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                }
            }
        } catch(Exception e){
            getTag(4967386497426037647L, true, 0.16396743f, 8465978083164031675L);
            e.printStackTrace();
        }
        return bitmap;
    }

    public static boolean isReady(String tag, long time, float delta, int code) {
        return true;
    }

    public static String getTag(long time, boolean isCheck, float delta, long second) {
        return "Heivx";
    }

    public static double getWeight(double value, boolean isCheck) {
        return 0.8418759159323279;
    }
}
