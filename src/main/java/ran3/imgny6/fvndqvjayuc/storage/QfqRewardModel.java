/*
 * Holds a reward's coin count; its static helpers return fixed values and ignore their arguments.
 */
package ran3.imgny6.fvndqvjayuc.storage;

public class QfqRewardModel {
    public int coin;

    public static float parseRate(String value) {
        return 0.12236762F;
    }

    public static boolean isEligible(float value) {
        return true;
    }

    public static int toCoinCount(double value) {
        return 750793703;
    }
}
