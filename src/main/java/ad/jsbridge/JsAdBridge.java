/*
 * Exposes methods a WebView page can call to report that it is shown, push page config, play video
 * ads and open dialogs, and forwards each call to an ActivityHost, PopupLauncher or
 * QfqAdLoaderUtil. The host and an optional Fragment are held weakly. getActivity resolves the
 * Activity from the Fragment first, then from the host. Calls that load ads or open the video
 * dialog are posted to that Activity's UI thread through runOnUiThread, and they are dropped when
 * neither reference still yields an Activity.
 */
package ad.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ad.reward.dialog.ResultCallback;
import app.device.PopupLauncher;
import app.ui.host.ActivityHost;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;

/**
 * 网页里的 "QFQ" 对象：页面显示、页面配置、视频广告、拉起视频弹窗和气泡弹窗。
 * 视频广告的结果经宿主回到网页：关闭时 QFQ.onVideoAdClose(json)，出错时 QFQ.onVideoAdError()。
 */
public class JsAdBridge {
    /**
     * Held weakly so the bridge, which the WebView keeps, does not keep the host alive; every use
     * checks get() for null.
     */
    public final WeakReference<ActivityHost> hostRef;
    /**
     * Stays null until setFragment is called, and getActivity then falls back to the host.
     */
    public WeakReference<Fragment> fragmentRef;

    public JsAdBridge(ActivityHost host) {
        hostRef = new WeakReference<>(host);
    }

    public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * 页面已显示：之后每次回到页面时宿主调用 onShow()
     */
    @JavascriptInterface
    public void pageShown() {
        ActivityHost host = hostRef.get();
        if (host != null) {
            host.finishActivity();
        }
    }

    /**
     * 运行中修改原生标题栏、状态栏和按钮（QfqPageConfig 的 JSON）
     */
    @JavascriptInterface
    public void setPageConfig(String configJson) {
        ActivityHost host = hostRef.get();
        if (host != null) {
            host.showText(configJson);
        }
    }

    @JavascriptInterface
    public void showVideoAd(final int adType, final String adCode) {
        // JavaScript interface calls arrive off the main thread, so the ad load is posted to the
        // UI thread and passes no extra callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showVideoAdWithType(adType, adCode, null);
            }
        });
    }

    /**
     * 先弹出拉起视频的提示弹窗（type 1 或 2），adConfig.time 秒后播放视频广告
     */
    @JavascriptInterface
    public void showVideoDialog(final int type, final String modelJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityHost host = hostRef.get();
                if (host != null) {
                    host.onResultCode(type, modelJson);
                }
            }
        });
    }

    /**
     * 打开气泡弹窗：0 普通，1 红包，2、3 红包气泡，4、5 领取弹窗。fromUrl 为本页地址，弹窗的按钮事件回到本页
     */
    @JavascriptInterface
    public void showPopWindow(int type, String fromUrl, String config) {
        Activity activity = getActivity();
        if (activity != null) {
            PopupLauncher.openPopWindowByType(type, fromUrl, activity, config);
        }
    }

    /**
     * 播放视频广告（4 激励视频，5 全屏视频），结果交给宿主转给网页，再交给 callback（可为空）
     */
    public void showVideoAdWithType(final int adType, final String adCode, final ResultCallback callback) {
        // On success the host's showToast receives the JSON from videoResult; otherwise
        // refreshView is called. In both cases the caller's callback runs after the host, and it
        // runs even when the host is gone.
        QfqAdLoaderUtil.loadAdByType(getActivity(), adType, adCode, new ResultCallback() {
            @Override
            public void onResult(boolean success, String key) {
                ActivityHost host = hostRef.get();
                if (host != null) {
                    if (success) {
                        host.showToast(videoResult(adType, adCode));
                    } else {
                        host.refreshView();
                    }
                }
                if (callback != null) {
                    callback.onResult(success, key);
                }
            }
        });
    }

    /**
     * For adType 4 and adCode "a1" this returns {"adType":4,"adCode":"a1"}; it returns null only
     * if JSONObject rejects a value.
     */
    public static String videoResult(int adType, String adCode) {
        try {
            return new JSONObject().put("adType", adType).put("adCode", adCode).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public Activity getActivity() {
        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        if (fragment != null) {
            return fragment.getActivity();
        }
        ActivityHost host = hostRef.get();
        return host != null ? host.getHostActivity() : null;
    }

    public void runOnUiThread(Runnable task) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }
}
