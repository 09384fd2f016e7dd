/*
 * Null-or-empty checks for strings. isNullOrEmpty is the same test as isEmpty, and isBlank also
 * counts whitespace-only text as empty.
 */
package app.device;

/**
 * 字符串判空
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * 只有空白字符也算空
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
