/*
 * Pairs an awakenSeconds count with a list of ThreeDayNoInstallListItemModel records; its two
 * static helpers ignore their arguments and return constants.
 */
package ran3.imgny6.fvndqvjayuc.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {
    public int awakenSeconds;
    public List<ThreeDayNoInstallListItemModel> list;

    public static float getWeightValue(long seed, double weight) {
        return 0.8833325F;
    }

    public static double getRateValue(boolean flag, long start, long end) {
        return 0.41527059007290357;
    }
}
