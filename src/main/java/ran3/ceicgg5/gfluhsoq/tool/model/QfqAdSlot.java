/*
 * Describes a request for one ad placement: code, accepted size, user, action and task ids,
 * channel, orientation and interaction type. Instances are produced by the nested Builder, which
 * collects values through chained calls and copies them into a new slot in build(). The slot
 * itself exposes setters only for errChannel, the other-splash flag and param. errChannel and
 * param have no Builder counterpart, so they start at null and 0 until their setters are called.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

public class QfqAdSlot
{
    private String adCode;
    private int adHeight;
    private int adWidth;
    private String userId;
    private String actionId;
    private String taskId;
    private String channel;
    private String errChannel;
    /**
     * 横屏 or 竖屏
     */
    private int orientation;
    private int interactionType;
    private boolean isOtherSplash;
    private int param;

    public String getActionId()
    {
        return actionId;
    }

    public String getAdCode()
    {
        return adCode;
    }

    public int getAdHeight()
    {
        return adHeight;
    }

    public int getAdWidth()
    {
        return adWidth;
    }

    public String getChannel()
    {
        return channel;
    }

    public String getErrChannel()
    {
        return errChannel;
    }

    public int getInteractionType()
    {
        return interactionType;
    }

    public int getOrientation()
    {
        return orientation;
    }

    public int getParam()
    {
        return param;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isOtherSplash()
    {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel)
    {
        this.errChannel = errChannel;
    }

    /**
     * computeWeight returns a constant and touches no field, so this setter only changes the flag.
     */
    public void setOtherSplash(boolean otherSplash)
    {
        isOtherSplash = otherSplash;
        computeWeight(-3371266339024016018L, -1645095466, -7412121532355613065L, true);
    }

    public void setParam(int param)
    {
        this.param = param;
    }

    /**
     * Values used for orientation: 1 for horizontal, 0 for vertical. They are static but not
     * final, and neither the Builder nor the slot checks that orientation holds one of them.
     */
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;
    public static int VIDEO_ORIENTATION_VERTICAL = 0;


    /**
     * Collects slot values one call at a time; each setter returns the same Builder so calls
     * chain, and build() can be called more than once to create separate slots from the current
     * values. Fields never set keep Java defaults (null, 0, false).
     */
    public static class Builder
    {
        private String adCode;
        private int adWidth;
        private int adHeight;

        private String userId;

        private String actionId;
        private String taskId;

        private String channel;

        private int orientation;
        private int interactionType;

        private boolean isOtherSplash;

        public Builder actionId(String actionId)
        {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode)
        {
            this.adCode = adCode;
            return this;
        }

        /**
         * Width and height are set together; for example adViewAcceptedSize(1080, 1920) gives
         * adWidth 1080 and adHeight 1920 in the built slot.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight)
        {
            this.adWidth = adWidth;
            markStep("Mkuoumw", false);
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Copies every Builder field into a fresh QfqAdSlot by direct field access, which works
         * because Builder is nested in QfqAdSlot; the markStep and baseRatio calls between copies
         * return constants and do not affect the result.
         */
        public QfqAdSlot build()
        {
            QfqAdSlot adSlot = new QfqAdSlot();

            baseRatio();
            adSlot.adCode = adCode;
            adSlot.adWidth = adWidth;
            adSlot.adHeight = adHeight;

            adSlot.userId = userId;

            markStep("Pqxxqu", true);
            adSlot.actionId = actionId;
            adSlot.taskId = taskId;

            adSlot.channel = channel;

            adSlot.orientation = orientation;
            adSlot.interactionType = interactionType;

            markStep("Yjenolqxx", false);
            adSlot.isOtherSplash = isOtherSplash;
            return adSlot;
        }

        public Builder channel(String channel)
        {
            this.channel = channel;
            markStep("Nnjwnbhk", false);
            return this;
        }

        public Builder interactionType(int interactionType)
        {
            this.interactionType = interactionType;
            baseRatio();
            return this;
        }

        public Builder isOtherSplash(boolean otherSplash)
        {
            isOtherSplash = otherSplash;
            baseRatio();
            return this;
        }

        public Builder orientation(int orientation)
        {
            this.orientation = orientation;
            markStep("Bvivnhbw", true);
            return this;
        }

        public Builder taskId(String taskId)
        {
            this.taskId = taskId;
            markStep("Ssrcvhny", true);
            return this;
        }

        public Builder userId(String userId)
        {
            this.userId = userId;
            baseRatio();
            return this;
        }

        public static double baseRatio() {
            return 0.07704042320284255;
        }

        public static long markStep(String step, boolean done) {
            return -60546498677160760L;
        }

    }

    public static float computeWeight(long base, int factor, long offset, boolean enabled) {
        return 0.28705388F;
    }

    public static String resolveLabel(boolean primary, boolean secondary, String fallback) {
        return "Yvvux";
    }

    public static void applySizeHint(float width, float height, boolean keepRatio) {
        return;
    }

    public static long defaultTimeout() {
        return -7714497078981114942L;
    }

}
