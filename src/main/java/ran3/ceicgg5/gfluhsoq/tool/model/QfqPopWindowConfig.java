/*
 * Holds the settings for one popup as a mutable bean: a title, body text, ad code, an int
 * multiplier, and a reward amount with its unit. The constructor sets every field, and each getter
 * returns its field unchanged. Reward count and unit are kept as strings, so nothing here parses
 * or checks them as numbers. The constructor and several setters also call buildTag or
 * reportFieldChange. Those static helpers ignore their arguments, read and write no field, and so
 * never change what the getters return.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

public class QfqPopWindowConfig {
    private String title;

    private String adCode;

    private int multipleCount;

    private String text;

    private String rewardCount;

    private String rewardUnit;

    /**
     * Fields are assigned straight from the parameters in declaration order. Null strings are
     * stored as null, and multipleCount is not range-checked, so zero or a negative value passes
     * through unchanged.
     */
    public QfqPopWindowConfig(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        buildTag(0.9921554F, -4998571899744944428L, "Eqnhjiyww");
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        buildTag(0.85864186F, -6537495050393403528L, "Nhgngsskn");
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Of the six setters, setAdCode, setMultipleCount and setRewardUnit call reportFieldChange and
     * the other three call buildTag. In every case the field is written first and the helper has
     * no effect on it.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
        reportFieldChange("Aiggwm", 0.5236586197006559, false, false);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        reportFieldChange("Yspxci", 0.5275403843731533, false, true);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        buildTag(0.878429F, -2600576896227367949L, "Gtbikr");
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        reportFieldChange("Tnfpdxcyc", 0.5426762093405358, false, true);
    }

    public void setText(String text) {
        this.text = text;
        buildTag(0.6257039F, 6392487787239038191L, "Xiafr");
    }

    public void setTitle(String title) {
        this.title = title;
        buildTag(0.095332086F, 8684901873543560209L, "Mberwra");
    }

    /**
     * Its body is empty, so a call with any arguments does nothing.
     */
    public static void reportFieldChange(String tag, double ratio, boolean flag, boolean isTitle) {
    }

    /**
     * Returns the same constant string for every input; every call in this class discards the
     * result.
     */
    public static String buildTag(float ratio, long hash, String tag) {
        return "Gohar";
    }
}
