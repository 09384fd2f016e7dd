/*
 * Shows one web page in an activity and connects it to native code through two JavaScript bridge
 * objects. The page comes from a start URL and a JSON page config passed as intent extras, or from
 * the saved-state bundle after the activity is recreated. onCreate reads the extras, picks a
 * layout, wires the views and WebView clients, applies the config, registers local broadcast
 * receivers and EventBus callbacks keyed by the URL's MD5, and then loads the URL. Native code
 * talks to the page by loading "javascript:" URLs such as onShow, onBack and
 * QFQ.onDialogButtonClick. The exiting flag ensures the EventBus keys are released exactly once,
 * by either exitPage or onDestroy.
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
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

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
import ran3.ceicgg5.gfluhsoq.tool.view.QfqBaseWebView;

import ad.jsbridge.JsAdBridge;
import ad.jsbridge.JsApiBridge;
import sdk.ad.core.main.config.AdSdkManager;
import ad.callback.ActivityProvider;
import ad.loader.AdWebBridge;
import ad.loader.DelayedTaskRunner;
import ad.loader.EventBus;
import app.ads.AdHelper;
import app.device.DeviceUtils;
import app.device.SignUtil;
import app.device.StringUtil;
import app.device2.ToastUtils;
import app.device.UsageAccessUtil;
import app.ui.host.ActivityHost;

import ui.loading.LoadingDrawable;

/**
 * Several ActivityHost and ActivityProvider callbacks below do something other than their names
 * suggest: most forward to AdWebBridge or run page JavaScript, so read each method body before
 * relying on its name.
 */
public class QfqWebViewActivity extends QfqBaseActivity implements ActivityHost, ActivityProvider {

    /**
     * Passed to startActivityForResult by openImageChooserIntent; onActivityResult matches it to
     * send the picked image back to whichever file callback is stored.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 10000;

    /**
     * Single-URI callback stored by the openFileChooser overloads; onActivityResult uses it only
     * when mFilePathCallback is null, then clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback stored by onShowFileChooser; it takes priority over mUploadMessage, and
     * handleFileChooserResult delivers it once and clears it.
     */
    public ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Set by the first exitPage call; it keeps later exitPage calls from repeating the JavaScript
     * shutdown and key release, and it makes onDestroy skip releaseNotificationKeys.
     */
    public boolean exiting = false;

    public QfqBaseWebView mWebView;
    public TextView mTitleTextView;
    public ImageView imageView_back;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ImageView imageView_close;
    public ImageView imageView_refresh;
    public RelativeLayout rlToolbarView;

    /**
     * Parsed from the extras, or replaced later by showText; it stays null when no config string
     * was passed, and then the plain layout is used and the toolbar back button does nothing.
     */
    public QfqPageConfig mConfig;
    /**
     * An empty value makes onCreate finish at once; otherwise it is both the first page loaded and
     * the source of notificationKey.
     */
    public String mwebviewUrl;
    /**
     * Last Referer request header seen by shouldInterceptRequest; it is sent again on http and
     * https navigations handled by shouldOverrideUrlLoading.
     */
    public String referer;

    public JsApiBridge mWebHelper;

    public JsAdBridge mAdManager;

    /**
     * MD5 of mwebviewUrl, set by registerNotifications; it stays null if that method never ran.
     */
    public String notificationKey;
    public Context mContext;

    public ImageView mloadingView;
    public LoadingDrawable mLoadingDrawable;

    public CallbackReceive.DownloadReceiver downReceiver;
    public CallbackReceive.WxShareResultReceiver wxResultReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;

    /**
     * Kept so that a result with request code 17 can repeat the running check with the same info.
     */
    public QfqRunningInfo runningInfo;
    public DelayedTaskRunner delayedTaskExecutor;
    /**
     * False until finishActivity first runs; after that, every onResume fires the page's onShow()
     * again.
     */
    public boolean pageShown = false;

