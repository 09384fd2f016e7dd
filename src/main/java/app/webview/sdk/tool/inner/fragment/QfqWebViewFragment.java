/*
 * Hosts a web page in an embedded WebView and connects it to native ad dialogs, image picking,
 * local broadcasts and an event bus. onCreate reads the page URL and a JSON page config from the
 * arguments or from restored state. onCreateView then binds the views, applies the config to the
 * toolbar and pull-to-refresh, registers receivers and event-bus callbacks, and loads the page
 * once a user lookup returns. Page script reaches native code through two JavaScript interfaces,
 * and native code calls back into the page by loading "javascript:" URLs. Receivers are torn down
 * in onDestroyView and event-bus keys in onDestroy.
 */
package app.webview.sdk.tool.inner.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.webview.sdk.R;
import app.sdk.core.tool.activity.dialog.QfqVideoDialog1Activity;
import app.sdk.core.tool.activity.dialog.QfqVideoDialog2Activity;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqPageConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;
import app.sdk.core.tool.model.deliver.QfqPullVideoDialog2Model;
import app.sdk.core.tool.model.deliver.QfqPullVideoDialogModel;
import app.sdk.core.tool.model.deliver.QfqRunningInfo;
import app.sdk.core.tool.receive.callback.CallbackReceive;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqBaseX5WebView;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqNetErrorView;

import ad.jsbridge.JsAdBridge;
import ad.jsbridge.JsApiBridge;
import sdk.ad.core.main.config.AdSdkManager;
import ad.callback.ActivityProvider;
import ad.loader.AdWebBridge;
import ad.loader.DelayedTaskRunner;
import ad.loader.EventBus;
import app.ui.host.ActivityHost;
import app.ads.AdHelper;
import app.device.DeviceUtils;
import app.device.ServerUrls;
import app.device.SignUtil;
import app.device2.ToastUtils;
import app.device.UsageAccessUtil;

import ad.sdk.core.base.TaskFactory;
import app.ad.sdk.core.AdManager;

import ui.loading.LoadingDrawable;

/**
 * Implements ActivityHost and ActivityProvider so the bridges and helpers built in onCreateView
 * can reach the host activity, this fragment and its WebView through these overrides.
 */
