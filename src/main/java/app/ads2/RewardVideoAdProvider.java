/*
 * Self reward video contract: set a RewardListener, then call showAd with the activity, ad code
 * and ad info. The listener receives download, install, show, click, completion, close and error
 * events.
 */
package app.ads2;

import android.app.Activity;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;

/**
 * 自有激励视频
 */
public interface RewardVideoAdProvider {

    void showAd(Activity activity, String adCode, QfqAdInfo adInfo);

    void setListener(RewardListener listener);

    interface RewardListener {
        void onDownloadDone(String message);

        void onAppInstalled(String message);

        void onAdShow();

        void onAdClicked();

        void onVideoComplete();

        void onAdClose();

        void onError(int code, String msg);
    }
}
