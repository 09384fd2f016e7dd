/*
 * Shows a GDT unified interstitial ad in a single pass: show checks the ad id, builds the SDK ad
 * with a listener, and calls loadAD, and the listener displays the ad as soon as it is received.
 * Exposure, click and close go to the caller's InteractionAdCallback, and exposure and click are
 * also dispatched as QFQInteractionAd events. A missing ad id and a no-ad result both end in
 * onError with code 3300. The interstitialAd field is shared between show and the listener, which
 * reads it back through getInterstitialAd.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import app.ad.sdk.core.InteractionAd;
import app.device.DeviceUtils;

/**
 * GDT
 * 的插屏广告实现
 * 入口 {@link InteractionAd}
 */
public class GdtInterstitialAdapter extends BaseAdAdapter implements InteractionAd {
	/**
	 * Null until show builds it, and replaced on every show call.
	 */
	public UnifiedInterstitialAD interstitialAd;

	public GdtInterstitialAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
		super(adSlot, adInfo, activity, false);
		myLabel(0.3032603840608237, 0.5989618169877969, 929716756);
	}

	/**
	 * Static accessor that the anonymous listener uses to reach the adapter's current ad instance.
	 */
	public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAdapter adapter) {
		return adapter.interstitialAd;
	}

	@Override
	public void show(final ViewGroup container, final InteractionAdCallback callback) {
		// Without an ad id the SDK is never touched, and the else branch fails at once with 3300.
		if (!DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
			myLabel(0.13317954390769493, 0.5190868877765551, 1789578819);
			// Reporter type 3 is the same value the TopOn interstitial adapter uses, while the
			// splash adapter uses 1.
			eventReporter = QfqEventReporter.create(adSlot, 3, getAdInfo());
			interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
				@Override
				public void onADReceive() {
					// The ad is displayed the moment it arrives, so there is no separate show step
					// after loading.
					if (getInterstitialAd(GdtInterstitialAdapter.this) != null) {
						myTag();
						getInterstitialAd(GdtInterstitialAdapter.this).show();
					}
				}

				@Override
				public void onVideoCached() {

				}

				@Override
				public void onNoAD(AdError adError) {
					// The event carries the SDK's own message, but the caller only gets the fixed
					// code 3300 and a generic message.
					dispatchAdEvent("QFQInteractionAd", "onError", adError.getErrorMsg());
					myLabels(-2414719596503226674L, true, -31041217025556972L);
					callback.onError(3300, "插屏广告异常");
				}

				@Override
				public void onADOpened() {

				}

				@Override
				public void onADExposure() {
					dispatchAdEvent("QFQInteractionAd", "onAdShow", "");
					myTag();
					callback.onAdShow();
				}

				@Override
				public void onADClosed() {
					callback.onDismiss();
				}

				@Override
				public void onADClicked() {
					dispatchAdEvent("QFQInteractionAd", "onAdClicked", "");
					myTag();
					callback.onAdClicked();
				}

				@Override
				public void onADLeftApplication() {

				}

				@Override
				public void onRenderSuccess() {

				}

				@Override
				public void onRenderFail() {

				}

				public static String myLabels(long value, boolean flag, long value2) {
					return "Nrkqve";
				}

				public static String myTag() {
					return "Orcoufhmx";
				}
			});
			myLabelCode(0.83924073F, "Hxsjhckrt");
			// loadAD starts the request, and every result comes back through the listener above.
			if (interstitialAd != null) {
				interstitialAd.loadAD();
			}
		} else {
			dispatchAdEvent("QFQInteractionAd", "onError", "插屏广告异常");
			getAdRatio();
			callback.onError(3300, "插屏广告异常");
		}
	}

	public static int myLabelCode(float scale, String label) {
		return 43019951;
	}

	public static String myLabel(double ratio, double ratio2, int value) {
		return "Bouayw";
	}

	public static float getAdRatio() {
		return 0.9356857F;
	}

}
