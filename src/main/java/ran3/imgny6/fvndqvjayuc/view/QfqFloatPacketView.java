/*
 * Hosts the floating reward packet. It inflates a layout holding the moving QfqFloatLayout, adds a
 * Lottie view for the closing effect, and starts GONE. loadConfig fetches the A/B config and the
 * withdraw list, cached or requested, and showIfEligible checks local conditions before asking the
 * server whether to show. A click hides the packet and launches QfqFloatPackageDialog; a reward
 * plays the close animation first, and both paths end in loadConfig again.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import com.rewards.core.R;
import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.storage.QfqWithdrawListModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.ads.ServiceRegistry;
import app.abtest.ABTestManager;
import app.device.AdDayStore;
import app.wallet.WithdrawManager;

public class QfqFloatPacketView extends FrameLayout {

  /**
   * Last server answer, kept between checks, so a failed or unparsable response reuses the
   * previous value.
   */
  public boolean showFloatPacket;
  public final QfqFloatLayout floatLayout;
  public LottieAnimationView lottieView;

  public QfqFloatPacketView(@NonNull Context context) {
    this(context, null);
  }

  public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public QfqFloatPacketView(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          int defStyleAttr,
          int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);

    initLottieView();
    // Hidden until the server check says to show the packet.
    setVisibility(GONE);
    setTranslationZ(10);

    floatLayout = findViewById(R.id.float_view);
    floatLayout.setOnClickListener(QfqFloatPacketView.this::onFloatClick);
  }

  public void loadConfig() {
    // 拉取后台配置
    ABTestManager.requestConfig(this::loadWithConfig);
  }

  private void loadWithConfig(ABTestConfig config) {
    // Uses the cached withdraw list when present and requests it only when the cache holds null.
    QfqWithdrawListModel model = WithdrawManager.getWithdrawList().getValue();

    if (model == null) {
      // 获取提现列表
      WithdrawManager.requestWithdrawList(m -> onWithdrawLoaded(config, m));
    } else {
      showIfEligible(config, model);
    }
  }

  private void onWithdrawLoaded(ABTestConfig config, QfqWithdrawListModel model) {
    showIfEligible(config, model);
  }

  public final void showIfEligible(ABTestConfig config, QfqWithdrawListModel model) {
    // 能否展示悬浮红包
    if (config == null || !config.isShowFloatPacket() ||
            !ServiceRegistry.getRewardService().isEnabled() ||
            model == null || model.list == null || model.list.isEmpty() || model.todayVideoTime <= 0) {
      // Any failed local check hides the view without a network call.
      setVisibility(GONE);

      return;
    }

    // The stored value is the earliest time another server check is allowed; while it lies in the
    // future, nothing here changes visibility.
    long lastRequestTime = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_FLOAT_PACKET_TIME");
    // 到达记录的时间后才再次请求
    if (System.currentTimeMillis() > lastRequestTime) {
      // 判断是否应该展示悬浮红包
      QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
              .execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject object) {
                  super.onSuccess(object);

                  if (object != null) {
                    try {
                      showFloatPacket = object.getBoolean("isShowFloatHongBao");
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
                }

                @Override
                public void onFinish(boolean success) {
                  super.onFinish(success);

                  if (showFloatPacket) {
                    setVisibility(VISIBLE);
                    // Making floatLayout VISIBLE starts its drift through
                    // QfqFloatLayout.setVisibility.
                    floatLayout.setVisibility(VISIBLE);
                  } else {
                    setVisibility(GONE);

                    // Only a successful answer of no defers the next check to tomorrow; a failed
                    // request leaves the time, so the next loadConfig asks again.
                    if (success) {
                      MMKV.defaultMMKV().encode("REQUEST_SHOW_FLOAT_PACKET_TIME", AdDayStore.getTomorrowMillis());
                    }
                  }
                }
              });
    }
  }

  private String getBaseUrl() {
    return QfqManager.getInstance().getAppConfig().isTestEnv()
            ? "http://beta.reward-platform.example/"
            : "https://reward-platform.example/";
  }

  private void onFloatClick(View v) {
    openRewardDialog();
  }

  public final void openRewardDialog() {
    // Hiding floatLayout pauses its sweep before the dialog opens.
    floatLayout.setVisibility(GONE);

    QfqFloatPackageDialog.launch(
            getContext(),
            rewarded -> updateForState(rewarded)
    );
  }

  private void updateForState(boolean rewarded) {
    if (rewarded) {
      // 播放消失动画
      playCloseAnimation();
    } else {
      loadConfig();
    }
  }

  public final void initLottieView() {
    lottieView = new LottieAnimationView(getContext());
    lottieView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    addView(lottieView);
  }

  public final void playCloseAnimation() {
    lottieView.setAnimation("close_float_packet.json");
    lottieView.playAnimation();

    lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The listener removes itself so repeated close animations do not stack listeners.
        // Clearing the drawable removes the last frame, and loadConfig then decides whether the
        // packet returns.
        lottieView.removeAnimatorListener(this);
        lottieView.cancelAnimation();
        lottieView.setImageDrawable(null);

        loadConfig();
      }
    });
  }

}
