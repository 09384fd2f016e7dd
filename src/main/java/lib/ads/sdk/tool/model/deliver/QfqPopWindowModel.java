/*
 * Serializable data for a popup opened from a web page; jsonToObject fills all seven public string
 * fields from one JSON object.
 */
package lib.ads.sdk.tool.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 网页打开的气泡弹窗：标题、文字、奖励、按钮文字、广告位，以及打开它的网页地址（关闭和按钮事件按它回到网页）
 */
public class QfqPopWindowModel implements Serializable {
    public String title;
    public String text;
    public String rewardCount;
    public String rewardUnit;
    public String buttonText;
    public String adCode;
    public String fromUrl;

    /**
     * optString returns an empty string for a missing key, so each field ends up non-null after
     * this call, even when the JSON lacks it.
     */
    public void jsonToObject(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        rewardCount = json.optString("rewardCount");
        rewardUnit = json.optString("rewardUnit");
        buttonText = json.optString("buttonText");
        adCode = json.optString("adCode");
        fromUrl = json.optString("fromUrl");
    }
}
