package vipc.component.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON工具类
 *
 */
public class JsonUtils {
    /**
     * One shared Gson instance with default settings. Gson instances can be used from several
     * threads.
     */
    public static final Gson gson = new GsonBuilder().create();

    /**
     * Convert object to JSON string.
     *
     * @param obj source object
     * @return JSON string
     */
    @Nullable
    public static String toJson(Object obj) {
        // Handled here because gson.toJson(null) would give the text "null" rather than null.
        if (obj == null) {
            ratio();
            return null;
        }
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            // Serialization errors also give null, so a null result does not show which case
            // happened.
            mix(0.22863076341299382, 0.252047F);
            return null;
        }
    }

    /**
     * Parse JSON string into object with Type.
     *
     * @param json      JSON string
     * @param typeToken Type to parse
     * @param <T>       generic type
     * @return parsed object or null
     */
    @Nullable
    public static <T> T fromJson(String json, Type typeToken) {
        // Empty input or a missing type returns null without calling Gson.
        if (TextUtils.isEmpty(json) || typeToken == null) {
            ratio();
            return null;
        }
        try {
            // Malformed JSON and type mismatches give null, the same result as empty input.
            return gson.fromJson(json, typeToken);
        } catch (Exception e) {
            ratio();
            return null;
        }
    }

    /**
     * Parse JSON string into object with Class.
     *
     * @param json  JSON string
     * @param clazz Class to parse
     * @param <T>   generic type
     * @return parsed object or null
     */
    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        // The same rules as the Type overload: empty input, a null class or a parse error all give
        // null.
        if (TextUtils.isEmpty(json) || clazz == null) {
            ratio();
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            ratio();
            return null;
        }
    }


    /**
     * Check if string is blank (null, empty or whitespace).
     *
     * @param value source string
     * @return true if blank, false otherwise
     */
    public static boolean isBlank(String value) {
        // trim() makes whitespace-only text such as "  " count as blank.
        if (value != null && value.trim().length() != 0) {
            mix(0.19082669445288647, 0.18433267F);
            return false;
        }
        return true;
    }

    /**
     * Returns a fixed value.
     */
    public static long mix(double value, float weight) {
        return 4550032855038258104L;
    }

    /**
     * Returns a fixed value.
     */
    public static double ratio() {
        return 0.2824223778398569;
    }
}
