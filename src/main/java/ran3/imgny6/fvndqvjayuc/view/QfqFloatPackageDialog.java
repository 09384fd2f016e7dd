/*
 * Activity for the floating reward packet. Opening it plays a reward ad, and once the ad is
 * unlocked it posts the ad code to the award endpoint. It then requests the packet with the
 * returned coin and finishes with rewarded set. The caller's result listener lives in a static
 * field that launch sets and that finish and onDestroy clear.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran3.imgny6.fvndqvjayuc.reward.QfqBasePackageDialog;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.storage.QfqRewardModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.device2.ToastUtils;

public class QfqFloatPackageDialog extends QfqBasePackageDialog {

  /**
   * Static so launch can hand the listener to the activity instance it starts; a later launch
   * overwrites it.
   */
  public static ResultCallback callback;

  public boolean rewarded;

  public interface ResultCallback {
    void onResult(boolean rewarded);
  }

  public static void launch(Context context, ResultCallback c) {
    Intent intent = new Intent(context, QfqFloatPackageDialog.class);
    callback = c;

    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

    context.startActivity(intent);
  }

  @Override
  public void onOpenClicked() {
    loadRewardAd("home_envelope_reward", this::handleDecision);
  }

  private void handleDecision(boolean unlocked, String adCode) {
    if (unlocked) {
      // 领取悬浮红包奖励
      requestFloatAward(adCode);
    } else {
      // Ad not unlocked: closes with rewarded still false.
      finish();
    }
  }

  @Override
  public void finish() {
    super.finish();

    if (callback != null) {
      callback = null;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    loadFeedAd("home_envelope_feed");
  }

  @Override
  public void onDestroy() {
    if (callback != null) {
      callback = null;
    }

    super.onDestroy();
  }

  @Override
  public void releaseResources() {
    // The result reaches the caller only while callback is still set and the activity is not
    // finishing; finish clears callback right after super.finish.
    if (callback != null && !isFinishing()) {
      callback.onResult(rewarded);
    }
  }

  public final void requestFloatAward(String adCode) {
    QfqHttpUtil httpUtil = QfqHttpUtil.newPost();
    httpUtil.setBaseUrl(getBaseUrl());
    httpUtil.setPath("api/hong-bao-withdraw/award-float-hong-bao");
    httpUtil.addParam("adcode", adCode);
    httpUtil.execute(new QfqHttpUtil.JsonResponseCallback<QfqRewardModel>(QfqRewardModel.class) {
              @Override
              public void onSuccess(QfqRewardModel object) {
                super.onSuccess(object);

                // A null model returns without finishing, so the dialog stays open.
                if (object == null) {
                  return;
                }

                requestFloatPacket("home_envelope_feed", object.coin, amount -> finishWithReward(amount));
              }

              @Override
              public void onError2(String error) {
                super.onError2(error);

                // An empty error only closes the dialog; a non-empty one is shown as a toast
                // first.
                if (!TextUtils.isEmpty(error)) {
                  ToastUtils.showShortToast(QfqFloatPackageDialog.this, error);
                }

                finish();
              }

              private void finishWithReward(String amount) {
                rewarded = true;

                finish();
              }
            });
  }

  public final String getBaseUrl() {
    return QfqManager.getInstance().getAppConfig().isTestEnv()
            ? "http://beta.reward-platform.example/"
            : "https://reward-platform.example/";
  }

}
