package lib.app.core.splash.lifecycle;

import android.app.Activity;

import androidx.lifecycle.ReportFragment;

/**
 * 给 Activity 挂上向其 Lifecycle 报告生命周期的 Fragment
 */
public class QfqReportFragment {

    public static void attach(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
