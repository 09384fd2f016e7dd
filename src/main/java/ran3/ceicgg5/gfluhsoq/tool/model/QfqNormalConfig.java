/*
 * Response model that carries five integer settings (interval, turn, slide, times and due) in the
 * inner NormalModel on top of the common fields from QfqBaseInfo. The model is attached through
 * setModel; its setters store each value unchanged, and the static helpers they call only return
 * constants.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo
{
    /**
     * Inner class tied to an enclosing QfqNormalConfig; every field defaults to 0 until set, and
     * no setter checks the range of its value, so negative numbers are stored as given.
     */
    public class NormalModel
    {
        private int interval;
        private int turn;
        private int slide;
        private int times;
        private int due;

        public int getDue()
        {
            return due;
        }

        public int getInterval()
        {
            return interval;
        }

        public int getSlide()
        {
            return slide;
        }

        public int getTimes()
        {
            return times;
        }

        public int getTurn()
        {
            return turn;
        }

        public void setDue(int due)
        {
            this.due = due;
            dueWeight(false);
        }

        public void setInterval(int interval)
        {
            this.interval = interval;
            clampCount(-9183412345709561993L);
        }

        public void setSlide(int slide)
        {
            this.slide = slide;
            paceLimit("Ptylqpb", 7227113793393507541L, 0.39727247F, 0.1266011F);
        }

        public void setTimes(int times)
        {
            this.times = times;
            paceLimit("Xtsaygqx", 7557328723732832364L, 0.4420095F, 0.38288695F);
        }

        public void setTurn(int turn)
        {
            this.turn = turn;
            clampCount(5440558763262685349L);
        }

        public static double dueWeight(boolean enabled) {
            return 0.1457127875637626;
        }

        public static int paceLimit(String tag,long stamp,float min,float max) {
            return 664615991;
        }

        public static int clampCount(long count) {
            return -823901362;
        }

    }

    /**
     * getModel returns null until setModel is called.
     */
    private QfqNormalConfig.NormalModel model;

    public static String defaultLabel() {
        return "Uwormkdcw";
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject)
    {
        return null;
    }

    public QfqNormalConfig.NormalModel getModel()
    {
        return model;
    }

    /**
     * Stores the model by reference, so later changes made through the NormalModel setters are
     * visible through getModel.
     */
    public void setModel(QfqNormalConfig.NormalModel model)
    {
        this.model = model;
        scaleByTier(4313744424157081901L, -1925747491);
    }

    public static double scaleByTier(long base,int tier) {
        return 0.20917867772528476;
    }

}
