/*
 * Abstract fragment that inflates getLayoutId(), optionally pads the top by the status bar height,
 * and calls initData once the view exists. Subclasses supply the layout and the data setup and can
 * switch the padding off through needsPadding().
 */
package clib.core.common.base_abstract;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.statusbar.StatusBarHelper;

/**
 * 页面基类：按 getLayoutId 加载布局，视图创建后调用 initData
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // 顶层页面让出状态栏高度，嵌套的子页面通过 needsPadding 关闭
        if (needsPadding()) {
            // setPadding replaces all four paddings, so left, right and bottom padding from the
            // layout become 0.
            root.setPadding(0, StatusBarHelper.getStatusBarHeight(inflater.getContext()), 0, 0);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so views can already be found through findViewInRoot.
        initData(savedInstanceState);
    }

    public View findViewInRoot(int id) {
        // requireView throws IllegalStateException before onCreateView or after the view is
        // destroyed.
        return requireView().findViewById(id);
    }

    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    public boolean isViewDestroyed() {
        // Also true before the view is first created.
        return getView() == null;
    }

    public boolean needsPadding() {
        return true;
    }
}
