/*
 * Generic envelope pairing a payload of type T with a status code, message and QfqExtModel extras;
 * its static helpers return a constant or do nothing.
 */
package ran3.imgny6.fvndqvjayuc.storage;

public class QfqBaseDataModel<T> {
    public T model;
    public int status;
    public String msg;
    public QfqExtModel ext;

    public static void reportSkip(long stamp, int count, String reason) {
    }

    public static void logStatus(boolean enabled, float ratio, String tag, long stamp) {
    }

    public static double calcBonus(double base, int count, int limit, float ratio) {
        return 0.07581410344349859;
    }
}
