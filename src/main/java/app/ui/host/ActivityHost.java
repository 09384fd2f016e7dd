/*
 * Lets other code reach and drive its hosting Activity: finish it, refresh or dismiss its UI, show
 * messages and pass back result codes.
 */
package app.ui.host;

import android.app.Activity;

/**
 * Activity宿主接口
 */
public interface ActivityHost {

    /**
     * 获取宿主Activity
     */
    Activity getHostActivity();

    /**
     * 销毁宿主Activity
     */
    void finishActivity();


    void showText(String msg);

    /**
     * 刷新视图
     */
    void refreshView();

    void showToast(String msg);

    /**
     * 关闭对话框
     */
    void dismissDialog();

    void onResultCode(int code, String msg);
}
