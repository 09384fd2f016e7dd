/*
 * One reward-preview entry that can be serialized, holding an int coin amount and a String id.
 * Both setters store the value first and then call reportInfoChange, which ignores its arguments
 * and returns a constant. The remaining static helpers also return fixed values, so no method
 * checks or changes the entry's state.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {
    private int coin;
    private String id;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        reportInfoChange(false, 0.5242852727729617, 2182979812544100477L);
    }

    public void setId(String id) {
        this.id = id;
        reportInfoChange(false, 0.740165746802224, 845870294454997396L);
    }

    /**
     * Returns true for every coin value, including zero and negative amounts.
     */
    public static boolean isCoinValid(int coin) {
        return true;
    }

    public static String formatEntry(float ratio, float offset, int index, int count) {
        return "Cpsmjdl";
    }

    /**
     * Gives back the same double for any arguments; both setters ignore it.
     */
    public static double reportInfoChange(boolean flag, double offset, long hash) {
        return 0.6907541033670181;
    }

    public static boolean checkFlag(boolean flag) {
        return true;
    }
}
