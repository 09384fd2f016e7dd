/*
 * In-app web view options are gathered through Builder, then read back as title and url, or as the
 * JSON text that toString builds for the web host.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 打开内置网页时的页面配置。toString() 给出网页宿主读取的页面配置 JSON（QfqPageConfig 的格式）。
 */
public class QfqWebViewConfig implements Serializable {
    private String title;
    private String url;
    private int orientation;
    /**
     * The four has* flags are written together under "buttonInfo".
     */
    private boolean hasRefresh;
    private boolean hasBack;
    private boolean hasClose;
    private boolean hasInterceptBackBtn;
    // 1：显示原生标题栏
    private int toolbarStatus;
    /**
     * Used twice: as the status bar colour and, when the toolbar block is written, as its
     * background colour.
     */
    private String statusBarColor;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Any JSONException from a put yields "{}" instead of a half-built object.
        try {
            JSONObject config = new JSONObject();
            config.put("buttonInfo", new JSONObject().put("hasBack", hasBack).put("hasClose", hasClose)
                    .put("hasRefresh", hasRefresh).put("hasInterceptBackBtn", hasInterceptBackBtn));
            // If statusBarColor is null, put with a null value removes the key, so "statusbar" is
            // written as an empty object.
            config.put("statusbar", new JSONObject().put("statusbarColor", statusBarColor));
            // Only a toolbarStatus of exactly 1 adds the "toolbar" block; the default 0 leaves it
            // out. For example, 1 with the title "A" writes
            // {"title":"A","toolbarBgColor":<colour>,"toolbarStatus":1}.
            if (toolbarStatus == 1) {
                config.put("toolbar", new JSONObject().put("title", title)
                        .put("toolbarBgColor", statusBarColor).put("toolbarStatus", toolbarStatus));
            }
            return config.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Builder writes into one instance, and build returns that same object, so setter calls made
     * after build still change it.
     */
    public static class Builder {
        private final QfqWebViewConfig config = new QfqWebViewConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder url(String url) {
            config.url = url;
            return this;
        }

        public Builder orientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            config.hasRefresh = hasRefresh;
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            config.hasBack = hasBack;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            config.hasClose = hasClose;
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            config.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            config.toolbarStatus = toolbarStatus;
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            config.statusBarColor = statusBarColor;
            return this;
        }

        public QfqWebViewConfig build() {
            return config;
        }
    }
}
