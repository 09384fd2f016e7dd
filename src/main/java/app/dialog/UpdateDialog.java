/*
 * Shows an update prompt that the back key cannot close, built from an update-info model, and
 * starts a download service when the user accepts. onCreate reads getMust() to decide whether the
 * update is forced and wires both buttons. In forced mode the cancel button is hidden, the dialog
 * stays open and the positive button shows progress. In optional mode the dialog closes and a
 * toast appears. The downloading flag is kept across taps so that, once the service has started,
 * later taps do not start it again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ran3.ceicgg5.gfluhsoq.tool.inner.entities.QfqUpdateInfoModel;
import lib.app.core.R;
import ran3.imgny6.fvndqvjayuc.service.QfqUpdateService;

import app.device2.ToastUtils;

public class UpdateDialog extends Dialog {
    public Context context;
    public QfqUpdateInfoModel updateInfo;
    
    // 状态标志，记录是否已开始下载
    public boolean downloading = false;

    public UpdateDialog(Context context, QfqUpdateInfoModel updateInfo) {
        super(context, R.style.QfqDialogTranslucentTheme);
        this.context = context;
        this.updateInfo = updateInfo;

        // With cancel disabled, the back key does not close the dialog; only the button handlers
        // dismiss it.
        this.setCancelable(false);
    }

    /**
     * Optional updates close the dialog before starting the download, while forced ones keep it
     * visible so the button can show progress. The service receives the APK URL under the "appurl"
     * extra.
     */
    private void startDownload(boolean mustUpdate, Button positiveButton, View v) {
        if (!mustUpdate) {
            this.dismiss();
        }

        // The flag is set only after startService returns, so if starting throws, a later tap
        // tries again.
        if (!downloading) {
            try {
                Intent serviceIntent = new Intent(context, QfqUpdateService.class);
                serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceIntent.putExtra("appurl", updateInfo.getApk());
                context.startService(serviceIntent);

                if (mustUpdate) {
                    positiveButton.setText("正在下载更新...");
                    positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
                } else {
                    ToastUtils.showBottomToast(getContext(), "正在下载...");
                }

                // 标记为正在下载
                downloading = true;
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * When the update is forced, declining sends an EXIT_APP broadcast instead of closing the
     * dialog.
     */
    private void onNegativeClick(boolean mustUpdate, View v) {
        if (mustUpdate) {
            Intent intent = new Intent("EXIT_APP");
            getContext().sendBroadcast(intent);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qfq_dialog_update);

        // 获取视图引用
        boolean mustUpdate = updateInfo.getMust() == 1;
        TextView titleTextView = findViewById(R.id.titleTv);
        TextView messageTextView = findViewById(R.id.messageTv);
        View negativeButtonView = findViewById(R.id.negativeButton);
        Button positiveButton = findViewById(R.id.positiveButton);

        // A must value of exactly 1 marks a forced update. Hiding the cancel button then leaves
        // upgrading as the only button action.
        if (mustUpdate) {
            negativeButtonView.setVisibility(View.GONE);
        }

        // 设置对话框内容
        titleTextView.setText("检测到新版本");
        messageTextView.setText(updateInfo.getContent());
        positiveButton.setText("立即升级");

        // 立即更新按钮
        positiveButton.setOnClickListener(v -> startDownload(mustUpdate, positiveButton, v));

        // 取消/退出按钮
        negativeButtonView.setOnClickListener(v -> onNegativeClick(mustUpdate, v));
    }
}
