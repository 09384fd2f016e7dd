/*
 * Full-screen view for a self-served ad. A WebView fills the view, and a skip label sits over its
 * top end corner. loadAdHtml reports the show and schedules timeOver after 5 seconds; skipping or
 * detaching from the window cancels that timer. setAdInteractionListener must be called before
 * loadAdHtml or any tap, because every path calls the listener.
 */
package ran3.ceicgg5.gfluhsoq.tool.own;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import app.ads2.FullScreenAdListener;
import cn.talrolor.video.R;

/**
 * 自有广告：以网页展示图片和标题，点击打开链接，右上角可以跳过，展示时间到后结束
 */
public class QfqSelfSplashAd extends FrameLayout {
    private final QfqRespSelfAd selfAd;
    private final WebView webView;
    private FullScreenAdListener listener;
    /**
     * One Runnable instance is kept so that removeCallbacks matches the exact object that
     * postDelayed queued.
     */
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    public QfqSelfSplashAd(Activity activity, QfqRespSelfAd selfAd) {
        super(activity);
        this.selfAd = selfAd;
        webView = new WebView(activity);
        // 点击广告里的链接时用浏览器打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // onAdClicked fires before the link is handed to ACTION_VIEW. Returning true stops
                // the WebView from loading the link inside itself.
                listener.onAdClicked();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView skip = new TextView(activity);
        skip.setText(R.string.qfq_self_ad_skip);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x99000000);
        // 8 dp in pixels. For example, at density 3 this is 24 px, which gives the label 48 px
        // side padding, 24 px top and bottom padding, and a 72 px top margin.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        skip.setPadding(padding * 2, padding, padding * 2, padding);
        skip.setOnClickListener(v -> {
            removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding, padding * 3, padding, 0);
        addView(skip, skipParams);
    }

    public void setAdInteractionListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    /**
     * 把第一条广告的图片和标题做成网页展示，5 秒后倒计时结束
     */
    public void loadAdHtml() {
        // Only the first ad is shown; get(0) expects a non-empty list.
        QfqRespSelfAd.SelfAd ad = selfAd.getModel().getAdsList().get(0);
        if (TextUtils.isEmpty(ad.getImg())) {
            listener.onError(1100, "ad img empty");
            return;
        }
        // The title is HTML-escaped before it is placed in the paragraph; the link and image
        // addresses are placed into the markup as given.
        String html = "<a href=\"" + ad.getUrl() + "\"><img src=\"" + ad.getImg() + "\" style=\"width:100%\"/></a>"
                + "<p>" + TextUtils.htmlEncode(ad.getTitle()) + "</p>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        listener.onAdShow();
        // onAdShow fires as soon as loading starts. The time-over callback follows 5000 ms later
        // unless skip or detach removes it first.
        postDelayed(timeOver, 5000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(timeOver);
        super.onDetachedFromWindow();
    }
}
