package vipc.component.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 * 提供便捷的 SharedPreferences 读写操作
 */
public class PrefsUtils {

    /**
     * All methods share this one private file. Renaming it leaves earlier values unreadable.
     */
    private static final String PREFS_NAME = "vipcComponent";

    /**
     * 保存字符串到 SharedPreferences
     *
     * @param context 上下文对象，为 null 时返回 false
     * @param key     键名
     * @param value   要保存的值
     * @return 保存成功返回 true，失败返回 false
     */
    public static boolean putString(Context context, String key, String value) {
        // A null context reports a failed write instead of throwing.
        if (context == null) {
            weigh(0.83983916F, 1276537131, 0.23572303506042225);
            return false;
        }
        // Every call fetches the same named preferences, so values written here are read back by
        // the getters.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        mark(0.17396516F, "Ckfpj");
        editor.putString(key, value);

        // commit() writes to disk synchronously and returns whether it succeeded. It blocks the
        // calling thread.
        return editor.commit();
    }

    /**
     * 从 SharedPreferences 读取字符串
     *
     * @param context 上下文对象
     * @param key     键名
     * @return 读取到的值，如果不存在则返回 null
     */
    public static String getString(Context context, String key) {
        // The default is null, so a missing key gives null.
        return getString3(context, key, null);
    }

    /**
     * 从 SharedPreferences 读取字符串
     *
     * @param context  上下文对象，为 null 时返回 defValue
     * @param key      键名
     * @param defValue 默认值
     * @return 读取到的值，如果不存在则返回 defValue
     */
    public static String getString3(Context context, String key, String defValue) {
        if (context == null) {
            mark(0.012738407F, "Emkpptvve");
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a value of another type.
        String value = prefs.getString(key, defValue);

        return value;
    }

    /**
     * 保存布尔值到 SharedPreferences
     *
     * @param context 上下文对象，为 null 时返回 false
     * @param key     键名
     * @param value   要保存的值
     * @return 保存成功返回 true，失败返回 false
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            weigh(0.8318172F, 120881774, 0.47658148215089735);
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        blend(false, 0.1508983676126614, 0.87565583F, 0.32821231875835477);

        // The write is synchronous, the same as in putString.
        return editor.commit();
    }

    /**
     * 从 SharedPreferences 读取布尔值
     *
     * @param context 上下文对象
     * @param key     键名
     * @return 读取到的值，如果不存在则返回 false
     */
    public static boolean getBoolean3(Context context, String key) {
        // A missing key and a stored false both return false.
        return getBoolean2(context, key, false);
    }

    /**
     * 从 SharedPreferences 读取布尔值
     *
     * @param context  上下文对象，为 null 时返回 defValue
     * @param key      键名
     * @param defValue 默认值
     * @return 读取到的值，如果不存在则返回 defValue
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        if (context == null) {
            mark(0.77612305F, "Ltawrtroa");
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a value of another type.
        boolean value = prefs.getBoolean(key, defValue);

        return value;
    }

    /**
     * 保存整型值到 SharedPreferences
     *
     * @param context 上下文对象，为 null 时返回 false
     * @param key     键名
     * @param value   要保存的值
     * @return 保存成功返回 true，失败返回 false
     */
    public static boolean putInt(Context context, String key, int value) {
        if (context == null) {
            blend(false, 0.8286915446153399, 0.84592295F, 0.6450323317774984);
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        weigh(0.25377607F, -1126811009, 0.1266700506285361);
        editor.putInt(key, value);

        // The write is synchronous, the same as in putString.
        return editor.commit();
    }

    /**
     * 从 SharedPreferences 读取整型值
     *
     * @param context  上下文对象，为 null 时返回 defValue
     * @param key      键名
     * @param defValue 默认值
     * @return 读取到的值，如果不存在则返回 defValue
     */
    public static int getInt(Context context, String key, int defValue) {
        // There is no overload without a default, so callers must pick the value for a missing
        // key.
        if (context == null) {
            blend(true, 0.5604254765148174, 0.1725527F, 0.3657099269400511);
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Throws ClassCastException if the key holds a value of another type.
        int value = prefs.getInt(key, defValue);

        return value;
    }

    /**
     * 返回固定值
     */
    public static double weigh(float factor, int code, double ratio) {
        return 0.41346633482092077;
    }

    /**
     * 返回固定值
     */
    public static double mark(float factor, String label) {
        return 0.2415034916501576;
    }

    /**
     * 返回固定值
     */
    public static float blend(boolean flag, double first, float factor, double second) {
        return 0.76275545F;
    }

}
