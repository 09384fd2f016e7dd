/*
 * Exposes native Android operations to page script through @JavascriptInterface methods:
 * clipboard, key-value storage, opening pages and apps, reward ads, sharing and event reports.
 * Each method resolves its Activity at call time through a weak reference to an ActivityHost, and
 * most pass that Activity and the script's arguments straight to PopupLauncher, DeviceUtils or the
 * ad managers. Script calls arrive on a WebView background thread, so showRewardVideo moves to the
 * UI thread before loadRewardAd builds the ad slot and attaches its listener. openOuterUrl and
 * openApp send an event report through reportEvent first and then start an intent.
 */
package ad.jsbridge;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.tool.activity.QfqPageAdActivity;
import app.sdk.core.tool.activity.QfqWebViewActivity;
import app.sdk.core.tool.activity.QfqX5WebViewActivity;
import app.webview.sdk.tool.inner.fragment.QfqWebViewFragment;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;
import app.sdk.core.tool.model.deliver.QfqRunningInfo;

import app.ad.sdk.core.AdManager;
import app.ad.sdk.core.FeedAd;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.PopupLauncher;
import app.device.SignUtil;
import app.device2.ToastUtils;
import ad.loader.EventBus;
import app.ui.host.ActivityHost;
import app.wallpaper.WallpaperHelper;

public class JsApiBridge {
    /**
     * Held weakly so the bridge alone never keeps the host reachable; every read through getHost
     * or getActivity can yield null once it is collected.
     */
    public WeakReference<ActivityHost> activityRef;

    public JsApiBridge(ActivityHost activity) {
        activityRef = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void copyText(String text) {
        // API 11 and later use the ClipData API, while older releases fall back to the deprecated
        // setText. Both branches dereference getActivity directly, so the host must still be alive
        // when script calls this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);

            // The clip carries no label, only the plain text from script.
            ClipData clipData = ClipData.newPlainText(null, text);
            clipboardManager.setPrimaryClip(clipData);
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(text);
        }
        // The confirmation toast is shown after either branch.
        ToastUtils.showShortToast(getActivity(), "复制成功，快去分享吧");
    }

    @JavascriptInterface
    public void exit() {
        // exit tolerates a collected host and then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @JavascriptInterface
    public String readData(String data) {
        // The argument is the storage key, matching the key that writeData stores under.
        return DeviceUtils.getStoredValue(data);
    }

    @JavascriptInterface
    public void writeData(String key, String data) {
        DeviceUtils.saveStoredValue(key, data);
    }

    @JavascriptInterface
    public void removeData(String key) {
        DeviceUtils.removeStoredValue(key);
    }

    @JavascriptInterface
    public int getVideoCountWithType(int type) {
        return AdSelector.getVideoCount(type);
    }

    @JavascriptInterface
    public String getMemberId() {
        return PopupLauncher.getCurrentModelId();
    }

    @JavascriptInterface
    public String getToken() {
        return PopupLauncher.getToken();
    }

    @JavascriptInterface
    public void openInnerUrl(String url, String title, String name) {
        PopupLauncher.openWebView(getActivity(), url, title, name);
    }


    @JavascriptInterface
    public void openX5InnerUrl(String url, String title, String name) {
        PopupLauncher.openX5WebView(getActivity(), url, title, name);
    }

    @JavascriptInterface
    public void popAdWindowFinish(String str) {
        PopupLauncher.closePopWindowNotify(str);
    }

    @JavascriptInterface
    public void synchronizeCoin(int coins) {
        // Both the user and its ext object must exist. Otherwise the coin value from script is
        // dropped without notice.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setCoin(coins);
        }
    }

