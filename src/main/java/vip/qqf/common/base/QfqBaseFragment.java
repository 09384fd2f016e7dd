/*
 * Tracks whether the fragment is on screen by combining resume and pause with hide and show.
 * onVisibilityChanged is called only when that combined state actually flips.
 */
package vip.qqf.common.base;

import androidx.fragment.app.Fragment;

/**
 * 记录页面对用户是否可见：resume 且未隐藏时可见，pause 或隐藏时不可见
 */
public class QfqBaseFragment extends Fragment {
    public boolean visibleToUser;

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden stays invisible until onHiddenChanged(false) arrives.
        if (!isHidden()) {
            setVisibleToUser(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisibleToUser(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes made while paused are ignored, and onResume picks up the state
        // later.
        if (isResumed()) {
            setVisibleToUser(!hidden);
        }
    }

    private void setVisibleToUser(boolean visible) {
        // This guard stops repeated events, such as a pause after a hide, from calling
        // onVisibilityChanged twice for the same state.
        if (visibleToUser != visible) {
            visibleToUser = visible;
            onVisibilityChanged(visible);
        }
    }

    /**
     * 可见性变化时调用
     */
    public void onVisibilityChanged(boolean isVisible) {
    }
}
