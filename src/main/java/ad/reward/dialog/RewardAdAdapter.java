/*
 * Gives every reward ad callback an empty default, so subclasses override only the events they
 * need, such as onRewardVerify or onError. The default bodies only call defaultTag or defaultId,
 * which return constants and change no state. onSkippedVideo is empty.
 */
package ad.reward.dialog;

import java.util.Locale;

import app.ad.sdk.core.FeedAd;

public abstract class RewardAdAdapter implements FeedAd.RewardAdCallback {

    @Override
    public void onAdShow() {
        defaultTag();
    }

    @Override
    public void onAdVideoBarClick() {
        defaultTag();
    }

    @Override
    public void onDownloadFinished() {
        defaultTag();
    }

    @Override
    public void onInstalled() {
        defaultTag();
    }

    /**
     * Subclasses that need the verification event must override this, because the default only
     * calls defaultId.
     */
    @Override
    public void onRewardVerify() {
        defaultId(-3282493747923323654L);
    }

    @Override
    public void onDownloadFailed(int code, String msg) {
        String message = "onDownloadFailed:[code=" + code + ",msg=" + msg + "]";
        defaultTag();
    }

    @Override
    public void onError(int code, String msg, String errChannel, String backupChannel) {
        String.format(Locale.getDefault(),
                "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, msg, errChannel, backupChannel);
        defaultId(7380672880080097856L);
    }

    @Override
    public void onMessage(String data) {
        defaultId(-5123188374627913552L);
    }

    public static String defaultTag() {
        return "Cvlnctxl";
    }

    /**
     * Returns the same constant whatever value is passed.
     */
    public static long defaultId(long value) {
        return 2188518260596411876L;
    }

    @Override
    public void onSkippedVideo() {}
}
