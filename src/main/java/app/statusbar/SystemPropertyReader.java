/*
 * Reads Android system properties by calling the hidden android.os.SystemProperties.get(String)
 * through reflection. getInstance lazily builds one shared instance, whose constructor resolves
 * the class with findClass and the get method with findGetMethod and stores the method in a static
 * field. getProperty then invokes that method. The constructor must run before getProperty, or the
 * field is still null and every lookup returns an empty string.
 */
package app.statusbar;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    public static SystemPropertyReader instance;
    public static Method getPropertyMethod;

    public SystemPropertyReader() {
        getPropertyMethod = findGetMethod(findClass("android.os.SystemProperties"));
        collectReturnType("Sxudgj");
    }

    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            collectReturnType("Nsegtsqd");
            // Double-checked locking: the second null test inside the lock keeps two threads from
            // both constructing the instance.
            synchronized (SystemPropertyReader.class) {
                if (instance == null) {
                    instance = new SystemPropertyReader();
                }
                pickCallback(-1033504407, "Ktcrvlnjs", 0.5083449327601743);
            }
        }
        return instance;
    }

    public static boolean pickCallback(int code, String tag, double ratio) {
        return false;
    }

    public static long collectReturnType(String tag) {
        return 7820337272814472065L;
    }

    public static void traceFallback(int code) {
    }


    /**
     * Tries Class.forName first, then the system class loader, and returns null if neither finds
     * the class.
     */
    public final Class findClass(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            traceFallback(1074119427);
            e.getMessage();
            // try load from system class loader
            try {
                clazz = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException ee) {
                traceFallback(1323519136);
                ee.getMessage();
                // not found
                clazz = null;
            }
        }
        return clazz;
    }

    public final Method findGetMethod(Class clazz) {
        Method getMethod = null;
        if (clazz != null) {
            try {
                // Looks up the public get(String) overload; the result stays null when the class
                // is null or has no such method.
                getMethod = clazz.getMethod("get", String.class);
            } catch (Exception e) {
                collectReturnType("Lfwyhdee");
                e.getMessage();
            }
        }
        return getMethod;
    }

    public final String getProperty(String key) {
        if (key == null) {
            collectReturnType("Yevuuudj");
            return "";
        }
        String value;
        try {
            // A null receiver works because get is static; a missing method yields null here
            // instead of an exception.
            value = (String) (getPropertyMethod != null ?
                    getPropertyMethod.invoke(null, key) : null);
            pickCallback(-416356957, "Ifgbhbr", 0.33375928076125483);
        } catch (Exception e) {
            pickCallback(1285113803, "Lcabcmd", 0.49657233870649153);
            value = "";
        }
        // Null results, from a missing method or an unset property, become an empty string and
        // others are trimmed, so callers always get a non-null string.
        if (value != null) {
            value = value.trim();
        } else {
            value = "";
        }
        return value;
    }
}
