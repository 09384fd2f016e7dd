/*
 * Dialog activity that reads a pull-video model from the intent and counts down adConfig.time
 * seconds on the main-looper handler, updating a text each second and finishing at zero. The extra
 * key comes from getModelKey(), so subclasses reuse the whole flow with another extra. Pending
 * ticks are removed in onDestroy so none runs afterwards.
 */
package app.sdk.core.tool.activity.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.sdk.core.R;
import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.sdk.core.tool.model.deliver.QfqPullVideoDialogModel;

/**
 * 拉起视频前的提示弹窗（extra ext_pull_video_dialog_model）：倒计时 adConfig.time 秒后关闭，
 * 同一时刻打开它的网页宿主开始播放视频广告
 */
public class QfqVideoDialog1Activity extends QfqBaseActivity {
    public QfqPullVideoDialogModel model;
    public TextView tipsTv;
    public int remain;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading through getModelKey() lets a subclass use a different extra name.
        model = (QfqPullVideoDialogModel) getIntent().getSerializableExtra(getModelKey());
        if (model == null) {
            finish();
            return;
        }
        setContentView(R.layout.qfq_activity_video_dialog);
        tipsTv = findViewById(R.id.video_dialog_tv);
        // Example: time 3 shows 3, 2 and 1 one second apart, then finishes about 3 s after
        // opening. A time of 0 or less finishes at once.
        remain = model.adConfig.time;
        countDown();
    }

    public String getModelKey() {
        return "ext_pull_video_dialog_model";
    }

    public final void countDown() {
        if (remain <= 0) {
            finish();
            return;
        }
        tipsTv.setText(remain + "秒后播放视频");
        remain--;
        // Each tick schedules the next, so one countDown() call drives the whole sequence.
        handler.postDelayed(this::countDown, 1000);
    }

    @Override
    public void onDestroy() {
        // Clears the pending tick so countDown never touches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
