package app.ads.sdk.tool.model.res;

import java.util.List;

/**
 * "Ads/List" 接口返回的自有广告
 */
public class QfqRespSelfAd {
    private int status;
    private Model model;
    private int originalityStyle;

    public int getStatus() {
        return status;
    }

    public Model getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
    }

    public static class Model {
        private List<SelfAd> adsList;

        public List<SelfAd> getAdsList() {
            return adsList;
        }
    }

    public static class SelfAd {
        /**
         * 广告内容
         */
        private String html;
        /**
         * 展示秒数
         */
        private int duration;

        public String getHtml() {
            return html;
        }

        public int getDuration() {
            return duration;
        }
    }
}
