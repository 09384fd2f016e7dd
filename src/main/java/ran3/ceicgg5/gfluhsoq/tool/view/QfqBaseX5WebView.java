/*
 * Mirrors QfqBaseWebView on the Tencent X5 WebView from com.tencent.smtt.sdk, with the same
 * contract for the host. Constructors wrap the context, keep it as an Activity and apply
 * initSettings, which also installs the APK download listener. setSwipeRefreshLayout and
 * onScrollChanged tie pull-to-refresh to the top of the page. showError fills a host-assigned
 * netErrorView, and onResult loads a URL on the UI thread. Cache and mixed-content modes are
 * passed as raw integers to the X5 settings rather than as named constants.
 */
package ran3.ceicgg5.gfluhsoq.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.device.NetworkUtils;
import app.device2.ToastUtils;
import app.ui.StringCallback;

import ran3.ceicgg5.gfluhsoq.R;
import ran3.ceicgg5.gfluhsoq.tool.model.deliver.QfqDownloadModel;
import ran3.ceicgg5.gfluhsoq.tool.service.QfqDownloadApkService;

public class QfqBaseX5WebView extends WebView implements StringCallback {
    /**
     * Set by the host before any showError call, which dereferences it directly.
     */
    public QfqNetErrorView netErrorView;
    public boolean refreshEnabled;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Activity activity;

    public QfqBaseX5WebView(Context context, AttributeSet attrs) {
        // The context is adjusted before super, as in the platform variant, and the later Activity
        // cast requires an Activity context.
        super(wrapContext(context), attrs);
        weight(false, "Oxdvdvwl");
        activity = (Activity) getContext();
        ratio();
        initSettings();
    }

    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        activity = (Activity) getContext();
        weight(true, "Bcudgcx");
        initSettings();
    }

    /**
     * Vivo机型在 Android 5.0/5.1 上改用新 Configuration 创建的 Context
     */
    public static Context wrapContext(Context context) {
        // Changes the context only for vivo devices on API 21 or 22; all others pass through
        // unchanged.
        if (isVivo()) {
            weight(true, "Isoneo");
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context.createConfigurationContext(new Configuration());
            }
        }
        ratio();
        return context;
    }

    public static Activity getActivity(QfqBaseX5WebView qfqBaseX5WebView) {
        return qfqBaseX5WebView.activity;
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        ratio();
        // The short-circuit order checks null and emptiness before lower-casing, so a missing
        // manufacturer returns false without throwing.
        return manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("vivo");
    }

    public static float ratio() {
        return 0.26241523F;
    }

    public static double weight(boolean flagA, String flagB) {
        return 0.1345631086064708;
    }

    /**
     * 处理webview与swipeRefreshLayout的滑动冲突问题
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ratio();
        if (this.swipeRefreshLayout == null) {
            return;
        }
        // Enables refresh only when the page is at its top and the host allowed it; any positive
        // scrollY turns it off so vertical drags scroll the content.
        if (getScrollY() == 0 && refreshEnabled) {
            this.swipeRefreshLayout.setEnabled(true);
        } else {
            ratio();
            this.swipeRefreshLayout.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, boolean refreshEnabled) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshEnabled = refreshEnabled;
        weight(false, "Uutgfj");
        // Sets the starting state immediately; the argument must be non-null here, unlike in the
        // null-tolerant scroll handler.
        if (!refreshEnabled) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
        ratio();
    }

    @Override
    public void onResult(String url) {
        // Hands loadUrl to the view's message queue, so StringCallback can deliver from a
        // background thread.
        post(new Runnable() {
            @Override
            public void run() {
                QfqBaseX5WebView.this.loadUrl(url);
                pageTitle(-580894902515949867L, "Pmfqri", true);
            }

            private static String pageTitle(long l, String s, boolean b) {
                return "Drsderblp";
            }
        });
        weight(false, "Ldllirhq");
    }

    public void showError(Context context, int errorCode) {
        // Offline state is checked first and returns early, so the code-specific screen only
        // appears while a network is available.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ratio();
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            weight(false, "Lfiqytqf");
            return;
        }
        // Codes outside these four leave the error view untouched.
        if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            ratio();
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
        weight(true, "Wfojam");
    }

    /**
     * WebSetting统一设置
     */
    public final void initSettings() {
        WebSettings webSetting = this.getSettings();
        weight(false, "Kttqhms");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        ratio();
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        weight(true, "Vmklotenx");
        webSetting.setDisplayZoomControls(false);
        // Passed as a raw value to the X5 settings; its meaning depends on that SDK's constants.
        webSetting.setCacheMode(-1);
        // Runs only above API 21, so API 21 devices keep the engine's default mixed-content
        // behavior.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            weight(true, "Qobixotw");
            webSetting.setMixedContentMode(1);
        }
        webSetting.setBlockNetworkImage(false);
        //下载apk
        initDownloadListener();
        ratio();
    }

    /**
     * 解决WebView下载类APP的问题
     */
    public final void initDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                int index = url.lastIndexOf("/");
                downloadId();
                int dotIndex = url.lastIndexOf(".");
                // Same naming as the platform variant: "/pkg/game.apk" yields "game", and a
                // segment with no dot after the last slash is used whole.
                String name = dotIndex > index ? url.substring(index + 1, dotIndex) : url.substring(index + 1);
                QfqDownloadModel model = new QfqDownloadModel(url, name, url, null, 0);
                downloadKey(2460586457482361050L, -1830484674, -5375114993466285867L, 0.7876775F);
                // The download starts from the stored activity, and the toast appears right after
                // the request is handed off.
                QfqDownloadApkService.startDownload(getActivity(QfqBaseX5WebView.this), model);
                ToastUtils.showShortToast(getActivity(QfqBaseX5WebView.this), "已开始下载");
            }

            private static long downloadKey(long l, int i, long l1, float v) {
                return -3996411892571401778L;
            }

            private static long downloadId() {
                return 8775338656527179714L;
            }
        });
        ratio();
    }
}