    @JavascriptInterface
    public void synchronizeCash(double cash) {
        // Same guard as synchronizeCoin: without a user or ext, the cash value is dropped.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(cash);
        }
    }

    @JavascriptInterface
    public void openPageAd(String data) {
        try {
            // Only the "code" field is read. optString yields "" when it is absent, and that empty
            // value is still sent as the codeId extra. Malformed JSON is logged and no activity
            // starts.
            JSONObject jsonObject = new JSONObject(data);
            String option = jsonObject.optString("code");

            Intent intent = new Intent();
            intent.putExtra("codeId", option);
            intent.setClass(getActivity(), QfqPageAdActivity.class);
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openXqActivity(String JSONParam) {
        PopupLauncher.onPopShown(getActivity(), JSONParam);
    }

    @JavascriptInterface
    public void launchPluginType(String type) {
        PopupLauncher.handlePayOrDownloadJson(getActivity(), type);
    }

    @JavascriptInterface
    public boolean hasInstall(String appName, String pkgName) {
        return PopupLauncher.isAppInstalled(getActivity(), appName, pkgName);
    }

    @JavascriptInterface
    public void openOuterUrl(String url, String json) {
        // json is used only for the event report. reportEvent swallows its own parse failures, so
        // the VIEW intent starts even when json is invalid. If no app can handle the URL,
        // startActivity throws ActivityNotFoundException.
        reportEvent(json, "openOuterUrl", url, -1);
        Intent action = new Intent().setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse(url));
        getActivity().startActivity(action);
    }

    @JavascriptInterface
    public String getAppName() {
        try {
            // Resolves the app's label resource id from its own ApplicationInfo. Any failure ends
            // in the catch and returns null, including a label stored as a literal string, where
            // labelRes is 0.
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getActivity().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @JavascriptInterface
    public void openPopAdWindow(String json) {
        PopupLauncher.openPopAdWindow(getActivity(), json);
    }

    @JavascriptInterface
    public void openDyActivity(String json) {
        PopupLauncher.handleEmptyAction(getActivity(), json);
    }

    @JavascriptInterface
    public void showRewardVideo(final String codeId, final String taskJson) {
        // Reward ad loading runs on the UI thread. The Runnable captures only the two strings, and
        // the Activity is read again inside loadRewardAd.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd(codeId, taskJson);
            }
        });
    }

    @JavascriptInterface
    public void checkIfAppHasRunning(String pkgName, String opt, int timestamp, String callback) {
        QfqRunningInfo info = new QfqRunningInfo();
        info.pkgName = pkgName;
        info.timestamp = timestamp;
        info.opt = opt;
        info.callback = callback;
        // The handler depends on the host's concrete type. The two WebView activities and the
        // fragment each take the info through a differently named method, and any other host
        // ignores it. The fragment case tests the host object itself rather than its Activity.
        if (getActivity() instanceof QfqWebViewActivity) {
            ((QfqWebViewActivity) getActivity()).showRunningInfo(info);
        } else if (getActivity() instanceof QfqX5WebViewActivity) {
            ((QfqX5WebViewActivity) getActivity()).applyRunningInfo(info);
        } else if (activityRef.get() instanceof QfqWebViewFragment) {
            ((QfqWebViewFragment) activityRef.get()).handleRunningInfo(info);
        }
    }

    @JavascriptInterface
    public String sign(String params) {
        return PopupLauncher.mapPopKey(params);
    }

    @JavascriptInterface
    public void downloadApp(String url, String name, String activation, String code) {
        PopupLauncher.startDownload(getActivity(), url, name, activation, code);
    }

    @JavascriptInterface
    public void gameAdWindowFinish(String name) {
        String type = "notification_popwindow_finish";
        // The event name is the fixed prefix followed by the MD5 of name. A listener must register
        // under that same concatenation to receive "close".
        String suffix = SignUtil.md5(name);
        EventBus.getInstance().dispatch(type + suffix, "close");
    }

    @JavascriptInterface
    public void openWallpaperSetting() {
        WallpaperHelper.getInstance().requestLiveWallpaper(getActivity(), 1);
    }

    @JavascriptInterface
    public void openWechatMicrApp(String appId, String path) {
        // Guards against AdManager having no instance; in that case the request is dropped.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().openMiniProgram(appId, path);
        }
    }

    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        // Checks the usage-stats app op for this app's own uid. It returns false with no host and
        // true if the package lookup throws NameNotFoundException. Otherwise it returns true only
        // for MODE_ALLOWED, so MODE_DEFAULT and MODE_IGNORED both count as not granted.
        Context context = getActivity();
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            result = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return result;
    }

    @JavascriptInterface
    public void openApp(String activation, String packageName) {
        // packageName is the string reportEvent parses as JSON, and activation is reported as the
        // parameter value.
        reportEvent(packageName, "openApp", activation, -1);
        if (activation.contains("://")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(activation));
            // NEW_TASK with RESET_TASK_IF_NEEDED brings the target up in its own task, with the
            // task reset if it already exists.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getActivity().startActivity(intent);
        } else {
            Intent intent;
            intent = getActivity().getPackageManager().getLaunchIntentForPackage(activation);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void share(String channel, String type, String title, String desc) {
        // These public fields keep the last share request, and they are written before the channel
        // is checked.
        shareTitle = title;
        shareDesc = desc;
        shareChannel = channel;
        String qrUrl = "https://app.example/share/qrcode/" + AdSdkManager.getInstance().getUserId();
        // "wechat" and "moment" reach the same reflectively loaded sharer and differ only in the
        // int passed, 100 versus 200. Any other channel does nothing.
        if ("wechat".equals(shareChannel)) {
            try {
                Class<?> qfqShareWx = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor<?>[] constructors = qfqShareWx.getDeclaredConstructors();
                // Every declared constructor is made accessible and then invoked with no
                // arguments. If the class is absent or any reflective step throws, the catch ends
                // the share silently.
                AccessibleObject.setAccessible(constructors, true);
                for (Constructor<?> constructor : constructors) {
                    if (constructor.isAccessible()) {
                        Object e = constructor.newInstance();
                        Method method = qfqShareWx.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        method.invoke(e, getActivity(), 100, type);
                    }
                }
            } catch (Exception e) {
                // share failures are ignored
            }
        } else if ("moment".equals(shareChannel)) {
            try {
                Class<?> qfqShareWx = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor<?>[] constructors = qfqShareWx.getDeclaredConstructors();
                AccessibleObject.setAccessible(constructors, true);
                for (Constructor<?> constructor : constructors) {
                    if (constructor.isAccessible()) {
                        Object e = constructor.newInstance();
                        Method method = qfqShareWx.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        method.invoke(e, getActivity(), 200, type);
                    }
                }
            } catch (Exception e) {
                // share failures are ignored
            }
        }
    }

    public String shareTitle;
    public String shareDesc;
    public String shareChannel;


    /**
     * Returns null once the host has been collected; otherwise it returns whatever Activity the
     * host reports.
     */
    public final Activity getActivity() {
        ActivityHost host = getHost();
        if (host != null) {
            return host.getHostActivity();
        }
        return null;
    }

    /** The page host, or null once it has been collected. */
    private ActivityHost getHost() {
        // Also tolerates a null reference field, which the constructor never leaves.
        return activityRef != null ? activityRef.get() : null;
    }

    public final void loadRewardAd(String codeId, String taskJson) {
        // actionId and taskId stay empty when taskJson is null, empty or unparsable, and either
        // one is empty when its key is missing.
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isNullOrEmpty(taskJson)) {
            try {
                JSONObject jsonObject = new JSONObject(taskJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The slot requests a 1080x1920 view and carries the SDK's current user id alongside the
        // parsed task fields.
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(1080, 1920);

        QfqAdSlot qfqAdSlot = builder.userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        // With ads turned off, the host's dialog is dismissed and no ad is created.
        if (!DeviceUtils.isAdTurnOn()) {
            ActivityHost host = getHost();
            if (host != null) {
                host.dismissDialog();
            }
            return;
        }

        // When the factory returns null, the method returns without dismissing the dialog or
        // attaching a listener.
        FeedAd feedAd = AdManager.getInstance().createRewardAd(qfqAdSlot, getActivity());
        if (feedAd == null) {
            return;
        }
        // Only reward verification acts: it dismisses the host's dialog if the host is still
        // alive. Errors, skips and the other callbacks take no action here.
        feedAd.setAdListener(new FeedAd.RewardAdCallback() {
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onAdStatus(String flag) {

            }

            @Override
            public void onRewardVerify() {
                ActivityHost host = getHost();
                if (host != null)
                    host.dismissDialog();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVerifyResult(int errorCode, String errorMsg, String rewardName, String amount) {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }
        });
    }

    /**
     * optString returns "" for a missing key, so each null check passes the read value through.
     * bindWallStatus maps to the return value as follows: a negative number gives "", a positive
     * one gives "1" and zero gives "0". Both callers pass -1, which yields "". Parse and reporting
     * failures are logged and swallowed, so callers always continue.
     */
    public void reportEvent(String jsonStr, String methodStr, String paramStr, int bindWallStatus) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            QfqEventReporter.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"))
                    .className("QFQ2019")
                    .methodName(methodStr)
                    .paramValue(paramStr)
                    .returnValue(bindWallStatus < 0 ? "" : (bindWallStatus > 0 ? "1" : "0"))
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
