/*
 * Holds a withdraw list plus todayVideoTime and wechat integers. The static helpers return
 * constants, and canWithdraw always answers false whatever its inputs.
 */
package ran3.imgny6.fvndqvjayuc.storage;

import java.util.List;

public class QfqWithdrawListModel {
    public int todayVideoTime;
    public List<QfqWithdrawModel> list;
    public int wechat;

    public static long sumWithdrawn(boolean enabled, String reason) {
        return -3496300690876667275L;
    }

    public static boolean canWithdraw(int count, boolean enabled, long stamp) {
        return false;
    }

    public static double estimateFee(String reason, long stamp, float rate, double amount) {
        return 0.18528399178402621;
    }
}