    /**
     * 启动WebActivty的方法
     */
    public static void startActivity(Activity context, QfqWebViewConfig ac) {
        // The config is fixed except for the title and URL: no refresh, back shown, close hidden.
        // A missing title becomes "". readIntentExtras later parses the config's toString() text
        // with Gson.
        Intent localIntent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        builder.title(StringUtil.isNullOrEmpty(ac.getTitle()) ? "" : ac.getTitle())
                .url(ac.getUrl()).orientation(1).hasRefresh(false);
        // 状态栏
        builder.hasBack(true).hasClose(false)
                .toolbarStatus(1).statusBarColor("#ee4235");
        localIntent.putExtra("ext_webView_pageconfig", builder.build().toString());
        // Stored under the same key that readIntentExtras and onSaveInstanceState use, so the URL
        // survives recreation.
        localIntent.putExtra("ext_webView_from_url", ac.getUrl());
        localIntent.setClass(context, QfqWebViewActivity.class);
        context.startActivity(localIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridges are built before initViews because addJsInterfaces registers them with the
        // WebView, and readIntentExtras must run before applyLayout because the layout depends on
        // mConfig.
        mContext = this;
        mWebHelper = new JsApiBridge(this);
        mAdManager = new JsAdBridge(this);
        delayedTaskExecutor = new DelayedTaskRunner();

        readIntentExtras(savedInstanceState);
        // Returning before any view is inflated leaves mWebView and the receivers null, which is
        // why onDestroy checks each of them for null.
        if (DeviceUtils.isNullOrEmpty(mwebviewUrl)) {
            finish();
            return;
        }
        applyTransition();
        applyLayout();
        initViews();
        // initViews must come first, because applyPageConfig changes the toolbar, buttons and
        // refresh layout it looks up.
        applyPageConfig(mConfig);

        if (savedInstanceState != null) {
            // On a restore without a user token the activity finishes, but the method does not
            // return, so receivers, notifications and the first load are still set up before
            // teardown.
            if (AdSdkManager.getInstance().getUserToken() == null) {
                finish();
            }
        }

        // Both calls depend on earlier steps: registerReceivers needs mWebView, and
        // registerNotifications needs mwebviewUrl.
        registerReceivers();
        registerNotifications();
        loadStartUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == INPUT_FILE_REQUEST_CODE) {
            // A result can arrive when no chooser callback is pending; it is ignored so that
            // nothing is delivered twice.
            if (mUploadMessage == null && mFilePathCallback == null) {
                return;
            }
            // Example: the user backs out of the chooser, so resultCode is RESULT_CANCELED, result
            // is null, and the single-URI callback receives null and is cleared.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mFilePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == 17) {
            // Repeats the running check with the stored runningInfo when the activity started with
            // request code 17 returns.
            showRunningInfo(runningInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // Always leaves the page and ignores web history; history is handled in onKeyDown before
        // the key reaches the default handling.
        exitPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 被系统回收后重建时从这里读回地址和页面配置
        outState.putAll(getIntent().getExtras());
    }

    /*
     * 判断当前界面
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        // No fragment hosts the page, so callers of this provider get null.
        return null;
    }

    @Override
    public void showToast(String text) {
        // Shows no toast itself: it passes the text and the WebView to AdWebBridge.closeVideoAd.
        AdWebBridge.closeVideoAd(mWebView, text);
    }

    @Override
    public void finishActivity() {
        // Does not finish the activity. The first call marks the page as shown and runs onShow()
        // on the UI thread, and later calls do nothing here.
        if (!pageShown) {
            pageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:onShow()");
                }
            });
        }
    }


    @Override
    public void refreshView() {
        // Forwards to AdWebBridge.videoAdError for the current WebView, without refreshing any
        // view.
        AdWebBridge.videoAdError(mWebView);
    }

    @Override
    public void dismissDialog() {
        // Forwards to AdWebBridge.closeRewardVideo, without touching any dialog of this activity.
        AdWebBridge.closeRewardVideo(mWebView);
    }

    @Override
    public void sendEvent(final String callback, final int p) {
        // Runs on the UI thread because WebView calls must come from it. Example: callback "cb"
        // and p 3 load "javascript:cb('3')", so the page receives the number as a string.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentWebView().loadUrl("javascript:" + callback + "('" + p + "')");
            }
        });
    }

    @Override
    public void onResultCode(int resultCode, String obj) {
        // Code 1 opens QfqVideoDialog1Activity and code 2 opens QfqVideoDialog2Activity, each with
        // a model parsed from obj; other codes and empty obj do nothing, and JSON errors are
        // printed and dropped.
        try {
            if (resultCode == 1) {
                if (!DeviceUtils.isNullOrEmpty(obj)) {
                    JSONObject jsonObject = new JSONObject(obj);
                    final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                    model.jsonToObject(jsonObject);

                    if (!DeviceUtils.isNullOrEmpty(obj)) {
                        Intent videoDialogIntent = new Intent();
                        videoDialogIntent.putExtra("ext_pull_video_dialog_model", model);
                        videoDialogIntent.setClass(QfqWebViewActivity.this, QfqVideoDialog1Activity.class);
                        startActivity(videoDialogIntent);
                    }

                    // The delay is counted from the dialog launch, not from its closing. Example:
                    // adConfig.time 3 shows the video ad after 3000 ms.
                    delayedTaskExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAdManager().showVideoAdWithType(
                                    model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                }

            } else if (resultCode == 2) {
                if (!DeviceUtils.isNullOrEmpty(obj)) {
                    JSONObject jsonObject = new JSONObject(obj);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(jsonObject);

                    if (!DeviceUtils.isNullOrEmpty(obj)) {
                        Intent video2DialogIntent = new Intent();
                        video2DialogIntent.putExtra("ext_pull_video_dialog_2_model", model);
                        video2DialogIntent.setClass(QfqWebViewActivity.this, QfqVideoDialog2Activity.class);
                        startActivity(video2DialogIntent);
                    }

                    delayedTaskExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAdManager().showVideoAdWithType(
                                    model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mWebView is null when onCreate finished early, so the WebView is resumed and notified
        // only when it exists.
        if (mWebView != null) {
            mWebView.onResume();

            if (pageShown) {
                mWebView.loadUrl("javascript:onShow()");
            }
        }

    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent before it is destroyed, and JavaScript is
            // turned off so no bridge call arrives during teardown.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        // Receivers are null when onCreate returned before registering them, so each is
        // unregistered only if it was set.
        if (downReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downReceiver);
        }
        if (wxResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxResultReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }
        // exitPage already released the keys when exiting is true; this covers destruction without
        // exitPage, such as a system finish.
        if (!exiting) {
            releaseNotificationKeys();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时判断GoBack
        if (mConfig != null
                && mConfig.getButtonInfo() != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && mConfig.getButtonInfo().isHasInterceptBackBtn()) {
                mWebView.loadUrl("javascript:onBack()");
                return true;
            } else {
                // Without interception, web history is used first, and only the first page's back
                // key exits and closes.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    exitPage();
                    closePage();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void registerNotifications() {
        // 以url为键注册通知回调
        if (!DeviceUtils.isNullOrEmpty(mwebviewUrl)) {
            // Hashing the URL gives each page its own event key. Both callbacks registered here
            // are removed again in releaseNotificationKeys.
            notificationKey = SignUtil.md5(mwebviewUrl);
            EventBus.getInstance().register(notificationKey, new EventBus.EventCallback() {
                @Override
                public void onEvent(String data) {
                    // The event data and the start URL are placed inside single-quoted JavaScript
                    // string arguments.
                    mWebView.loadUrl("javascript:QFQ.onDialogButtonClick('" + data + "','" + mwebviewUrl + "')");
                }
            });
            // The same hash with this prefix forms a second key, which tells the page it went to
            // the background.
            EventBus.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey,
                    new EventBus.EventCallback() {
                        @Override
                        public void onEvent(String data) {
                            mWebView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                        }
                    });
        }
    }

    public final void loadStartUrl() {
        // 加载Url
        mWebView.loadUrl(mwebviewUrl);
    }

    @Override
    public void showText(final String entity) {
        // Despite the name, entity is page-config JSON. It replaces mConfig, so later back
        // handling follows the new button info, but the layout chosen in onCreate is kept.
        if (DeviceUtils.isNullOrEmpty(entity)) {
            return;
        }
        Gson gson = new Gson();
        // Parsing runs on the calling thread, while view changes are posted to the UI thread.
        mConfig = gson.fromJson(entity, QfqPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(mConfig);
            }
        });
    }

    public void showRunningInfo(QfqRunningInfo info) {
        // Stored before the check so a later request-code-17 result can repeat it.
        runningInfo = info;
        UsageAccessUtil.checkIsAppRunning(info, this);
    }

    public final void applyLayout() {
        // The toolbar layout is used only when a config with a toolbar section was read; with no
        // config the plain layout is used.
        if (mConfig != null && mConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    public WebView currentWebView() {
        return mWebView;
    }

    public void addJsInterfaces() {
        // 将在webview生效的JS与当前Activity绑定
        mWebView.addJavascriptInterface(mAdManager, "QFQ");
        mWebView.addJavascriptInterface(mWebHelper, "QFQ2019");
    }

    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        String configStr;
        // The saved bundle wins over the intent. It carries the same keys, copied in
        // onSaveInstanceState, so a recreated page gets back its URL and config.
        if (savedInstanceState != null) {
            configStr = savedInstanceState.getString("ext_webView_pageconfig");
            mwebviewUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            configStr = getIntent().getStringExtra("ext_webView_pageconfig");
            mwebviewUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        // An empty or missing config leaves mConfig as it was, which is null on a first create.
        if (!DeviceUtils.isNullOrEmpty(configStr)) {
            Gson gson = new Gson();
            mConfig = gson.fromJson(configStr, QfqPageConfig.class);
        }
    }

    public final void applyTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    public final void initViews() {
        rlToolbarView = findViewById(R.id.toolbar_rl);
        mWebView = findViewById(R.id.tbsWebview);
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; applyPageConfig enables it only in the no-toolbar mode
        // with pull-to-refresh set.
        mWebView.setSwipeRefreshLayout(mSwipeRefreshLayout, false);

        imageView_back = findViewById(R.id.back_iv);
        imageView_close = findViewById(R.id.close_iv);
        mTitleTextView = findViewById(R.id.title_tv);
        imageView_refresh = findViewById(R.id.refresh_iv);
        mloadingView = findViewById(R.id.loadingIv);
        // Must be assigned before the reload button listener is attached below, which reads it
        // through mWebView.
        mWebView.netErrorView = findViewById(R.id.netErrorView);

        imageView_back.setOnClickListener(createBackClickListener());
        imageView_close.setOnClickListener(createCloseClickListener());
        imageView_refresh.setOnClickListener(createRefreshClickListener());
        mWebView.netErrorView.reloadButton.setOnClickListener(createReloadListener());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load in this same view and reuse the last captured referer when there
                // is one. Returning true keeps the WebView from loading the URL a second time.
                if (url.startsWith("http") || url.startsWith("https")) {
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                }
                // Other schemes go to an external app when one resolves; otherwise a short toast
                // is shown, and the WebView still does not load the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) == null) {
                    ToastUtils.showShortToast(QfqWebViewActivity.this, "应用未安装");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors are split by API level so each one is shown once: below M the old
                // callback, and from M the new one only for the main frame, so failed subresources
                // leave the page visible.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    mWebView.showError(QfqWebViewActivity.this.getAppContext(), errorCode);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && request.isForMainFrame()) {
                    mWebView.showError(QfqWebViewActivity.this.getAppContext(),
                            error.getErrorCode());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading spinner and ends a pull-to-refresh gesture once the page has
                // loaded.
                setLoadingVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new load hides the error view left by an earlier failure.
                setLoadingVisibility(View.VISIBLE);
                mWebView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            // 记录请求头中的Referer
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                Map<String, String> requestHeaders = request.getRequestHeaders();
                // The header name is matched exactly as "Referer". This callback runs off the UI
                // thread and only records the value; returning super's response lets the WebView
                // load normally.
                if (requestHeaders.containsKey("Referer")) {
                    referer = requestHeaders.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so a page with a certificate problem does not
                // load.
                handler.cancel();
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true means the WebView waits for this callback. The chooser opened
                // below asks only for images, whatever fileChooserParams requests.
                mFilePathCallback = filePathCallback;
                openImageChooserIntent();
                return true;
            }

            // These overloads carry no @Override; they store the single-URI callback, and
            // onActivityResult delivers it once the chooser returns.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                openImageChooserIntent();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                openImageChooserIntent();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                openImageChooserIntent();
            }
        });
        // Registered after the clients are set, and before loadStartUrl runs in onCreate.
        addJsInterfaces();
    }

    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按返回时判断GoBack
                if (mConfig != null) {
                    if (mConfig.getButtonInfo() != null) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else if (mConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            mWebView.loadUrl("javascript:onBack()");
                        } else {
                            exitPage();
                            closePage();
                        }
                    } else {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            exitPage();
                            closePage();
                        }
                    }

                }
            }
        };
    }

    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button spins once while the page reloads.
                Animation operatingAnim = AnimationUtils.loadAnimation(getAppContext(),
                        R.anim.qfq_360_anim_rotate);
                v.startAnimation(operatingAnim);
                mWebView.reload();
            }
        };
    }

    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
                closePage();
            }
        };
    }

    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the failed page; onPageStarted then hides the error view again.
                mWebView.reload();
            }
        };
    }

    public final void exitPage() {
        // JavaScript is disabled first so the page cannot react while leaving. finish() runs on
        // every call, but shutdown and key release run only once.
        if (!exiting) {
            exiting = true;
            mWebView.getSettings().setJavaScriptEnabled(false);
            releaseNotificationKeys();
        }
        finish();
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return mSwipeRefreshLayout;
    }

    public final void setLoadingVisibility(int visibility) {
        try {
            // Each show schedules a hide after 5000 ms, posted to the UI thread, so the spinner
            // goes away even when the page never finishes loading.
            mloadingView.setVisibility(visibility);
            if (mloadingView.getVisibility() == View.VISIBLE) {
                if (mLoadingDrawable == null)
                    mLoadingDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                mloadingView.setImageDrawable(mLoadingDrawable);
                mLoadingDrawable.start();

                delayedTaskExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibility(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                // If the drawable was never created, this call throws, and the catch below prints
                // the exception and leaves the view hidden.
                mLoadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void openImageChooserIntent() {
        // GET_CONTENT with an image type; the chosen item comes back through onActivityResult with
        // INPUT_FILE_REQUEST_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), INPUT_FILE_REQUEST_CODE);
    }


    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode,
                                              Intent intent) {
        // The callback is delivered exactly once and then cleared. Null tells the WebView the
        // choice was canceled, which is the case for a non-OK result or a null intent.
        if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // Clip data yields one URI per picked item, but a non-null data string below
                // replaces them with a single URI; for example, three clip items plus a data
                // string deliver one URI.
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    private QfqBaseWebView getWebView() {
        return mWebView;
    }

    private Context getAppContext() {
        return this.mContext;
    }

    private JsAdBridge getAdManager() {
        return this.mAdManager;
    }

    public final void releaseNotificationKeys() {
        // Posts the finish event for this page's key, then removes the two callbacks under the
        // same conditions registerNotifications used to add them.
        EventBus.getInstance().dispatchDelayed("notification_popwindow_finish" + notificationKey, null);
        if (notificationKey != null && !DeviceUtils.isNullOrEmpty(mwebviewUrl)) {
            EventBus.getInstance().unregister(notificationKey);
            EventBus.getInstance().unregister("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey);
        }
    }

    /**
     * The toolbar mode hides buttons with INVISIBLE, which keeps their space, and always turns
     * pull-to-refresh off. The other mode uses GONE and can turn pull-to-refresh on. Any exception
     * ends the apply early and is only printed.
     */
    public void applyPageConfig(QfqPageConfig config) {
        // 根据配置产生页面
        if (config == null) {
            return;
        }
        try {
            if (config.getToolbar() != null) {
                // 返回键 标题 关闭键 刷新键 是否显示 有自定义颜色
                if (DeviceUtils.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                    rlToolbarView.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    // 修改工具条背景
                    rlToolbarView.setBackgroundColor(Color.parseColor(config.getToolbar().getToolbarBgColor()));
                }
                if (!DeviceUtils.isNullOrEmpty(config.getToolbar().getTitle())) {
                    mTitleTextView.setText(config.getToolbar().getTitle());
                    mTitleTextView.setVisibility(View.VISIBLE);
                } else {
                    mTitleTextView.setVisibility(View.GONE);
                }
                // 修改状态栏
                if (DeviceUtils.isNullOrEmpty(config.getToolbar().getToolbarBgColor())) {
                    // The status bar uses the toolbar color when one is given, and otherwise the
                    // same default color that startActivity sets.
                    DeviceUtils.setStatusBarStyle(this, false, "#ee4235", false);
                } else {
                    DeviceUtils.setStatusBarStyle(this, false, config.getToolbar().getToolbarBgColor(), false);
                }

                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        imageView_back.setVisibility(View.VISIBLE);
                    } else {
                        imageView_back.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        imageView_close.setVisibility(View.VISIBLE);
                    } else {
                        imageView_close.setVisibility(View.INVISIBLE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        imageView_refresh.setVisibility(View.VISIBLE);
                    } else {
                        imageView_refresh.setVisibility(View.INVISIBLE);
                    }
                    if (mSwipeRefreshLayout != null) {
                        mWebView.setSwipeRefreshLayout(mSwipeRefreshLayout, false);
                    }
                }
            } else {
                // 状态栏 可穿透或者不可穿透、状态栏颜色、内容变黑
                if (config.getStatusbar() != null) {
                    if (config.getStatusbar().isPenetrable()) {
                        // A penetrable status bar lets content run under it, so the toolbar is
                        // pushed down by the notch height in full screen and by the status bar
                        // height otherwise.
                        DeviceUtils.setStatusBarStyle(this, true, null,
                                config.getStatusbar().isDark());
                        // The cast requires the toolbar's parent in this layout to be a
                        // FrameLayout; any other parent throws, and the catch skips the rest of
                        // the config.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlToolbarView.getLayoutParams();
                        params.topMargin = AdHelper.isFullScreen(this) ? AdHelper
                                .getNotchHeight(this) : AdHelper
                                .getWindowStatus(this);
                        rlToolbarView.setLayoutParams(params);
                    } else {
                        if (!DeviceUtils.isNullOrEmpty(config.getStatusbar()
                                .getStatusbarColor())) {
                            DeviceUtils.setStatusBarStyle(this, false,
                                    config.getStatusbar().getStatusbarColor(),
                                    false);
                        }
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlToolbarView.getLayoutParams();
                        // A non-penetrable status bar needs no offset, so a margin left from an
                        // earlier penetrable config is reset to 0.
                        params.topMargin = 0;
                        rlToolbarView.setLayoutParams(params);
                    }
                }
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasBack()) {
                        imageView_back.setVisibility(View.VISIBLE);
                    } else {
                        imageView_back.setVisibility(View.GONE);
                    }
                    if (config.getButtonInfo().isHasClose()) {
                        imageView_close.setVisibility(View.VISIBLE);
                    } else {
                        imageView_close.setVisibility(View.GONE);
                    }
                    if (config.getButtonInfo().isHasRefresh()) {
                        imageView_refresh.setVisibility(View.VISIBLE);
                    } else {
                        imageView_refresh.setVisibility(View.GONE);
                    }
                    // 设置下拉刷新
                    if (mSwipeRefreshLayout != null) {
                        if (config.getButtonInfo().hasPullToRefresh()) {
                            mWebView.setSwipeRefreshLayout(mSwipeRefreshLayout, true);
                            // Pull-to-refresh asks the page to refresh itself through
                            // QFQ.pullToRefreshWeb instead of reloading the WebView.
                            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    getWebView().loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                }
                            });
                        } else {
                            mWebView.setSwipeRefreshLayout(mSwipeRefreshLayout, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerReceivers() {
        // 下载广播和微信分享广播
        CallbackReceive receiver = new CallbackReceive(mWebView, mWebHelper);
        downReceiver = receiver.new DownloadReceiver();
        IntentFilter downlodIf = new IntentFilter();
        downlodIf.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        // These are local broadcasts, so only senders inside this app reach the receivers;
        // onDestroy unregisters all three.
        LocalBroadcastManager.getInstance(this).registerReceiver(downReceiver, downlodIf);

        // 设置分享结果广播
        wxResultReceiver = receiver.new WxShareResultReceiver();
        IntentFilter shareIf = new IntentFilter();
        shareIf.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxResultReceiver, shareIf);

        // 设置壁纸下发成功广播
        wallpaperReceiver = receiver.new WallpaperReceiver();
        IntentFilter wallpaperIf = new IntentFilter();
        wallpaperIf.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperIf);
    }

    public static boolean traceStep(String info, float uptime, int voltage, long battery) {
        // Returns false for any arguments.
        return false;
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void traceEvent(long event, String action, float state) {
    }
}
