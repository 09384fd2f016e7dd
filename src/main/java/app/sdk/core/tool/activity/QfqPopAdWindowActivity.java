/*
 * Popup activity driven by the serialized model in its intent. It fills title, text, reward and
 * button from the model and optionally loads a feed ad. It registers an EventBus key derived from
 * the source page's URL, so that page can close it; the key is dropped in onDestroy. Button and
 * close both report an event to the source page before finishing.
 */
package app.sdk.core.tool.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ad.loader.EventBus;
import app.device.PopupLauncher;
import app.device.SignUtil;
import app.sdk.core.R;
import app.sdk.core.tool.activity.base.QfqBaseActivity;
import lib.ads.sdk.tool.model.deliver.QfqPopWindowModel;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;

/**
 * 网页打开的气泡弹窗（extra ext_popwindow_model）。按钮和关闭把 "click" / "close" 交回打开它的网页
 * （QFQ.onDialogButtonClick）；网页调用 QFQ2019.popAdWindowFinish 或网页退出时弹窗关闭。
 */
public class QfqPopAdWindowActivity extends QfqBaseActivity {
    public QfqPopWindowModel model;
    public String finishKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = (QfqPopWindowModel) getIntent().getSerializableExtra("ext_popwindow_model");
        // Without a model the activity finishes before any layout or registration, so finishKey
        // stays null, which onDestroy relies on.
        if (model == null) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        ((TextView) findViewById(R.id.pop_title_tv)).setText(model.title);
        ((TextView) findViewById(R.id.pop_text_tv)).setText(model.text);
        ((TextView) findViewById(R.id.pop_reward_tv)).setText(model.rewardCount + model.rewardUnit);
        Button button = findViewById(R.id.pop_button);
        // An empty button text keeps the label from the layout.
        if (!TextUtils.isEmpty(model.buttonText)) {
            button.setText(model.buttonText);
        }
        button.setOnClickListener(v -> closeWithEvent("click"));
        findViewById(R.id.pop_close_tv).setOnClickListener(v -> closeWithEvent("close"));
        // Without an ad code the ad container is left empty.
        if (!TextUtils.isEmpty(model.adCode)) {
            QfqAdLoaderUtil.loadFeedAdDefault(this, (ViewGroup) findViewById(R.id.pop_ad_container), model.adCode, null);
        }
        // Popups opened from the same fromUrl share this key, so one finish event closes all of
        // them; a popup from another page is not touched.
        finishKey = "notification_popwindow_finish" + SignUtil.md5(model.fromUrl);
        EventBus.getInstance().register(finishKey, data -> finish());
    }

    /**
     * Subclasses override this to change the look while keeping the behaviour.
     */
    public int getLayoutId() {
        return R.layout.qfq_activity_pop_window;
    }

    public void closeWithEvent(String event) {
        // The page is told first, so the event is dispatched even though the activity finishes
        // right after.
        PopupLauncher.dispatchWebEvent(model.fromUrl, event);
        finish();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned early, so there is nothing to unregister.
        if (finishKey != null) {
            EventBus.getInstance().unregister(finishKey);
        }
        super.onDestroy();
    }
}
