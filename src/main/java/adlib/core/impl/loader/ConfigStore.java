/*
 * Shows a reward dialog built from a JSON config: a title, joined reward text, up to three
 * buttons, a delayed close button and an optional feed ad. openDialog releases any earlier dialog
 * first, so one instance holds at most one dialog in the dialog field. Each button click and the
 * close click release the dialog before calling the callback.
 */
package adlib.core.impl.loader;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;

/**
 * 奖励弹窗：按 RewardDialogConfig 生成的 JSON 展示标题、奖励文字、按钮和信息流广告
 */
public class ConfigStore {
    private Dialog dialog;

    public void openDialog(Activity activity, int type, String configJson, DialogCallback callback) {
        // Releasing first means a repeat open never leaves the previous dialog showing.
        release();
        JSONObject config;
        try {
            // Invalid JSON ends at once through onClose, and nothing is shown.
            config = new JSONObject(configJson);
        } catch (JSONException e) {
            callback.onClose();
            return;
        }
        String adCode = config.optString("adCode");
        View root = LayoutInflater.from(activity).inflate(R.layout.qfq_reward_dialog, null);
        dialog = new Dialog(activity);
        // The dialog is not cancelable, so only a button or the close view can end it.
        dialog.setCancelable(false);
        dialog.setContentView(root);

        ((TextView) root.findViewById(R.id.qfq_reward_title)).setText(config.optString("title"));
        StringBuilder text = new StringBuilder();
        // When hasReward is 1, the count and unit are joined with no space: rewardCount "50" and
        // rewardUnit "x" give "50x". Each non-empty line from the five keys is then added, with a
        // newline only between parts, e.g. "50x\nline".
        if (config.optInt("hasReward") == 1) {
            text.append(config.optString("rewardCount")).append(config.optString("rewardUnit"));
        }
        for (String key : new String[]{"coinDesc", "desc", "text1", "text2", "text3"}) {
            String line = config.optString(key);
            if (!TextUtils.isEmpty(line)) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        ((TextView) root.findViewById(R.id.qfq_reward_text)).setText(text);

        // bindButton ignores a missing object, so that button keeps the visibility set by the
        // layout.
        bindButton(root.findViewById(R.id.qfq_reward_top_button), config.optJSONObject("topButtonInfo"), adCode, callback);
        bindButton(root.findViewById(R.id.qfq_reward_extra_button), config.optJSONObject("extraButton"), adCode, callback);
        bindButton(root.findViewById(R.id.qfq_reward_bottom_button), config.optJSONObject("bottomButtonInfo"), adCode, callback);

        // 关闭按钮在 time 秒后出现
        JSONObject closeInfo = config.has("topCloseButton") ? config.optJSONObject("topCloseButton") : config.optJSONObject("closeButton");
        View close = root.findViewById(R.id.qfq_reward_close);
        // The close view appears time seconds later only when visible is 1, so time 3 gives 3000
        // ms. Its click listener is set either way, and topCloseButton wins over closeButton
        // whenever that key exists.
        if (closeInfo != null && closeInfo.optInt("visible") == 1) {
            close.postDelayed(() -> close.setVisibility(View.VISIBLE), closeInfo.optInt("time") * 1000L);
        }
        close.setOnClickListener(v -> {
            release();
            callback.onClose();
        });

        // The feed ad is loaded into qfq_reward_ad only when adCode is non-empty.
        if (!TextUtils.isEmpty(adCode)) {
            QfqAdLoaderUtil.loadFeedAdDefault(activity, (ViewGroup) root.findViewById(R.id.qfq_reward_ad), adCode, null);
        }
        dialog.show();
    }

    /**
     * 按钮点击带回广告位和按钮的 data；hasTimer 为 1 时 time 秒后才能点击
     */
    private void bindButton(Button button, JSONObject info, String adCode, DialogCallback callback) {
        if (info == null) {
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(info.optString("text"));
        // With hasTimer 1 the button is disabled for time seconds. A missing time reads as 0 and
        // re-enables it on the next posted run.
        if (info.optInt("hasTimer") == 1) {
            button.setEnabled(false);
            button.postDelayed(() -> button.setEnabled(true), info.optInt("time") * 1000L);
        }
        button.setOnClickListener(v -> {
            release();
            // The adCode is the dialog's own and is the same for all three buttons; only data
            // differs.
            callback.onButtonClick(adCode, info.optString("data"));
        });
    }

    public void release() {
        // dismiss runs only while the dialog is showing, and the field is cleared either way, so
        // release can be called repeatedly.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface DialogCallback {
        void onButtonClick(String adCode, String data);

        void onClose();
    }
}
