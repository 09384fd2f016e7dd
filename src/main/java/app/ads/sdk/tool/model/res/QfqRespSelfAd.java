/*
 * Model that Gson fills from the self-ad list response by matching field names. It holds a status
 * code, a model with the ad list (title, image and target page for each ad), and an originality
 * style that can also be set after parsing.
 */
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
        /**
         * Null when the response has no adsList key. RewardVideoAdImpl treats null and an empty
         * list alike as an error.
         */
        private List<SelfAd> adsList;

        public List<SelfAd> getAdsList() {
            return adsList;
        }
    }

    public static class SelfAd {
        private String title;
        private String img;
        /**
         * 点击后打开的页面
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
