/*
 * Web view fragment that tracks whether the user can see it and ties pull-to-refresh to the web
 * view's scroll position. onResume, onPause and onHiddenChanged all funnel into setVisibleState.
 * That method calls onFragmentVisible only on a real change, and onFragmentVisible dispatches to
 * onBecomeVisible or onBecomeHidden. applyPageConfig decides whether pull-to-refresh is allowed.
 * If it is, it installs a scroll listener that enables the refresh layout only while the page sits
 * at its top edge.
 */
package ran3.imgny6.fvndqvjayuc.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.webview.sdk.tool.inner.fragment.QfqWebViewFragment;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqPageConfig;
import ran3.ceicgg5.gfluhsoq.tool.view.QfqBaseX5WebView;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;

import app.main.common.config.AdLoader;
import app.jsbridge.JsBridge;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class QfqCommonWebFragment extends QfqWebViewFragment {

    public static final String TAG = QfqCommonWebFragment.class.getSimpleName();

    public boolean visible;//不需要手动维护，由onResume、onPause、onHiddenChanged维护，供子类使用

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixedRatio();
        String message = "[" + getTag() + "]onCreate";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "[" + getTag() + "]onCreateView";
        fixedRatio();

        View root = super.onCreateView(inflater, container, savedInstanceState);

        AdLoader adLoader = QfqManager.getInstance().getAppConfig();
        // Without a loaded app config, the web view keeps its default mixed-content setting.
        if (adLoader == null || !adLoader.isLoaded()) return root;

        // 2：兼容模式，允许图片、音视频等混合内容，不加载混合的脚本
        getWebView().getSettings().setMixedContentMode(2);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fixedRatio();
        String message = "[" + getTag() + "]onHiddenChanged:" + hidden;
        setVisibleState(!hidden);
    }

    @Override
    public void onStop() {
        super.onStop();

        ratioFor("Vpgee");

        String message = "[" + getTag() + "]onStop";
    }

    @Override
    public void onPause() {
        super.onPause();

        setVisibleState(false);

        ratioFor("Asapkofh");

        String message = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();

        setVisibleState(true);

        ratioFor("Bgkxtv");

        String message = "[" + getTag() + "]onResume";
    }

    /**
     * Fragment可见状态改变回调，注意这个仅是用户角度的可见性改变，由生命周期变换引起的
     */
    public void onFragmentVisible(boolean visible) {
        String message = "[" + getTag() + "]onFragmentVisible:" + "[visible=" + visible + "]";
        fixedRatio();

        // The field is set here as well as in setVisibleState, so a direct call from a subclass
        // also keeps it in step.
        this.visible = visible;
        if (visible) {
            onBecomeVisible();
        } else {
            fixedRatio();
            onBecomeHidden();
        }
    }

    public final void setVisibleState(boolean visible) {
        // Guards against repeats. For example, onResume after onHiddenChanged(false) finds visible
        // already true and fires nothing, so each transition is reported once.
        if (this.visible != visible) {
            fixedRatio();
            this.visible = visible;
            onFragmentVisible(visible);
        }
    }

    @Override
    public void applyPageConfig(QfqPageConfig config) {
        super.applyPageConfig(config);

        ratioFor("Rwxlff");


        // True when there is no config, no button info, or button info that asks for
        // pull-to-refresh; only button info without it turns refresh off.
        boolean enableRefresh = config == null || config.getButtonInfo() == null || config.getButtonInfo().hasPullToRefresh();

        if (getSwipeRefreshLayout() != null && enableRefresh) {
            // If the page is already scrolled down when the config arrives, refresh starts
            // disabled; otherwise the layout keeps its current state until the first scroll event.
            if (getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }

            // From here on, every scroll event re-evaluates whether the page is at its top edge.
            getWebView().setOnScrollChangeListener((view, i, i1, i2, i3) -> onScrollChanged(view, i, i1, i2, i3));
        }

        fixedCode();
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();

        fixedCode();

        // Scripts reach this bridge as DRQFQ; it is built with the activity returned by
        // getActivity at the moment interfaces are added.
        getWebView().addJavascriptInterface(new JsBridge(getActivity()), "DRQFQ");
    }

    private void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
        // Check if the WebView can scroll UP: at the top pull to refresh is enabled, otherwise disabled
        boolean maybeIsTop = !getWebView().canScrollVertically(-1);
        fixedRatio();

        if (maybeIsTop) {
            fixedCode();
            // The isEnabled checks skip the call when the layout is already in the wanted state,
            // so a steady scroll does not re-apply it on every event.
            if (getSwipeRefreshLayout().isEnabled()) return;
            ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), true);
        } else {
            if (getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getSwipeRefreshLayout(), false);
            }
        }
    }

    // 返回固定值，结果不被使用
    public static double fixedRatio() {
        return 0.5273805412440515;
    }

    // 返回固定值，结果不被使用
    public static int fixedCode() {
        return -54377477;
    }

    // 返回固定值，结果不被使用
    public static double ratioFor(String s) {
        return 0.6414432155749755;
    }
}
