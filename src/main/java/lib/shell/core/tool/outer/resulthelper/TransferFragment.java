/*
 * Fragment without a view that starts activities for its host. It stores each callback under its
 * request code and sends the result back to that callback.
 */
package lib.shell.core.tool.outer.resulthelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultHelper;

/**
 * 无界面的 Fragment：替宿主启动界面，按 requestCode 把结果交给回调
 */
public class TransferFragment extends Fragment {

    /**
     * The public no-argument constructor lets the system recreate the fragment after a
     * configuration change or process restart.
     */
    public TransferFragment() {
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle options,
                                       ActivityResultCallback callback) {
        // 回调放在 ActivityResultHelper 的静态表里，Fragment 重建后仍能找到
        ActivityResultHelper.callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = ActivityResultHelper.callbacks.get(requestCode);
        // The entry is removed before the callback runs, so a request code serves one result. A
        // later result with the same code finds no entry and goes to super.
        ActivityResultHelper.callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
