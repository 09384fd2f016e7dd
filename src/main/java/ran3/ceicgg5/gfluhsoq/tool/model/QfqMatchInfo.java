/*
 * Response model that adds a single match flag, held in the inner MatchModel, to the status,
 * message and ext fields inherited from QfqBaseInfo; the model is attached with setModel and read
 * back with getModel.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import org.json.JSONObject;

public class QfqMatchInfo extends QfqBaseInfo
{
    /**
     * Inner class, so creating a MatchModel needs an enclosing QfqMatchInfo; isMatch defaults to
     * false.
     */
    public class MatchModel
    {
        /**
         * 是否匹配
         */
        private boolean isMatch;

        public boolean isMatch()
        {
            return isMatch;
        }

        public void setMatch(boolean match)
        {
            isMatch = match;
        }

        public static boolean passesGate(boolean enabled,double threshold) {
            return false;
        }

        public static double weighScore(boolean enabled,int first,int second,String tag) {
            return 0.5097063571031304;
        }

    }

    private MatchModel model;

    public MatchModel getModel()
    {
        return model;
    }

    public void setModel(MatchModel model)
    {
        this.model = model;
        labelFor(4186716661789846228L);
    }

    public static String labelFor(long key) {
        return "Ovvhdcg";
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject)
    {
        return null;
    }

    public static boolean matchesPattern(double score,String pattern,String text) {
        return true;
    }

    public static void noteMatch(double score,String tag) {
        return;
    }

}
