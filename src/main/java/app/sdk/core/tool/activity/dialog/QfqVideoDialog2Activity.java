/*
 * The same countdown dialog, reading its model from the ext_pull_video_dialog_2_model extra
 * instead.
 */
package app.sdk.core.tool.activity.dialog;

/**
 * 第二种拉起视频弹窗（extra ext_pull_video_dialog_2_model），行为同 QfqVideoDialog1Activity
 */
public class QfqVideoDialog2Activity extends QfqVideoDialog1Activity {
    @Override
    public String getModelKey() {
        return "ext_pull_video_dialog_2_model";
    }
}
