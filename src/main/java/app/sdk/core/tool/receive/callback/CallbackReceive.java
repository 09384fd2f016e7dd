/*
 * Holds a WebView's script sink and its JS bridge. Each inner receiver is tied to this instance
 * and turns one kind of broadcast into a javascript: URL passed to that sink, so one instance
 * serves all three receivers.
 */
package app.sdk.core.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ad.jsbridge.JsApiBridge;
import app.ui.StringCallback;

/**
 * 把本地广播转给网页（QFQ2019 的回调）：
 * 下载进度（extra "url"、"progress" 0-100）→ QFQ2019.onDownloadProgress(url, progress)；
 * 微信分享结果（extra "SHARE_RESULT"）→ QFQ2019.onShareResult(渠道, 结果)；
 * 动态壁纸设置成功 → QFQ2019.onWallpaperSuccess()
 */
public class CallbackReceive {
    public final StringCallback webView;
    public final JsApiBridge jsApiBridge;

    public CallbackReceive(StringCallback webView, JsApiBridge jsApiBridge) {
        this.webView = webView;
        this.jsApiBridge = jsApiBridge;
    }

    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: url "a" and progress 50 give
            // "javascript:QFQ2019.onDownloadProgress('a',50)". A missing progress gives 0.
            webView.onResult("javascript:QFQ2019.onDownloadProgress('" + intent.getStringExtra("url") + "',"
                    + intent.getIntExtra("progress", 0) + ")");
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 渠道为网页调用 QFQ2019.share 时给的 wechat 或 moment
            webView.onResult("javascript:QFQ2019.onShareResult('" + jsApiBridge.shareChannel + "',"
                    + intent.getIntExtra("SHARE_RESULT", 0) + ")");
        }
    }

    public class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No extras are read; the broadcast alone means success.
            webView.onResult("javascript:QFQ2019.onWallpaperSuccess()");
        }
    }
}
