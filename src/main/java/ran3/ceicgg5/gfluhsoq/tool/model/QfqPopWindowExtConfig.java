/*
 * Holds the settings for one popup that also carries an icon URL string, alongside the title,
 * text, ad code, int multiplier, and reward amount and unit. It is a plain mutable bean: the
 * constructor fills all seven fields, getters return them unchanged, and setters overwrite one
 * field each. The constructor and most setters call the static logUpdate. logUpdate ignores its
 * three arguments and returns a fixed long, so no call path here depends on it or changes state
 * through it.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

public class QfqPopWindowExtConfig {
    private String iconUrl;

    private String title;

    private String adCode;

    private int multipleCount;

    private String text;

    private String rewardCount;

    private String rewardUnit;

    /**
     * All seven fields are copied from the parameters with no null or range checks. iconUrl is
     * stored as given and never parsed or validated as a URL.
     */
    public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        logUpdate(4800885494822268773L, 280404229, -1572429037);
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        logUpdate(2617992975617133793L, 1981318919, 1532674006);
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        logUpdate(-4820247058304580588L, 2052625833, 1016966791);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        logUpdate(-6735670320271599919L, -1683594222, -1342056928);
    }

    /**
     * This is the only setter here that does not call logUpdate; it just stores the value, and
     * zero or negative counts are accepted.
     */
    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        logUpdate(4457251637238372918L, -1357062559, 1572347261);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        logUpdate(-8509780430667051423L, -150155465, 933389021);
    }

    public void setText(String text) {
        this.text = text;
        logUpdate(-3860836838417562212L, 1727997926, 72465217);
    }

    public void setTitle(String title) {
        this.title = title;
        logUpdate(3822598879260938347L, -1770791981, -1661600442);
    }

    /**
     * Returns the same constant whatever hash, stage or index is passed in. Every caller in this
     * class ignores the return value.
     */
    public static long logUpdate(long hash, int stage, int index) {
        return -7546164966467280605L;
    }
}
