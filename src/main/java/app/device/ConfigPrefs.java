/*
 * Reads and writes int and string values in one private SharedPreferences file, opened on the
 * first call of any method and then kept in a static field that all four methods share. No call
 * closes or resets that field.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

    public static SharedPreferences prefs;

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt2(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit() blocks until the value is written and then returns. The same applies in
        // putString2.
        prefs.edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void putString2(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }
}
