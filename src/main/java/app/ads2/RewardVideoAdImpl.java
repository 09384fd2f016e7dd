/*
 * Shows a self-served reward video. showAd requests the ad list for the given code ID, parses it
 * with Gson and, if there are ads and the activity is still alive, plays them in a full-screen
 * dialog. The ad view's events are mapped onto RewardListener: the end of the countdown reports
 * video complete before close, while a skip closes without it. setListener must be called before
 * showAd, because every path calls the listener.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import app.device.AdSelector;
import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.own.QfqSelfSplashAd;

/**
 * 自有激励视频：从 "Ads/List" 取广告，全屏播放，播放完成即获得奖励，跳过则没有奖励
 */
public class RewardVideoAdImpl implements RewardVideoAdProvider {
    /**
     * Replaced by each setListener call. The callbacks read this field when they fire, so a show
     * already running reports to the listener that is current at that time.
     */
    private RewardListener listener;

    @Override
    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAd(Activity activity, String adCode, QfqAdInfo adInfo) {
        JSONObject params = new JSONObject();
        try {
            // The app ID is the ad config's "official" platform ID. If a JSONException occurs, it
            // is only printed and the request still goes out.
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", adInfo.getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A network failure reports code 1000 with the error's message.
        ApiClient.getInstance().get(null, "Ads/List", params, response -> {
            QfqRespSelfAd selfAd = new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
            // A missing level, an empty list, or an activity that is finishing or destroyed all
            // end in code 1100, so no dialog is attached to a window that is going away.
            if (selfAd == null || selfAd.getModel() == null || selfAd.getModel().getAdsList() == null
                    || selfAd.getModel().getAdsList().isEmpty()
                    || activity.isFinishing() || activity.isDestroyed()) {
                listener.onError(1100, "激励视频异常");
                return;
            }
            play(activity, selfAd);
        }, error -> listener.onError(1000, error.getMessage()));
    }

    private void play(Activity activity, QfqRespSelfAd selfAd) {
        // Not cancelable, so the back key cannot dismiss it, and only the ad's own events close
        // it.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        QfqSelfSplashAd adView = new QfqSelfSplashAd(activity, selfAd);
        dialog.setContentView(adView);
        adView.setAdInteractionListener(new FullScreenAdListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdSkip() {
                // A skip closes without onVideoComplete, so no completion is reported.
                dialog.dismiss();
                listener.onAdClose();
            }

            @Override
            public void onAdTimeOver() {
                // Completion is reported before the dismiss and the close, so the listener learns
                // about it ahead of the close.
                listener.onVideoComplete();
                dialog.dismiss();
                listener.onAdClose();
            }

            @Override
            public void onError(int code, String msg) {
                // Errors dismiss the dialog without calling onAdClose.
                dialog.dismiss();
                listener.onError(code, msg);
            }
        });
        // The dialog is shown before the ad content loads, so the view is already attached when
        // loadAdHtml runs.
        dialog.show();
        adView.loadAdHtml();
    }
}
