/*
 * Serializable model for the pull-video dialog, filled from JSON.
 */
package app.sdk.core.tool.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 拉起视频前的提示弹窗：adConfig 给出广告类型、广告位和几秒后播放
 */
public class QfqPullVideoDialogModel implements Serializable {
    /**
     * Never null: its fields stay 0 or null until jsonToObject fills them.
     */
    public AdConfig adConfig = new AdConfig();

    public void jsonToObject(JSONObject json) {
        JSONObject config = json.optJSONObject("adConfig");
        // Without an "adConfig" object, earlier values stay. Inside it, missing keys give 0 for
        // numbers and "" for adCode.
        if (config != null) {
            adConfig.adType = config.optInt("adType");
            adConfig.adCode = config.optString("adCode");
            adConfig.time = config.optInt("time");
        }
    }

    public static class AdConfig implements Serializable {
        public int adType;
        public String adCode;
        // 秒
        public int time;
    }
}
