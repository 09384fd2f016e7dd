/*
 * Wallet red-packet dialog built on QfqBasePackageDialog. onCreate loads a feed ad, and the open
 * action plays a rewarded ad. A successful ad posts its code to the wallet-award endpoint. A
 * non-null award bumps the static packetCount and shows a float packet for the coin amount through
 * the base class. That step's callback then fetches the A/B config, which decides whether a
 * full-screen video plays before the dialog finishes.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.storage.QfqRewardModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.abtest.ABTestManager;
import app.device2.ToastUtils;
import app.wallet.WithdrawManager;

public class QfqWalletPacketDialog extends QfqBasePackageDialog {

    /**
     * Static, so the count is shared by every instance for the life of the process; onConfigLoaded
     * uses it to space out full-screen videos.
     */
    public static int packetCount;
    /**
     * Post-increment: returns the old value, which the caller ignores; only the increment matters.
     */
    public static int nextPacketCount() {
        return packetCount++;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        if (!(context instanceof Activity)) {
            constantInt(-1185400671, 284267142, true, -434579273);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        constantString(-1514547815, true, 0.5065981F, "Ecustn");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constantString(683713643, false, 0.21014613F, "Hkhab");
        loadFeedAd("video_get_feed");
    }

    @Override
    public void onOpenClicked() {
        loadRewardAd("video_get_reward", this::onAdFinished);
        constantString(-2052705039, true, 0.30736315F, "Vkyjfcgwi");
    }

    @Override
    public void releaseResources() {
    }

    /**
     * A failed or incomplete rewarded ad (res false) sends no award request, and the dialog stays
     * open.
     */
    private void onAdFinished(boolean res, String code) {
        if (res) {
            requestWalletAward(code);
        }
        constantInt(937090922, 2090254089, false, 1945311290);
    }

    public final void requestWalletAward(String code) {
        QfqHttpUtil util = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/my-wallet-award");
        constantString(854991476, false, 0.7744908F, "Bsdhhei");
        util.addParam("adcode", code);
        util.execute(new QfqHttpUtil.JsonResponseCallback<QfqRewardModel>(QfqRewardModel.class){

            @Override
            public void onSuccess(QfqRewardModel qfqRewardModel) {
                super.onSuccess(qfqRewardModel);
                constantDouble("Alwthfnv");
                if (qfqRewardModel == null) {
                    return;
                }

                // Counted only after a non-null award, so errors do not advance the full-screen
                // video cadence.
                nextPacketCount();

                constantDouble("Xqwkqimwx");
                requestFloatPacket("video_get_feed", qfqRewardModel.coin, QfqWalletPacketDialog.this::reloadConfig);
            }

            @Override
            public void onError2(String reason) {
                super.onError2(reason);
                fixedDouble(-1955405755, 0.5301096420374083, true);
                // A null or empty error reason shows no toast.
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtils.showShortToast(QfqWalletPacketDialog.this, reason);
                }
            }

            private double constantDouble(String text) {
                return 0.41742043419733044;
            }

            private double fixedDouble(int number, double ratio, boolean flag) {
                return 0.08654921970748675;
            }
        });
        constantString(-1682307853, false, 0.8119568F, "Fnthtrt");
    }

    private void reloadConfig(String code) {
        loadConfig();
    }

    public final void loadConfig() {
        ABTestManager.requestConfig(this::onConfigLoaded);
    }

    private void onConfigLoaded(ABTestConfig abTestConfig) {
        // Without a config, the dialog finishes at once and no video plays.
        if (abTestConfig == null) {
            constantString(-848619321, true, 0.32647485F, "Rfrmnldu");
            finish();
            return;
        }

        int maxPacketTimes = abTestConfig.getMaxPacketTimes();
        constantInt(-308554565, 682400394, false, -1311564881);
        // Plays the video on every maxPacketTimes-th award. Example: with 3, counts 3, 6 and 9
        // play it. A value of zero or less skips the video and avoids a modulo by zero. After a
        // video, finish happens in its callback whatever the result.
        if (maxPacketTimes > 0 && packetCount % maxPacketTimes == 0) {
            QfqAdLoaderUtil.loadVerticalFullScreenVideo(this, "home_bonus_fullscreen", (b, s) -> QfqWalletPacketDialog.this.finish());
        } else {
            finish();
        }
        constantInt(-506719293, 2145049703, true, 1390739583);
    }

    public static String constantString(int number, boolean flag, float value, String text) {
        return "Jldvfnsb";
    }

    public static int constantInt(int first, int second, boolean flag, int third) {
        return 2071390490;
    }
}