@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class QfqWebViewFragment extends Fragment implements ActivityHost, ActivityProvider {

    /**
     * Counts onBecomeVisible calls. Together with shown, it decides when "onShow()" is pushed into
     * the page.
     */
    public int visibleCount = 0;
    /**
     * Set to true only by the first finishActivity call. Until then, pause, resume and onShow are
     * withheld from the WebView.
     */
    public boolean shown = false;
    /**
     * Captured in onAttach and used for broadcasts, intents, toasts and finishing. It is null
     * before attach.
     */
    public Activity activity;
    public QfqBaseX5WebView webView;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public RelativeLayout toolbarRl;
    public ImageView backIv, closeIv, refreshIv;
    public JsApiBridge jsApiBridge;
    /**
     * Pending file-chooser callbacks from the two WebChromeClient entry points. Each is nulled
     * after it delivers, so the same callback is never answered twice.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackAboveL;
    /**
     * Last Referer header seen by shouldInterceptRequest. It is added to later http(s)
     * navigations, and only the non-reflection client updates it.
     */
    public String referer;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView loadingIv;
    /**
     * Guards loadPage so the first load happens at most once per instance.
     */
    public boolean pageLoaded;
    /**
     * Stored by handleRunningInfo so the check can be re-run when request code 17 returns.
     */
    public QfqRunningInfo runningInfo;
    /**
     * MD5 of fromUrl, used as the event-bus key, both bare and with a prefix. unregisterListeners
     * needs it to remove the same keys.
     */
    public String signedKey;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;
    public String fromUrl;
    public QfqPageConfig pageConfig;
    /**
     * Schedules the delayed video-ad calls and the loading indicator's 5-second auto-hide.
     */
    public DelayedTaskRunner delayedTask;
    public JsAdBridge jsAdBridge;
    public LoadingDrawable loadingDrawable;

    /**
     * Request code 10000 comes from openImageChooser. Code 17 re-runs the app-running check with
     * the last saved info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // Nothing is waiting for a file, so the result is dropped.
            if (uploadCallback == null && uploadCallbackAboveL == null) return;
            // The result is null on cancel or when no Intent came back. The single-URI callback
            // then receives null.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

            // The multi-URI callback wins when both are set. It parses ClipData itself in
            // onFileChooserResult, while the older path only gets data.getData().
            if (uploadCallbackAboveL != null) {
                onFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 17) {
            handleRunningInfo(runningInfo);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. Any other Context throws ClassCastException
        // here.
        activity = (Activity) context;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView so pageConfig and fromUrl exist when applyPageConfig and
        // loadPage read them.
        readArguments(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bridges must exist before bindViews, because addJsInterfaces at its end registers
        // them. registerReceivers also passes jsApiBridge on.
        jsApiBridge = new JsApiBridge(this);
        jsAdBridge = new JsAdBridge(this);
        jsAdBridge.setFragment(this);
        // Created before bindViews, because onPageStarted can call setLoadingVisibility, which
        // posts to delayedTask.
        delayedTask = new DelayedTaskRunner();
        View view = inflateLayout(inflater);
        bindViews(view);
        applyPageConfig(pageConfig);

        // 使用系统杀掉后的恢复Fragment的方式
        if (savedInstanceState != null) {
            // After a restore with no user token, the activity is finished. Setup below still runs
            // for this view.
            if (AdSdkManager.getInstance().getUserToken() == null) {
                activity.finish();
            }
        }

        // Order matters: receivers need the bound webView, events need fromUrl from readArguments,
        // and the load comes last.
        registerReceivers();
        registerEvents();
        checkUserAndLoad();


        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 被系统回收后重建时从这里读回地址和页面配置
        outState.putAll(getArguments());
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the same LocalBroadcastManager used in registerReceivers. The null
        // checks cover a view torn down before registration ran.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        if (downloadReceiver != null) manager.unregisterReceiver(downloadReceiver);
        if (wxShareReceiver != null) manager.unregisterReceiver(wxShareReceiver);
        if (wallpaperReceiver != null) manager.unregisterReceiver(wallpaperReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Event-bus keys are removed here, in onDestroy, not in onDestroyView.
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed only after finishActivity has set shown.
        if (shown && webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown && webView != null)
            webView.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResultCode(int type, String params) {
        // Type 1 and type 2 follow the same flow with different models and dialog activities:
        // parse the JSON, open the dialog, then schedule the video ad. Any other type is ignored.
        if (type == 1) {
            if (!DeviceUtils.isNullOrEmpty(params)) {
                try {
                    JSONObject obj = new JSONObject(params);
                    final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                    // Any exception from parsing through scheduling is swallowed by the catch
                    // below, so a bad payload simply does nothing.
                    model.jsonToObject(obj);
                    if (!DeviceUtils.isNullOrEmpty(params)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(getActivity(), QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    // The delay is adConfig.time seconds converted to milliseconds. For example,
                    // time 3 fires the ad call after 3000 ms, and the dialog opens right away.
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jsAdBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);

                } catch (Exception ignored) {
                }
            }
        } else if (type == 2) {
            if (!DeviceUtils.isNullOrEmpty(params)) {
                try {
                    JSONObject obj = new JSONObject(params);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(obj);
                    // Each dialog activity gets its own extra key, "ext_pull_video_dialog_2_model"
                    // here and "ext_pull_video_dialog_model" for type 1.
                    if (!DeviceUtils.isNullOrEmpty(params)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(getActivity(), QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    delayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jsAdBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);

                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Wired to the net-error view's reload button in bindViews.
     */
    public final View.OnClickListener reloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Given to the back icon, so its taps are consumed with no action.
     */
    public final View.OnClickListener emptyListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    /**
     * Finds the views, attaches the error view and its button to the WebView's fields, and sets
     * the clients. Pull-to-refresh starts disabled; applyPageConfig may turn it on later.
     */
    public final void bindViews(View view) {
        toolbarRl = (RelativeLayout) view.findViewById(R.id.toolbar_rl);
        webView = (QfqBaseX5WebView) view.findViewById(R.id.tbsWebview);
        backIv = (ImageView) view.findViewById(R.id.back_iv);
        closeIv = (ImageView) view.findViewById(R.id.close_iv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        refreshIv = (ImageView) view.findViewById(R.id.refresh_iv);
        loadingIv = (ImageView) view.findViewById(R.id.loadingIv);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        webView.netErrorView = (QfqNetErrorView) view.findViewById(R.id.netErrorView);
        webView.netErrorView.reloadButton = (Button) view.findViewById(R.id.reloadPageBtn);
        backIv.setOnClickListener(emptyListener());
        closeIv.setOnClickListener(closeListener());
        refreshIv.setOnClickListener(refreshListener());
        webView.netErrorView.reloadButton.setOnClickListener(reloadListener());

        // On vivo devices at SDK 25 or lower, a minimal client goes on the inner system WebView.
        // Any exception, such as a missing field, is swallowed and leaves no custom client. This
        // path has no onPageStarted, error view or Referer capture.
        if (DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoOs()){
            try {
                // sets the client on the system WebView held in field "g"
                Field g = webView.getClass().getDeclaredField("g"); //NoSuchFieldException
                g.setAccessible(true);
                android.webkit.WebView gw = (android.webkit.WebView) g.get(webView);
                gw.setWebViewClient(new android.webkit.WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView webview, String url) {
                        // http(s) links reload in the outer webView with the captured referer.
                        // Other schemes go to an ACTION_VIEW intent, with a toast when no app
                        // resolves it. Returning true always stops the WebView navigating by
                        // itself.
                        if (url.startsWith("http") || url.startsWith("https")) {
                            HashMap<String, String> extraHeaders = new HashMap<String, String>();
                            if (!TextUtils.isEmpty(referer)) {
                                extraHeaders.put("referer", referer);
                                webView.loadUrl(url, extraHeaders);
                            } else {
                                webView.loadUrl(url, extraHeaders);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                                ToastUtils.showShortToast(activity, "应用未安装");
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                QfqWebViewFragment.this.startActivity(intent);
                            }
                        }
                        return true;
                    }
                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        setLoadingVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        super.onPageFinished(view, url);
                    }
                });
            }catch (Exception e){

            }

        }else{
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                    // Same routing as the reflection path, except the load goes through the
                    // WebView passed to the callback.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        HashMap<String, String> extraHeaders = new HashMap<String, String>();
                        if (!TextUtils.isEmpty(referer)) {
                            extraHeaders.put("referer", referer);
                            webview.loadUrl(url, extraHeaders);
                        } else {
                            webview.loadUrl(url, extraHeaders);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            ToastUtils.showShortToast(activity, "应用未安装");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            QfqWebViewFragment.this.startActivity(intent);
                        }
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    setLoadingVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each page start shows the loading indicator and clears an earlier error
                    // view.
                    setLoadingVisibility(View.VISIBLE);
                    webView.netErrorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(webview, request, error);
                    // From API 23, only main-frame failures show the error view; subresource
                    // errors are ignored. Below 23, the int-code overload further down handles it,
                    // so one overload acts per API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                        webView.showError(activity, error.getErrorCode());
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(webView, request, errorResponse);
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request) {
                    request.getUrl().toString();
                    // Remembers any Referer the page sends so shouldOverrideUrlLoading can reuse
                    // it. The request itself passes through unchanged.
                    Map<String, String> headers = request.getRequestHeaders();
                    if (headers.containsKey("Referer")) {
                        referer = headers.get("Referer");
                    }

                    return super.shouldInterceptRequest(webView, request);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    super.onReceivedError(webView, i, s, s1);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        QfqWebViewFragment.this.webView.showError(activity, i);
                    }
                }

            });
        }

        // Both chooser entry points store their callback and open the image picker. The answer
        // comes back through onActivityResult with code 10000.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int newProgress) {
                super.onProgressChanged(webview, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                uploadCallback = valueCallback;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                uploadCallbackAboveL = valueCallback;
                openImageChooser();
                // Returning true tells the WebView the stored callback will be answered later.
                return true;
            }

        });

        addJsInterfaces();
    }



    public void onBecomeHidden() {
        if (webView != null) {
            // Tells the page it was hidden through the QFQ namespace.
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    @Override
    public void sendEvent(String name, int status) {
        // For example, name "onPay" with status 1 gives "javascript:onPay('1')". The load is
        // posted to the UI thread because WebView calls must run there.
        final String str = "javascript:" + name + "('" + status + "')";
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QfqWebViewFragment.this.getWebView().loadUrl(str);
            }
        });
    }

    public final View.OnClickListener closeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
    }

    /**
     * On RESULT_OK, ClipData items fill the array; for example, two picked images give two URIs. A
     * non-null data string then replaces that with a single URI. Cancel delivers null, which still
     * ends the page's chooser request.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && uploadCallbackAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadCallbackAboveL.onReceiveValue(results);
            uploadCallbackAboveL = null;
        }
    }

    @Override
    public void refreshView() {
        // Forwards to AdWebBridge.videoAdError with this WebView, whatever the method name says.
        AdWebBridge.videoAdError(webView);
    }

    public void applyStatusBar() {
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            // The status-bar style follows the config's statusbar dark flag and is skipped when
            // either object is null.
            DeviceUtils.setStatusBarStyle(getActivity(), true, null, pageConfig.getStatusbar().isDark());
        }
    }

    public final View inflateLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout's root layout_* attributes are not applied.
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    public final View.OnClickListener refreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once on each tap, then reloads.
                Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotate);
                webView.reload();
            }
        };
    }

    /**
     * The parameter shadows the field, and applyStatusBar reads the field. The toolbar's top
     * margin becomes the notch height in fullscreen, or otherwise the value from
     * AdHelper.getWindowStatus. Any exception is printed and skips the remaining steps.
     */
    public void applyPageConfig(QfqPageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                applyStatusBar();

                FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                int distance = 0;

                distance = AdHelper.isFullScreen(activity) ? AdHelper.getNotchHeight(activity) : AdHelper.getWindowStatus(activity);

                toolbarParams.topMargin=distance;
                toolbarRl.setLayoutParams(toolbarParams);

                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }

                    // Returns before pull-to-refresh is configured; the refresh icon has already
                    // been set.
                    if (swipeRefreshLayout == null) return;
                    if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                        //下拉刷新监听
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // The swipe gesture only calls the page's QFQ.pullToRefreshWeb, so
                                // the page decides what to reload.
                                webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call is counted. The page gets onShow() only once shown is true; earlier calls are only
     * counted, and finishActivity replays one onShow() for them.
     */
    public void onBecomeVisible() {
        visibleCount += 1;
        if (webView != null && shown && visibleCount > 0) {
            webView.loadUrl("javascript:onShow()");
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Despite its name, it only marks the page as shown the first time. It fires one onShow() if
     * onBecomeVisible had already run; later calls do nothing.
     */
    @Override
    public void finishActivity() {
        if (!shown) {
            shown = true;
            if (visibleCount > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }
    }

    /**
     * Both callbacks are keyed by the MD5 of fromUrl, so nothing is registered when fromUrl is
     * empty. Dialog button data goes to QFQ.onDialogButtonClick along with fromUrl.
     */
    public final void registerEvents() {
        if (!DeviceUtils.isNullOrEmpty(fromUrl)) {
            signedKey = SignUtil.md5(fromUrl);
            EventBus.getInstance().register(signedKey, new EventBus.EventCallback() {
                @Override
                public void onEvent(String data) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + data + "','" + fromUrl + "')");
                }
            });
            EventBus.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + signedKey,
                    new EventBus.EventCallback() {
                        @Override
                        public void onEvent(String data) {
                            webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                        }
                    });
        }
    }

    public final void registerReceivers() {
        // One CallbackReceive wraps webView and jsApiBridge. It must run after bindViews, and its
        // three inner receivers each listen for one local broadcast action.
        CallbackReceive receive = new CallbackReceive(webView, jsApiBridge);
        {
            downloadReceiver = receive.new DownloadReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
            LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, mIntentFilter);
        }

        {
            wxShareReceiver = receive.new WxShareResultReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
            LocalBroadcastManager.getInstance(activity).registerReceiver(wxShareReceiver, mIntentFilter);
        }

        {
            wallpaperReceiver = receive.new WallpaperReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WALLPAPER_OPEN_SUCCESS");
            LocalBroadcastManager.getInstance(activity).registerReceiver(wallpaperReceiver, intentFilter);
        }

    }


    /**
     * Restored state takes precedence over arguments. A fresh instance must have arguments set, or
     * getString runs on null.
     */
    public final void readArguments(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String pageJson;
        if (savedInstanceState != null) {
            pageJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageJson = arguments.getString("ext_webView_pageconfig");
            fromUrl = arguments.getString("ext_webView_from_url");
       }
        //保存用户的url
        if (!DeviceUtils.isNullOrEmpty(fromUrl)) {
            // Persisted so getDefaultUrl can fall back to the last non-empty URL.
            MMKV.defaultMMKV().encode("FROM_URL", fromUrl);
        }

        if (!DeviceUtils.isNullOrEmpty(pageJson)){
            // Gson throws on malformed JSON, and nothing here catches it, so it escapes onCreate.
            pageConfig = new Gson().fromJson(pageJson, QfqPageConfig.class);
        }
    }

    public void addJsInterfaces() {
        // QFQ and QFQ2019 are the names page script calls, and also the targets of the
        // "javascript:QFQ..." strings loaded elsewhere here.
        webView.addJavascriptInterface(jsAdBridge, "QFQ");
        webView.addJavascriptInterface(jsApiBridge, "QFQ2019");
    }


    public final void checkUserAndLoad() {
        if (AdManager.getInstance().getUserInfo() == null) {
            // The load waits only for the user request to finish; success and failure both go on
            // to loadPage.
            AdManager.getInstance().requestUser(new TaskFactory.ActionCallback<QfqUserInfo>() {
                @Override
                public void onSuccess(QfqUserInfo userInfo, String message) {
                    loadPage();
                }

                @Override
                public void onFailure(String message) {
                    loadPage();
                }
            });
        } else {
            loadPage();
        }
    }

    public final void loadPage() {
        if (pageLoaded) return;
        // With no page config, fromUrl is ignored and getDefaultUrl is used. With a config,
        // fromUrl is loaded as given.
        if (pageConfig == null) {
            webView.loadUrl(getDefaultUrl());
        } else {
            webView.loadUrl(fromUrl);
        }
        pageLoaded = true;
    }

    @Override
    public void showToast(String message) {
        // Forwards the message to AdWebBridge.closeVideoAd rather than showing a toast.
        AdWebBridge.closeVideoAd(webView, message);
    }

    @Override
    public void showText(String text) {

    }

    public final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser result returns with request code 10000, which onActivityResult routes to the
        // pending upload callback.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    @Override
    public void dismissDialog() {
        // Forwards to AdWebBridge.closeRewardVideo for this WebView.
        AdWebBridge.closeRewardVideo(webView);
    }

    /**
     * Showing starts the lazily created, reused drawable and schedules a hide after 5000 ms on the
     * UI thread. Every show schedules its own hide, and earlier ones still fire. Hiding stops the
     * drawable, and any exception is printed.
     */
    public final void setLoadingVisibility(int v) {
        try {
            loadingIv.setVisibility(v);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null)
                    loadingDrawable = new LoadingDrawable(
                            getResources(), R.drawable.qfq_loading);
                loadingIv.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                delayedTask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibility(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final String getDefaultUrl() {
        // The last saved FROM_URL wins. Otherwise the base URL is used, swapped for the test base
        // URL when appConfig exists and is enabled.
        String savedUrl = MMKV.defaultMMKV().decodeString("FROM_URL");
        if (!DeviceUtils.isNullOrEmpty(savedUrl)) {
            return savedUrl;
        } else {
            String url = ServerUrls.baseUrl;
            if (AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isEnabled()) {
                url = ServerUrls.testBaseUrl;
            }
            return url;
        }
    }


    public void handleRunningInfo(QfqRunningInfo info) {
        // Stored so the request code 17 result can repeat the check. This fragment is passed as
        // the callback host.
        this.runningInfo = info;
        UsageAccessUtil.checkIsAppRunning(info, this);
    }

    public final void unregisterListeners() {
        // Uses the same condition as registerEvents, so only keys that were registered are
        // removed.
        if (signedKey != null && !DeviceUtils.isNullOrEmpty(fromUrl)) {
            EventBus.getInstance().unregister(signedKey);
            EventBus.getInstance().unregister("NOTIFICATION_QFQ_IN_BACKGROUND" + signedKey);
        }
    }

    public  SwipeRefreshLayout getSwipeRefreshLayout(){
        return swipeRefreshLayout;
    }

    @Override
    public Fragment getFragment() {
        // Supplies this fragment to callers that hold it as an ActivityProvider.
        return this;
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }
}
