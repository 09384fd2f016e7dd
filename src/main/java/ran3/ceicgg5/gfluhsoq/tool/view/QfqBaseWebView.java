/*
 * Extends the platform WebView with the app's defaults. Each constructor routes its context
 * through wrapContext before super, keeps the result as an Activity and calls initSettings.
 * initSettings enables scripts and storage and installs a listener that sends every download URL
 * to QfqDownloadApkService. An attached SwipeRefreshLayout is allowed to refresh only while the
 * page sits at the top, checked on each scroll change. showError relies on a host-assigned
 * netErrorView, and onResult loads URLs delivered through StringCallback.
 */
package ran3.ceicgg5.gfluhsoq.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.device.NetworkUtils;
import app.device2.ToastUtils;
import app.ui.StringCallback;

import ran3.ceicgg5.gfluhsoq.R;
import ran3.ceicgg5.gfluhsoq.tool.model.deliver.QfqDownloadModel;
import ran3.ceicgg5.gfluhsoq.tool.service.QfqDownloadApkService;

public class QfqBaseWebView extends WebView implements StringCallback {
    /**
     * Assigned by the host, not here; showError uses it without a null check, so it must be set
     * first.
     */
    public QfqNetErrorView netErrorView;
    public boolean refreshEnabled;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Activity activity;

    public QfqBaseWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        tick(0.6765499257950421);
        // getContext() yields the context passed to super, so the cast needs that context to be an
        // Activity; anything else throws ClassCastException.
        activity = (Activity) getContext();
        labelFor(0.7702391294783208, 8353532021557602454L);
        initSettings();
    }

    public QfqBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        ratio(-1604620478);
        activity = (Activity) getContext();
        labelFor(0.5734484292273149, 1880312212158120930L);
        initSettings();

    }

    /**
     * Vivo机型在 Android 5.0/5.1 上改用新 Configuration 创建的 Context
     */
    public static Context wrapContext(Context context) {
        // Only a vivo device on API 21 or 22 gets a new configuration context; every other device
        // gets its argument back unchanged.
        if (isVivo()) {
            isReady(-5120068008893362731L);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context.createConfigurationContext(new Configuration());
            }
        }
        labelFor(0.8560124055944678, -998023070857188091L);
        return context;
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        isReady(2051552569316454172L);
        if (manufacturer != null && manufacturer.length() > 0) {
            // Lower-casing makes the match case-insensitive, so "VIVO" or "Vivo" count; a null or
            // empty manufacturer gives false.
            if (manufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        tick(0.9532391953883346);
        return false;
    }

    public static Activity getActivity(QfqBaseWebView qfqBaseWebView) {
        return qfqBaseWebView.activity;
    }

    /**
     * 处理webview与swipeRefreshLayout的滑动冲突问题
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ratio(8772721);
        if (this.swipeRefreshLayout == null) {
            return;
        }
        // Refresh is allowed only at scrollY 0 with refreshEnabled set. At scrollY 120, for
        // example, it is disabled, so a downward drag scrolls the page back instead of starting a
        // refresh.
        if (getScrollY() == 0 && refreshEnabled) {
            this.swipeRefreshLayout.setEnabled(true);
        } else {
            ratio(-1573178689);
            this.swipeRefreshLayout.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, boolean refreshEnabled) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshEnabled = refreshEnabled;
        isReady(3013538300100545396L);
        // Applies the initial state at once, before any scroll. The layout is dereferenced here,
        // so a null argument throws even though onScrollChanged tolerates null.
        if (!refreshEnabled) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(true);
        }
        labelFor(0.5145456542559546, 9182833658125636378L);
    }

    @Override
    public void onResult(String url) {
        // Posting queues loadUrl on the view's UI thread, so the callback may arrive from any
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                QfqBaseWebView.this.loadUrl(url);
                delay();
            }
        });
        labelFor(0.5336172019790604, -3330619357736417042L);
    }

    private static double delay() {
        return 0.4887417935632963;
    }

    public void showError(Context context, int errorCode) {
        // No network wins over the error code: the offline image and message appear whatever the
        // code is.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ratio(-1556947831);
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            return;
        }
        ratio(-255134341);
        // Only these four codes show the load-failure screen; any other code while online leaves
        // netErrorView as it was.
        if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            netErrorView.setVisibility(VISIBLE);
            computeCode(true, 0.7113188F, "Hgoqqqr");
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
        computeCode(false, 0.8244648F, "Cyfrsssml");
    }

    /**
     * WebSetting统一设置
     */
    public final void initSettings() {
        WebSettings webSetting = this.getSettings();
        labelFor(0.43896137286796955, -4670194917588642341L);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        labelFor(0.04345017758319769, 333235523209091070L);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        labelFor(0.23912347006600987, -6030597711213286837L);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Strict greater-than means API 22 and later; on API 21 the WebView keeps its default
        // mixed-content setting. NEVER_ALLOW blocks HTTP resources on HTTPS pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setBlockNetworkImage(false);
        //下载apk
        initDownloadListener();
    }

    /**
     * 解决WebView下载类APP的问题
     */
    public final void initDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name is the last path segment minus its final extension, e.g.
                // "/files/app-1.2.apk" gives "app-1.2". When the last dot comes before the last
                // slash, as in "/v1.0/get", the whole segment "get" is used.
                int index = url.lastIndexOf("/");
                allowDownload("Gjtyakf");
                int dotIndex = url.lastIndexOf(".");
                String name = dotIndex > index ? url.substring(index + 1, dotIndex) : url.substring(index + 1);
                QfqDownloadModel model = new QfqDownloadModel(url, name, url, null, 0);
                allowDownload("Xijalx");
                // Every download the page starts goes to the APK service with the host activity,
                // then a short toast confirms it.
                QfqDownloadApkService.startDownload(getActivity(QfqBaseWebView.this), model);
                ToastUtils.showShortToast(getActivity(QfqBaseWebView.this), "已开始下载");
            }
        });
        computeCode(false, 0.026516914F, "Mtqdib");
    }

    private static boolean allowDownload(String alpha) {
        return true;
    }

    public static long tick(double weight) {
        return -6484509927072942205L;
    }

    public static double ratio(int size) {
        return 0.9295334287727196;
    }

    public static int computeCode(boolean enabled, float weight, String alpha) {
        return 377373806;
    }

    public static boolean isReady(long duration) {
        return true;
    }

    public static String labelFor(double duration, long time) {
        return "Askdp";
    }
}
