/*
 * Holds the settings of a reward dialog and turns them into a JSON string through toString.
 * Callers fill the public fields directly or chain the setters, each of which returns this, and
 * then read the result from toString. displayType picks the layout: 0 and 1 emit reward fields,
 * and other values emit up to three text lines. Both layouts share the top and close button
 * blocks.
 */
package ad.reward.dialog;

import android.text.TextUtils;

import org.json.JSONObject;

public class RewardDialogConfig {

    // 标题
    public String title;
    // 广告位置
    public String adCode;
    /**
     * A value of 0 or 1 selects the reward layout in toString, and any other value selects the
     * text-line layout. Only 1 also allows the bottom button block.
     */
    public int displayType;
    // 第一行文字
    public String text1;
    // 第二行文字
    public String text2;
    // 第三行文字
    public String text3;
    // 是否是视频
    public boolean isVideo;
    // 是否显示关闭按钮
    public boolean visible;
    // 关闭按钮的时间，默认3
    public int closeButtonTime;
    // 底部按钮的时间
    public int bottomButtonTime;
    // 顶部按钮文字
    public String topButtonText;
    // 奖励翻倍数
    public int multipleCount;
    // 描述
    public String closeButtonData;
    // 顶部按钮数据
    public String topButtonData = "click-double";
    /**
     * Serialized as topButtonInfo.able only when displayType is neither 0 nor 1.
     */
    public int topButtonAble;
    public String bottomButtonData;

    /**
     * setCloseButtonData writes here, not to closeButtonData. This value becomes
     * closeButtonInfo.data, while the closeButtonData field becomes desc.
     */
    public String closeButtonData2;

    /**
     * Chooses whether the close button block is stored under topCloseButton or under closeButton.
     */
    public boolean useTopCloseButton;
    /**
     * Any non-empty value, including "0", makes hasReward 1.
     */
    public String rewardCount;
    public String noIntercept;
    public String channel;
    public String taskId;
    public String actionId;
    public String rewardUnit;
    public int adType;


    // 金币描述
    public String coinDesc;
    // 图标地址
    public String iconUrl;
    public String extraButtonText;
    public String extraButtonData;
    public String bottomButtonText;
    /**
     * Honored only when displayType is 1.
     */
    public boolean bottomButtonEnabled;

    /**
     * Both timers start at 3, so bottomButtonInfo.hasTimer is 1 unless bottomButtonTime is set to
     * 0 or less.
     */
    public RewardDialogConfig() {
        alwaysFalse(154079352);
        closeButtonTime = 3;
        ignoreFlags(0.7773936F, false, false, 0.98914313F);
        bottomButtonTime = 3;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            ignoreValues(0.72282535F, 0.40282845F, -9041222294390196856L, 0.27671897F);
            // Only a null title falls back to the default, and an empty string is kept as is.
            object.put("title", title == null ? "恭喜获得" : title);
            // With org.json, putting a null value removes the key, so string fields that were
            // never set are absent from the output.
            object.put("adCode", adCode);

            if (displayType == 0 || displayType == 1) {
                // A rewardCount of "0" still gives hasReward 1, because only a null or empty value
                // counts as no reward.
                object.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                ignoreValues(0.49014276F, 0.06542379F, -2311039507183064283L, 0.34332275F);
                object.put("desc", closeButtonData);
                object.put("rewardCount", rewardCount);
                object.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                object.put("noIntercept", noIntercept);
                ignoreValues(0.14301991F, 0.09429902F, 5200875359874755143L, 0.6949681F);

                object.put("channel", channel);
                object.put("taskId", taskId);
                object.put("actionId", actionId);
                object.put("adType", adType);
                alwaysFalse(483525220);

                object.put("coinDesc", coinDesc);
                object.put("iconUrl", iconUrl);
                ignoreFlags(0.97561157F, false, true, 0.57404387F);

                // The extraButton object appears when either its text or its data is set, and the
                // other entry may then be absent.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButton = new JSONObject();
                    extraButton.put("text", extraButtonText);
                    extraButton.put("data", extraButtonData);
                    alwaysFalse(-140514399);
                    object.put("extraButton", extraButton);
                }
                // The bottom button needs both displayType 1 and the enabled flag. For example, a
                // time of 3 gives hasTimer 1 and a time of 0 gives hasTimer 0.
                if (displayType == 1 && bottomButtonEnabled) {
                    JSONObject bottomButtonInfo = new JSONObject();
                    bottomButtonInfo.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                    bottomButtonInfo.put("hasTimer", bottomButtonTime > 0 ? 1 : 0);
                    alwaysFalse(1823093064);
                    bottomButtonInfo.put("time", bottomButtonTime);
                    bottomButtonInfo.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    object.put("bottomButtonInfo", bottomButtonInfo);
                }

            } else {
                if (!TextUtils.isEmpty(text1)) {
                    object.put("text1", text1);
                }
                alwaysFalse(1414733331);
                if (!TextUtils.isEmpty(text2)) {
                    object.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    object.put("text3", text3);
                }
            }


