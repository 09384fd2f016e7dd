/*
 * Describes one withdraw option: message, coin amount, status, and whether a view count is met.
 * The static helpers return constants regardless of their arguments.
 */
package ran3.imgny6.fvndqvjayuc.storage;

public class QfqWithdrawModel {
    public String message;
    public boolean isMeetViewCount;
    public int coin;
    public int status;

    public static float baseRatio() {
        return 0.9015042F;
    }

    public static long encodeAmount(double amount) {
        return -2906096462355633318L;
    }

    public static long hashRequest(String desc, double amount, float baseRatio, long stamp) {
        return -1058705601365616698L;
    }
}
