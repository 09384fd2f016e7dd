/*
 * Shrinks the first child of an activity's content frame to the bottom of the visible window frame
 * while the keyboard is up, and restores MATCH_PARENT once it is gone. attach registers the layout
 * listener, and release removes it.
 */
package app.device2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把页面内容高度缩到可见区域，让网页里的输入框不被键盘挡住（全屏/沉浸式页面上 adjustResize 不生效）
 */
public class KeyboardInsetHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View content;
    public int lastHeight;

    private KeyboardInsetHelper(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardInsetHelper attach(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        // When the content frame has no child yet, this returns null and registers nothing, so it
        // must be called after setContentView.
        return root.getChildCount() > 0 ? new KeyboardInsetHelper(root.getChildAt(0)) : null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        // Skipping an unchanged bottom edge avoids redoing the layout on every pass, including the
        // pass that this handler's own requestLayout triggers.
        if (height == lastHeight) {
            return;
        }
        lastHeight = height;
        int total = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // 可见区域比窗口矮四分之一以上：键盘弹出
        params.height = total - height > total / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }

    public void release() {
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