            // The top button block is added when it has text or a multiplier. multipleCount 1 is
            // emitted as 2, and multipleCount 0 with text present is emitted as 1.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                JSONObject topButtonInfo = new JSONObject();
                ignoreValues(0.39272743F, 0.37330836F, -3798168737289194619L, 0.6395243F);
                topButtonInfo.put("multipleCount", multipleCount + 1);
                topButtonInfo.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                topButtonInfo.put("data", topButtonData);
                if (displayType != 0 && displayType != 1) {
                    alwaysFalse(973831806);
                    topButtonInfo.put("able", topButtonAble);
                }
                topButtonInfo.put("isVideo", isVideo ? 1 : 0);
                object.put("topButtonInfo", topButtonInfo);
            }
            // The close button block is always present, with visible as 1 or 0 and data falling
            // back to inherit when empty.
            JSONObject closeButtonInfo = new JSONObject();
            closeButtonInfo.put("visible", visible ? 1 : 0);
            closeButtonInfo.put("time", closeButtonTime);
            ignoreValues(0.90906376F, 0.24997818F, 1383879166286090697L, 0.00051534176F);
            closeButtonInfo.put("data", TextUtils.isEmpty(closeButtonData2) ? "inherit" : closeButtonData2);
            object.put(useTopCloseButton ? "topCloseButton" : "closeButton", closeButtonInfo);
        } catch (Exception e) {
            e.getMessage();
        }
        return object.toString();
    }

    /**
     * Each setter assigns one field and returns this, as in new
     * RewardDialogConfig().setAdCode(code).setRewardCount(5).toString().
     */
    public RewardDialogConfig setAdCode(String adCode){
        this.adCode = adCode;
        ignoreValues(0.42252272F, 0.6033049F, 50763206160646015L, 0.6927446F);
        return this;
    }

    public RewardDialogConfig setRewardCount(String rewardCount){
        this.rewardCount = rewardCount;
        alwaysFalse(-1481100524);
        return this;
    }

    /**
     * Stores the decimal form, so 5 becomes "5" and 0 becomes "0", which still counts as a reward
     * in toString.
     */
    public RewardDialogConfig setRewardCount(int rewardCount){
        this.rewardCount = String.valueOf(rewardCount);
        alwaysFalse(268061344);
        return this;
    }

    public RewardDialogConfig setVisible(boolean visible){
        this.visible = visible;
        ignoreFlags(0.7983581F, true, true, 0.8878588F);
        return this;
    }

    public RewardDialogConfig setTitle(String title){
        this.title = title;
        return this;
    }

    public RewardDialogConfig setCoinDesc(String coinDesc){
        this.coinDesc = coinDesc;
        ignoreFlags(0.20250618F, false, false, 0.61585325F);
        return this;
    }

    public RewardDialogConfig setTopButtonText(String topButtonText){
        this.topButtonText = topButtonText;
        alwaysFalse(397664200);
        return this;
    }

    public RewardDialogConfig setRewardUnit(String rewardUnit){
        this.rewardUnit = rewardUnit;
        alwaysFalse(-235707625);
        return this;
    }

    public RewardDialogConfig setCloseButtonTime(int closeButtonTime){
        this.closeButtonTime = closeButtonTime;
        ignoreValues(0.40958703F, 0.46449786F, 6433971309408668771L, 0.6639922F);
        return this;
    }
    public RewardDialogConfig setMultipleCount(int multipleCount){
        this.multipleCount = multipleCount;
        return this;
    }
    public int getDisplayType() {
        return displayType;
    }

    public RewardDialogConfig setUseTopCloseButton(boolean topCloseButton) {
        useTopCloseButton = topCloseButton;
        ignoreValues(0.5717985F, 0.048856497F, 3813427852110669814L, 0.7496845F);
        return this;
    }

    /**
     * Writes closeButtonData2 despite the setter's name, so it changes closeButtonInfo.data and
     * not desc.
     */
    public RewardDialogConfig setCloseButtonData(String closeButtonData) {
        this.closeButtonData2 = closeButtonData;
        return this;
    }
    public RewardDialogConfig setTopButtonData(String topButtonData) {
        this.topButtonData = topButtonData;
        ignoreFlags(0.0004016161F, false, false, 0.9861586F);
        return this;
    }

    /**
     * ignoreValues, alwaysFalse and ignoreFlags do not affect the config, and calls to them do not
     * change the output.
     */
    public static void ignoreValues(float first, float second, long value, float third) {}

    public static boolean alwaysFalse(int value) {
        return false;
    }

    public static void ignoreFlags(float first, boolean flag, boolean otherFlag, float second) {}
}
