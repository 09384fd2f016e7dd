/*
 * Shows a web page in a Tencent X5 WebView inside an activity whose toolbar, status bar and
 * buttons are styled from a JSON page configuration. The URL and configuration arrive as intent
 * extras, or from the saved-state bundle after recreation. onCreate parses them, inflates one of
 * two layouts, wires views and WebView clients, registers local broadcast receivers and event-bus
 * subscriptions keyed by the MD5 of the URL, and then loads the page. Page scripts call native
 * code through two JavaScript interfaces, and native code answers by loading "javascript:" URLs
 * into the same WebView. Closing goes through finishPage, whose closing flag makes sure
 * subscription cleanup runs only once between it and onDestroy.
 */
package app.sdk.core.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.core.R;
import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.sdk.core.tool.activity.dialog.QfqVideoDialog1Activity;
import app.sdk.core.tool.activity.dialog.QfqVideoDialog2Activity;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqPageConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqWebViewConfig;
import app.sdk.core.tool.model.deliver.QfqPullVideoDialog2Model;
import app.sdk.core.tool.model.deliver.QfqPullVideoDialogModel;
import app.sdk.core.tool.model.deliver.QfqRunningInfo;
import app.sdk.core.tool.receive.callback.CallbackReceive;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqBaseX5WebView;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqNetErrorView;

import ad.jsbridge.JsAdBridge;
import ad.jsbridge.JsApiBridge;
import app.ui.host.ActivityHost;
import app.ads.AdHelper;
import app.device.UsageAccessUtil;
import app.device.SignUtil;
import app.device2.ToastUtils;
import app.device.StringUtil;
import ad.callback.ActivityProvider;
import ad.loader.DelayedTaskRunner;
import ad.loader.AdWebBridge;
import ad.loader.EventBus;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.DeviceUtils;

import ui.loading.LoadingDrawable;

/**
 * The ActivityHost and ActivityProvider callbacks below mostly forward into the page, either
 * through AdWebBridge or through "javascript:" URLs, rather than changing native state.
 */
public class QfqX5WebViewActivity extends QfqBaseActivity implements ActivityHost, ActivityProvider {
    /**
     * Assigned in initViews from the inflated layout. It stays null when onCreate finishes early,
     * which is why onDestroy and onResume check it.
     */
    public QfqBaseX5WebView webView;
    /**
     * MD5 of initialUrl, set in subscribeNotifications only when the URL is non-empty. It is the
     * suffix of every event-bus key this page registers or dispatches.
     */
    public String pageKey;

    // 本页面基本信息
    public Context context;
    /**
     * Read from the intent or from saved state in loadPageConfig. onCreate finishes the activity
     * when it is null or empty.
     */
    public String initialUrl;// 具体的地址

    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleText;
    public ImageView refreshButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView loadingImage;

    // 通信桥梁
    public JsApiBridge qfq2019Bridge;//做api支持的
    public JsAdBridge adManager;
    /**
     * Runs delayed work: the 5 s auto-hide of the loading image and the delayed video ads in
     * onResultCode.
     */
    public DelayedTaskRunner taskHelper;

    /**
     * Set once by finishActivity. After that, every onResume calls the page's onShow() again.
     */
    public boolean pageShown = false;//  页面是否显示了，初始false
    /**
     * Set by finishPage so that disabling JavaScript and cleanupNotifications run once. onDestroy
     * reads it to skip the cleanup when it has already run.
     */
    public boolean closing = false;

    /**
     * Last Referer header seen in shouldInterceptRequest. It is replayed as a "referer" header
     * when shouldOverrideUrlLoading reloads http(s) links.
     */
    public String referer;

    /**
     * Null when no config string was supplied. In that case the back button does nothing and the
     * hardware back key falls through to the default handling. showText replaces it wholesale.
     */
    public QfqPageConfig pageConfig;//页面的配置参数

    /**
     * The three receivers are created in registerReceivers and unregistered in onDestroy only when
     * non-null, because an early finish never creates them.
     */
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Pending single-URI callback from openFileChooser. It is cleared after one value is
     * delivered.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Pending multi-URI callback from onShowFileChooser. onActivityResult serves it in preference
     * to uploadCallback.
     */
    public ValueCallback<Uri[]> filePathCallback;

