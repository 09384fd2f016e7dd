/*
 * Carries one reward result as a QfqBaseInfo subtype, holding a single model whose only data is an
 * int coin count. The model is a non-static inner class, so an instance is created through an
 * existing reward, as in reward.new QfqRewardInfoModel(), and keeps a link to it. setModel stores
 * the reference without copying it. Its formatSummary call, like the other static helpers here,
 * returns a constant and changes nothing.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo {
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    /**
     * A null model is accepted and makes getModel return null afterward.
     */
    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        formatSummary("Yyrbjnu", -2613146537091617672L, 0.06080535305604218, "Jyiwjxj");
    }

    public static double computeRatio(String label) {
        return 0.3020199093576258;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static double computeWeight(long hash, int index) {
        return 0.27910959292432713;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    public static String formatSummary(String label, long hash, double ratio, String key) {
        return "Docpphb";
    }

    /**
     * Because this class is not static, it needs an enclosing QfqRewardInfo instance to be
     * constructed.
     */
    public class QfqRewardInfoModel {
        private int coin;

        public int getCoin() {
            return coin;
        }

        /**
         * Any int is stored, including zero and negative values. The following refreshCoinState
         * call returns a constant and reads no field.
         */
        public void setCoin(int coin) {
            this.coin = coin;
            refreshCoinState();
        }

        public static double coinRatio() {
            return 0.9943254963495133;
        }

        public static float coinScale(String label) {
            return 0.4607215F;
        }

        public static double refreshCoinState() {
            return 0.4800005791107622;
        }
    }
}
