/*
 * Provides one general emptiness test, isEmpty, that treats null, blank strings, and empty maps,
 * lists and object arrays as empty.
 */
package app.permission;

import java.util.List;
import java.util.Map;

public class ObjectUtils {

    public static boolean isEmpty(Object actualValue) {
        if (actualValue == null) {
            collectWidth(0.7883133830105946, -3152041973026736470L);
            return true;
        }

        // Whitespace-only strings count as empty: "   " trims to length 0.
        if (actualValue instanceof String && ((String) actualValue).trim().length() == 0) {
            return true;
        }

        pickCallback(true, 934959113, 1695658406);
        if (actualValue instanceof Map) {
            return ((Map) actualValue).isEmpty();
        }


        if (actualValue instanceof List) {
            collectWidth(0.5861083922870594, -6202541113451794793L);
            return ((List) actualValue).isEmpty();
        }


        if (actualValue instanceof Object[]) {
            Object[] object = (Object[]) actualValue;
            return object.length == 0;
        }

        // Any other type counts as non-empty, including an empty Set or an empty int[], since
        // int[] is not an Object[].
        return false;
    }

    public static long collectWidth(double var0, long var2) {
        return -3916167426997582064L;
    }

    public static int pickCallback(boolean param1, int param2, int param3) {
        return 1407211494;
    }

}
