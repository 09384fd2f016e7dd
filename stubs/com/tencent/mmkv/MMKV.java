// Stands in for Tencent MMKV (com.tencent.mmkv.MMKV), which needs its native library: the default store kept in
// the app's SharedPreferences, with the real method names the code calls and the one-character names it calls
// them by elsewhere (ࡂ/ༀ decodeInt, ᢈ encode int, 㴐 encode bool, ຈ/ۆ decodeBool, 㭐 encode long,
// 㷞 decodeLong, ᖞ encode String, ਤ removeValueForKey).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context initContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        initContext = context.getApplicationContext();
    }

    /**
     * The store of the running app. It is looked up on each call, so it follows the app even where
     * initialize() ran for another one in this process, or not at all.
     */
    public static MMKV defaultMMKV() {
        Context context = initContext;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                context = (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            // keep the context given to initialize()
        }
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public long decodeLong(String key) {
        return 㷞(key, 0L);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    /** decodeInt(key) */
    public int ࡂ(String key) {
        return ༀ(key, 0);
    }

    /** decodeInt(key, defaultValue) */
    public int ༀ(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /** encode(key, int) */
    public boolean ᢈ(String key, int value) {
        return encode(key, value);
    }

    /** encode(key, boolean) */
    public boolean 㴐(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    /** decodeBool(key, defaultValue) */
    public boolean ຈ(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /** decodeBool(key) */
    public boolean ۆ(String key) {
        return ຈ(key, false);
    }

    /** encode(key, long) */
    public boolean 㭐(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    /** decodeLong(key, defaultValue) */
    public long 㷞(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /** encode(key, String) */
    public boolean ᖞ(String key, String value) {
        return encode(key, value);
    }

    /** removeValueForKey(key) */
    public void ਤ(String key) {
        prefs.edit().remove(key).apply();
    }
}
