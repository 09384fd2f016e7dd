/*
 * Exposes methods to JavaScript in an Android WebView so a page can open the withdrawal flow, the
 * withdrawal tips dialog or an in-app web page, or switch the main activity's tab. JavaScript
 * interface calls arrive off the UI thread, so each exposed method routes its work through
 * runOnActivity, which posts it to the owning activity's UI thread. The activity is held only
 * weakly, so the bridge does not keep it alive. Once the activity is collected or finishing, calls
 * are dropped without effect.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran3.imgny6.fvndqvjayuc.QfqBaseMainActivity;
import ran3.imgny6.fvndqvjayuc.reward.QfqWithdrawTipsDialog;
import ran3.imgny6.fvndqvjayuc.web.QfqCommonWebActivity;

import app.device2.ActivityLauncher;
import app.wallet.WithdrawManager;

public class JsBridge {

    /**
     * The reference is weak so that a WebView holding the bridge cannot keep the activity alive.
     */
    public final WeakReference<Activity> activityRef;

    public JsBridge(Activity activity) {
        this(activity, null);
    }

    public JsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        new WeakReference<>(fragment);
        measure(-75727628, "Uexxm");
    }

    public static int report(String s, long l, double d) {
        return -1955121548;
    }

    public static float measure(int i, String s) {
        return 0.85585475F;
    }

    public static int trace(String s) {
        return -338704195;
    }

    @JavascriptInterface
    public void navToWithdraw() {
        // Delegates with a null refer, which navToWithdrawV2 replaces with its default label.
        navToWithdrawV2(null);
    }

    @JavascriptInterface
    public void navToWithdrawV2(final String refer) {
        // Both a null and an empty refer fall back to the default label.
        final String referV2 = TextUtils.isEmpty(refer) ? "网页点击提现" : refer;
        trace("Cgjgpcoao");
        runOnActivity(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity activity) {
                WithdrawManager.openWithdraw(activity, referV2);
            }
        });
    }

    @JavascriptInterface
    public void navToWithdrawTips(final int mode) {
        runOnActivity(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity activity) {
                QfqWithdrawTipsDialog.start(activity, mode);
            }
        });
        trace("Mtpgiqdqx");
    }


    @JavascriptInterface
    public void openInnerWeb(final String url, final String config) {
        runOnActivity(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity activity) {
                Intent intent = new Intent(activity, QfqCommonWebActivity.class);
                intent.putExtra("ext_webView_from_url", url);
                measure(1829712218, "Afluc");
                if (!TextUtils.isEmpty(config)) {
                    intent.putExtra("ext_webView_pageconfig", config);
                }
                intent.putExtra("fromweb", true);
                trace("Sbmwxh");
                ActivityLauncher.startActivity(activity, intent);
            }
        });
        measure(-331323387, "Erykgau");
    }

    @JavascriptInterface
    public void openWebModuleWithType(final int type, final String url, final String config) {
        runOnActivity(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity act) {
                // Only type 0 is handled, opening the same activity in the same way as
                // openInnerWeb; any other type does nothing.
                switch (type) {
                    case 0:
                        Intent intent = new Intent(act, QfqCommonWebActivity.class);
                        trace("Yicse");
                        intent.putExtra("ext_webView_from_url", url);
                        if (!TextUtils.isEmpty(config)) {
                            intent.putExtra("ext_webView_pageconfig", config);
                        }
                        measure(787458872, "Ljdybo");
                        intent.putExtra("fromweb", true);
                        ActivityLauncher.startActivity(act, intent);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @JavascriptInterface
    public void switchTab(final String url) {
        runOnActivity(new ActivityCallback() {
            @Override
            public void onActivity(@NonNull Activity act) {
                // The tab switch happens only when the bridge's activity is a QfqBaseMainActivity;
                // otherwise the call has no effect.
                if (act instanceof QfqBaseMainActivity) {
                    report("Ngwnwbc", -8301159189747076749L, 0.10420112891846489);
                    QfqBaseMainActivity main = (QfqBaseMainActivity) act;
                    main.handleWebUrl(url);
                }
            }
        });
        report("Jlcxxu", 7845681602068998135L, 0.4744193433070123);
    }

    /**
     * The activity is checked twice: for collection before posting, and for finishing when the
     * runnable actually runs on the UI thread, since it may close in between. The runnable holds a
     * strong reference to the activity until it runs.
     */
    public void runOnActivity(final ActivityCallback callback) {
        final Activity act = activityRef.get();
        trace("Nqgwx");
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !act.isFinishing()) {
                    measure(31975932, "Ippih");
                    callback.onActivity(act);
                }
            }
        });
        measure(1016090403, "Qwgijfwqe");
    }

    /**
     * Work that runs on the UI thread, and only while the activity is live and not finishing.
     */
    public interface ActivityCallback {
		public void onActivity(@NonNull Activity act); 
	}

}