    // 打开界面
    public static void startActivity(Activity context, QfqWebViewConfig config) {
        // Only the caller's title and URL are taken from config. Orientation, buttons, toolbar
        // status and status-bar colour are fixed values set here.
        Intent intent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        // A null or empty title becomes an empty string.
        String title = "";
        if (!StringUtil.isEmpty(config.getTitle())) {
            title = config.getTitle();
        }
        builder.title(title)
                .url(config.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");
        // loadPageConfig reads both extras back under these same keys. The config travels as the
        // builder's toString output, which loadPageConfig parses with Gson into QfqPageConfig.
        intent.putExtra("ext_webView_pageconfig", builder.build().toString());
        intent.putExtra("ext_webView_from_url", config.getUrl());

        // The caller activity is the context, so no new-task flag is needed.
        intent.setClass(context, QfqX5WebViewActivity.class);
        context.startActivity(intent);
    }


    // 万能基本执行器
    @Override
    public void sendEvent(final String event, final int size) {
        // Example: event "cb" with size 3 gives "javascript:cb('3')". The number reaches the page
        // as a quoted string.
        final String script = "javascript:" + event + "(" + "'" + size + "'" + ")";
        // WebView calls must run on the UI thread, and sendEvent may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCurrentWebView().loadUrl(script);
            }
        });
    }


    /**
     * The image chooser's request code. Its result goes to whichever file callback is pending.
     */
    private static final int REQ_SELECT_FILE = 10_000;
    /**
     * A result with this request code re-runs applyRunningInfo with the stored runningInfo.
     */
    private static final int REQ_RUNNING_INFO = 17;


    // 图片选择器
    public final void startImageChooser() {
        // 选择本地图片
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The result returns through onActivityResult with REQ_SELECT_FILE.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQ_SELECT_FILE);
    }


    public final void applyEnterAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }


    public final void subscribeNotifications() {


        // Subscribes only when the URL is non-empty, the same condition cleanupNotifications
        // checks before unregistering.
        if (!DeviceUtils.isNullOrEmpty(initialUrl)) {
            pageKey = SignUtil.md5(initialUrl);
            // 订阅回调
            EventBus.getInstance().register(pageKey, new EventBus.EventCallback() {
                @Override
                public void onEvent(String s) {
                    // Passes the event payload and the page's own URL to the page's
                    // QFQ.onDialogButtonClick.
                    getWebView().loadUrl("javascript:QFQ.onDialogButtonClick('" + s + "','" + getInitialUrl() + "')");
                }
            });
            // 订阅程序进入后台消息
            EventBus.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + pageKey, new EventBus.EventCallback() {
                @Override
                public void onEvent(String s) {
                    // Lets the page react when the app goes to the background, through its
                    // QFQ2019.onQFQInBackground handler.
                    getWebView().loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }


    public final void loadInitialUrl() {
        // The first load carries no extra headers. Later link navigations go through
        // shouldOverrideUrlLoading.
        webView.loadUrl(initialUrl);
    }


    // 图片选择回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than the file chooser's returns here. Only REQ_RUNNING_INFO does
        // anything first.
        if (requestCode != REQ_SELECT_FILE) {
            if (requestCode == REQ_RUNNING_INFO) {
                applyRunningInfo(runningInfo);
            }
            return;
        }

        // At most one pending callback is served per result, and filePathCallback takes priority.
        if (uploadCallback != null || filePathCallback != null) {
            // Null when the user cancelled or no intent came back.
            Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }


    // 响应图片选择回调
    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Runs only for the chooser's request code while a multi-URI callback is pending.
        if (requestCode == REQ_SELECT_FILE && filePathCallback != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result carries its URIs in ClipData, one array slot per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is also present it replaces the clip list. For example, 3
                // clip items plus a data string yield a one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // Null is delivered on cancel too, which completes the WebView's pending request.
            filePathCallback.onReceiveValue(results);
            // Cleared so a later result is not delivered to a finished request.
            filePathCallback = null;
        }
    }


    public final void registerReceivers() {
        // One CallbackReceive wraps the WebView and the API bridge, and all three receivers are
        // inner instances of it. It reads webView, so it must run after initViews.
        CallbackReceive api2018Receiver = new CallbackReceive(webView, qfq2019Bridge);

        downloadReceiver = api2018Receiver.new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);

        wxShareReceiver = api2018Receiver.new WxShareResultReceiver();
        IntentFilter wxSharefilter = new IntentFilter();
        wxSharefilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, wxSharefilter);

        wallpaperReceiver = api2018Receiver.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperFilter);

    }


    // 添加js的桥
    public void addJavascriptBridges() {

        // 2019的处理桥
        webView.addJavascriptInterface(adManager, "QFQ");
        // Page scripts see these objects as the globals QFQ and QFQ2019.
        webView.addJavascriptInterface(qfq2019Bridge, "QFQ2019");
    }

    /**
     * Kept so that a later REQ_RUNNING_INFO result can re-run the check with the same data.
     */
    public QfqRunningInfo runningInfo;


    public void applyRunningInfo(QfqRunningInfo runningInfo) {
        // Stored before the check so that onActivityResult can replay it.
        this.runningInfo = runningInfo;
        // 校验app是否在运行
        UsageAccessUtil.checkIsAppRunning(runningInfo, this);
    }


    private Context getActivityContext() {
        // context is set to this activity at the start of onCreate.
        return context;
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishPage disables JavaScript and drops subscriptions before closePage runs.
                finishPage();
                closePage();
            }
        };
    }


    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without any page config the back button is ignored.
                if (pageConfig == null) {
                    return;
                }

                if (pageConfig.getButtonInfo() != null) {
                    //如果webview还能后退，优先处理该逻辑
                    if (getWebView().canGoBack()) {
                        getWebView().goBack();
                    } else if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                        //设置后需要通过h5按钮，自行实现返回上一页面的逻辑
                        getWebView().loadUrl("javascript:onBack()");
                    } else {
                        // No history and no intercept: close the page.
                        finishPage();

                        closePage();
                    }
                } else {
                    //如果webview还能后退，优先处理该逻辑
                    if (getWebView().canGoBack()) {
                        // Without button info there is no intercept option: go back in history or
                        // close.
                        getWebView().goBack();
                    } else {
                        finishPage();
                        closePage();
                    }
                }
            }
        };
    }

    // 刷新
    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotation plays on the tapped button itself while the page reloads.
                v.startAnimation(AnimationUtils.loadAnimation(getActivityContext(), R.anim.qfq_360_anim_rotate));
                getWebView().reload();
            }
        };
    }

    // 重新加载
    public final View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used by the error view's reload button. onPageStarted hides the error view
                // again.
                getWebView().reload();
            }
        };
    }

    public final void applyLayout() {
        // A config with a toolbar section selects the second layout. Both layouts must contain
        // every id that initViews looks up.
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }


    public final void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (QfqBaseX5WebView) findViewById(R.id.tbsWebview);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled. applyPageConfig may enable it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backButton = (ImageView) findViewById(R.id.back_iv);
        closeButton = (ImageView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        refreshButton = (ImageView) findViewById(R.id.refresh_iv);
        loadingImage = (ImageView) findViewById(R.id.loadingIv);
        // The error view is stored on the WebView's public field so that showError can reveal it.
        webView.netErrorView = (QfqNetErrorView) findViewById(R.id.netErrorView);

        backButton.setOnClickListener(createBackListener());
        closeButton.setOnClickListener(createCloseListener());
        refreshButton.setOnClickListener(createRefreshListener());
        // Listeners are attached after every view has been looked up, since createRetryListener
        // goes through netErrorView.
        webView.netErrorView.reloadButton.setOnClickListener(createRetryListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the loader and hides any earlier error, so a retry clears
                // the error screen.
                showLoadingIndicator(View.VISIBLE);
                getWebView().netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView web, String url) {
                showLoadingIndicator(View.GONE);

                // Ends a pull-to-refresh spinner once the page finishes loading.
                getSwipeRefreshLayout().setRefreshing(false);// 下拉刷新
                super.onPageFinished(web, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that do not begin with "http", such as "tel:" or "mailto:", are handed to
                // the system with ACTION_VIEW.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // When no app can handle the URL, a short toast says the app is not installed.
                    if (i.resolveActivity(getPackageManager()) == null) {
                        ToastUtils.showShortToast(QfqX5WebViewActivity.this, "应用未安装");
                    } else {
                        // NEW_TASK plus RESET_TASK_IF_NEEDED opens the target in its own task.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(i);
                    }
                } else {
                    // http(s) links are reloaded here by hand so that the last seen referer can be
                    // attached when known.
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }

                    return true;
                }
                // Both branches return true, so the WebView never performs a navigation on its
                // own.
                return true;
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                // Headers from every request, sub-resources included, can overwrite referer.
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }

                // The request itself is not altered.
                return super.shouldInterceptRequest(view, request);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP error statuses get no handling beyond the default.
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);


                // From API 23 on, only main-frame failures show the error view. Failed
                // sub-resources are ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    getWebView().showError(getActivityContext(), error.getErrorCode());
                }

            }

            @Override
            public void onReceivedError(WebView view, int errCode, String description, String failing) {
                super.onReceivedError(view, errCode, description, failing);

                // The version checks split the two overloads so that each SDK level shows errors
                // through exactly one of them.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getWebView().showError(getActivityContext(), errCode);
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView web, int prog) {
                // Progress changes get no handling beyond the default.
                super.onProgressChanged(web, prog);
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored until onActivityResult delivers a result to it.
                QfqX5WebViewActivity.this.filePathCallback = filePathCallback;
                startImageChooser();
                // Returning true means the app now owns the request and must call onReceiveValue.
                return true;
            }

            // For Android 3.0 - 4.4
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                // 图片选择
                uploadCallback = uploadMsg;
                // The legacy path uses the single-URI callback and the same picker.
                startImageChooser();
            }
        });

        // Bridges are added after the clients are set and before any URL is loaded.
        addJavascriptBridges();
    }



    // 生命周期
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first, because click listeners and error handling read it through
        // getActivityContext.
        context = QfqX5WebViewActivity.this;

        // The bridges must exist before initViews, whose addJavascriptBridges exposes them, and
        // before registerReceivers, which wraps one of them.
        qfq2019Bridge = new JsApiBridge(QfqX5WebViewActivity.this);
        adManager = new JsAdBridge(QfqX5WebViewActivity.this);
        taskHelper = new DelayedTaskRunner();

        // Sets initialUrl and pageConfig from saved state or from the intent.
        loadPageConfig(savedInstanceState);

        // 要是地址空则不让界面开启
        if (DeviceUtils.isNullOrEmpty(initialUrl)) {
            // Finishing here skips inflation, so webView and the receivers stay null, and
            // onDestroy's null checks handle that.
            finish();
            return;
        }

        applyEnterAnimation();
        applyLayout();
        initViews();

        // Applied after initViews because it changes the views that method looked up.
        applyPageConfig(pageConfig);

        // A recreated instance with no user token is finished. The setup below still runs for this
        // call because no return follows.
        if (savedInstanceState != null && AdSdkManager.getInstance().getUserToken() == null) {
            finish();
        }

        // These depend on webView and qfq2019Bridge, so they must come after initViews.
        registerReceivers();
        // Needs initialUrl from loadPageConfig to build pageKey.
        subscribeNotifications();

        // 加载初始地址
        loadInitialUrl();
    }


    public final void showLoadingIndicator(int visibility) {
        try {
            // The visibility is set first and then read back to decide whether to start or stop
            // the animation.
            loadingImage.setVisibility(visibility);
            if (loadingImage.getVisibility() == View.VISIBLE) {
                // The drawable is created once and reused for every later show.
                if (loadingDrawable == null) {
                    loadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingImage.setImageDrawable(loadingDrawable);
                loadingDrawable.start();

                // 最多显示5秒后自动隐藏
                taskHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view change is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingIndicator(View.GONE);
                            }
                        });
                    }
                }, (5 * 1000));

            } else {
                // Hiding stops the animation.
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            // Errors are only printed, so a failed show or hide never interrupts page loading.
            e.printStackTrace();
        }
    }

    /**
     * Created lazily in showLoadingIndicator.
     */
    public LoadingDrawable loadingDrawable;

    public final void loadPageConfig(@Nullable Bundle savedInstanceState) {


        String configJson = null;

        // Saved state wins. onSaveInstanceState copies the intent extras under these same keys.
        if (savedInstanceState != null) {
            configJson = savedInstanceState.getString("ext_webView_pageconfig");
            initialUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            configJson = getIntent().getStringExtra("ext_webView_pageconfig");
            initialUrl = getIntent().getStringExtra("ext_webView_from_url");
        }


        // An empty config string leaves pageConfig unchanged, which is null on first creation.
        if (!DeviceUtils.isNullOrEmpty(configJson)) {
            pageConfig = new Gson().fromJson(configJson, QfqPageConfig.class);
        }
    }


    @Override
    public void dismissDialog() {
        // Forwards to AdWebBridge.closeRewardVideo with this page's WebView.
        AdWebBridge.closeRewardVideo(webView);
    }

    @Override
    public void refreshView() {
        // Forwards to AdWebBridge.videoAdError with this page's WebView.
        AdWebBridge.videoAdError(webView);
    }

    // 页面显示后通知H5
    @Override
    public void finishActivity() {
        // Despite its name, this tells the page it is shown, and only the first call does
        // anything.
        if (pageShown) {
            return;
        }
        // Set before posting, so later calls and onResume can rely on it.
        pageShown = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the page's global onShow().
                getWebView().loadUrl("javascript:onShow()");


            }
        });
    }

    @Override
    public void showText(String text) {

        // Empty text is ignored. Otherwise the whole config is replaced by the parsed JSON.
        if (DeviceUtils.isNullOrEmpty(text)) {
            return;
        }

        pageConfig = new Gson().fromJson(text, QfqPageConfig.class);

        // Restyling touches views, so it runs on the UI thread. The layout chosen in applyLayout
        // is not switched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(getPageConfig());
            }
        });
    }

    @Override
    public void showToast(String toastMsg) {
        // Forwards the message to AdWebBridge.closeVideoAd.
        AdWebBridge.closeVideoAd(webView, toastMsg);
    }

    public final void cleanupNotifications() {
        // Dispatched unconditionally with a null payload.
        EventBus.getInstance().dispatchDelayed("notification_popwindow_finish" + pageKey, null);

        // Unregisters under the same condition subscribeNotifications used when registering.
        if (pageKey != null) {
            if (!DeviceUtils.isNullOrEmpty(initialUrl)) {
                EventBus.getInstance().unregister(pageKey);
                EventBus.getInstance().unregister("NOTIFICATION_QFQ_IN_BACKGROUND" + pageKey);
            }
        }
    }

    public WebView getCurrentWebView() {
        return webView;
    }

    /**
     * 根据发送的参数，更改原生的样式
     */
    public void applyPageConfig(QfqPageConfig config) {
        // A null config changes nothing.
        if (config == null) {
            return;
        }

        try {
            // Without a toolbar section, the status bar and buttons are styled. With one, the
            // toolbar colour, title, status bar and buttons are styled.
            if (config.getToolbar() == null) {
                if (config.getStatusbar() != null) {
                    // Penetrable: content draws under the status bar, and the toolbar is pushed
                    // down by the notch height in full screen or by the window status height
                    // otherwise.
                    if (config.getStatusbar().isPenetrable()) {
                        DeviceUtils.setStatusBarStyle(QfqX5WebViewActivity.this, true, null, config.getStatusbar().isDark());
                        int status = 0;
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();

                        if (AdHelper.isFullScreen(this)) {
                            status = AdHelper.getNotchHeight(this);
                        } else {
                            status = AdHelper.getWindowStatus(this);
                        }
                        layoutParams.topMargin = status;
                        toolbarLayout.setLayoutParams(layoutParams);
                    } else {

                        // The colour is applied only when one is given.
                        if (!DeviceUtils.isNullOrEmpty(config.getStatusbar().getStatusbarColor())) {
                            DeviceUtils.setStatusBarStyle(QfqX5WebViewActivity.this, false, config.getStatusbar().getStatusbarColor(), false);
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout
                                .getLayoutParams();


                        // A zero margin undoes an offset left by an earlier penetrable config
                        // applied through showText.
                        layoutParams.topMargin = 0;
                        toolbarLayout.setLayoutParams(layoutParams);

                    }
                }
                // Hidden buttons are GONE in this branch but INVISIBLE in the toolbar branch,
                // which keeps their space.
                if (config.getButtonInfo() != null) {

                    if (config.getButtonInfo().isHasBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }


                    if (config.getButtonInfo().isHasClose()) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.GONE);
                    }


                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshButton.setVisibility(View.VISIBLE);
                    } else {
                        refreshButton.setVisibility(View.GONE);
                    }

                    if (swipeRefreshLayout != null) {
                        // A pull asks the page's QFQ.pullToRefreshWeb to refresh. The spinner
                        // stops only in onPageFinished, so it stops only once a page load
                        // finishes.
                        if (config.getButtonInfo().hasPullToRefresh()) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {

                                    getWebView().loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                }
                            });
                        } else {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }

                    }
                }
            } else {


                if (DeviceUtils.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                    // Without a toolbar colour, the SDK's colour resource is used.
                    toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    // Color.parseColor throws on an unparsable string. The catch below then leaves
                    // the remaining settings unapplied.
                    toolbarLayout.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                }


                if (!DeviceUtils.isNullOrEmpty(config.getToolbar().getTitle())) {
                    titleText.setText(config.getToolbar().getTitle());
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }

                if (DeviceUtils.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                    // Without a toolbar colour the status bar gets the same fixed colour that
                    // startActivity sets.
                    DeviceUtils.setStatusBarStyle(QfqX5WebViewActivity.this, false, "#ee4235", false);
                } else {
                    DeviceUtils.setStatusBarStyle(QfqX5WebViewActivity.this, false, config.getToolbar().getToolbarBgColor(), false);
                }


                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.INVISIBLE);
                    }

                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshButton.setVisibility(View.VISIBLE);
                    } else {
                        refreshButton.setVisibility(View.INVISIBLE);
                    }
                    if (swipeRefreshLayout != null) {
                        // In the toolbar branch, pull-to-refresh is always disabled.
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }

            }

        } catch (Exception e) {
            // Styling errors are only printed, leaving whatever was applied before the failure.
            e.printStackTrace();
        }
    }

    // 关闭页面前停用脚本并清理订阅
    public final void finishPage() {
        // The closing guard means a second call only calls finish again.
        if (!closing) {
            closing = true;
            // JavaScript is disabled so the page cannot call back into native code during
            // teardown.
            webView.getSettings().setJavaScriptEnabled(false);

            cleanupNotifications();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Reached when onKeyDown passes the back key to super, as happens when pageConfig or its
        // button info is null. It closes without going back through history.
        finishPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 被系统回收后重建时从这里读回地址和页面配置
        outState.putAll(getIntent().getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All three back-key rules apply only when the config has button info. The order is
        // intercept, then history, then close.
        QfqPageConfig config = pageConfig;
        if (config != null && config.getButtonInfo() != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                // The page's onBack() takes over the back action.
                webView.loadUrl("javascript:onBack()");
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishPage();
                // No history is left: close the page.
                closePage();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Early-finished instances have no WebView to resume.
        WebView view = webView;
        if (view != null) {
            view.onResume();
            if (pageShown) {
                // Once the page has been shown, each resume tells it again through onShow().
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void onDestroy() {

        if (webView != null) {
            // The WebView is detached from its parent before it is destroyed.
            ViewParent parent = webView.getParent();

            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Loading is stopped and scripts are disabled before history and views are cleared and
            // the WebView is destroyed.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();

            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        // Each receiver is unregistered only if registerReceivers ran.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }

        if (wxShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareReceiver);
        }

        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        // Cleanup runs here only when finishPage has not already done it.
        if (!closing) {
            cleanupNotifications();
        }

        // super.onDestroy runs last, after the WebView and receivers are released.
        super.onDestroy();
    }

    @Override
    public void onResultCode(int code, String jsonStr) {

        // Code 1 parses a QfqPullVideoDialogModel, opens the first dialog activity, and after
        // adConfig.time seconds shows a video ad. For example, a time of 3 gives 3000 ms.
        if (code == 1) {
            if (!DeviceUtils.isNullOrEmpty(jsonStr)) {
                try {
                    JSONObject json = new JSONObject(jsonStr);


                    QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                    model.jsonToObject(json);


                    if (!DeviceUtils.isNullOrEmpty(jsonStr)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(QfqX5WebViewActivity.this, QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }

                    final QfqPullVideoDialogModel finalModel = model;
                    taskHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the ad type and code from the parsed model.
                            adManager.showVideoAdWithType(finalModel.adConfig.adType, finalModel.adConfig.adCode, null);


                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    // Invalid JSON or a model error abandons the request without showing anything.
                    return;
                }
            }
        } else if (code == 2) {
            // Code 2 follows the same steps with QfqPullVideoDialog2Model and the second dialog
            // activity. Other codes are ignored.
            if (!DeviceUtils.isNullOrEmpty(jsonStr)) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(json);


                    if (!DeviceUtils.isNullOrEmpty(jsonStr)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(QfqX5WebViewActivity.this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }

                    taskHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The ad is shown after the same delay rule as code 1.
                            adManager.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);

                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 获取当前的界面配置
     */
    public QfqPageConfig getPageConfig() {

        // Returns the config most recently loaded or replaced by showText, or null.
        return pageConfig;
    }

    /**
     * 获取加载的地址
     */
    private String getInitialUrl() {
        // Used in scripts sent to the page alongside dialog events.
        return initialUrl;
    }

    @Override
    public Activity getCurrentActivity() {
        // Both provider interfaces receive this same activity.
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        // No fragment hosts the page, so this returns null.
        return null;
    }

    private QfqBaseX5WebView getWebView() {
        // Same as getCurrentWebView but typed as the SDK subclass, which has netErrorView and
        // showError.
        return webView;
    }

    private SwipeRefreshLayout getSwipeRefreshLayout() {
        // Null until initViews runs.
        return swipeRefreshLayout;
    }
}
