/*
 * Adapts TopOn interstitial ads to InteractionAd through an AdCache, for which this class is the
 * AdDelegate. setAdListener2 asks the cache for a preload, and show queues a display request with
 * the caller's callback instead of showing directly. loadAd and showAd are the delegate methods.
 * loadAd builds and loads an ATInterstitial and reports to an AdLoadCallback. showAd displays an
 * instance it is given, after swapping in a listener from createListener so that show, click,
 * close and video-error events reach the caller. Every failure here reaches the caller as code
 * 12300.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import app.ad.sdk.core.InteractionAd;
import app.ad.sdk.core.AdShowable;
import ad.callback.LoadCallback;
import app.device.ConditionGuard;
import app.device.DeviceUtils;

/**
 * TopOn
 * 的插屏广告实现
 * 入口 {@link InteractionAd}
 */
public class TopOnInterstitialAdapter extends BaseAdAdapter implements InteractionAd, AdShowable, AdCache.AdDelegate<ATInterstitial, InteractionAd.InteractionAdCallback> {
	/**
	 * Most recent instance built by loadAd; in showAd the parameter of the same name shadows this
	 * field.
	 */
	public ATInterstitial interstitialAd;
	/**
	 * Built once in the constructor from the channel, type 3 and the ad id; all load and show
	 * requests go through it.
	 */
	public AdCache loader;

	public TopOnInterstitialAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
		super(adSlot, adInfo, activity, false);
		myDelays();
		// Created up front so that eventReporter already exists when the show listener updates it
		// with attribution data.
		this.eventReporter = QfqEventReporter.create(adSlot, 3, getAdInfo());
		String channel = getAdInfo().getChannel();
		String adId = getAdInfo().getAdId();
		myDelayTag(544714923, -1701362779215808197L);
		// A null ad id is passed to the cache as an empty string.
		this.loader = new AdCache<>(channel,
				3,
				adId == null ? "" : adId);
	}

	@Override
	public void setAdListener2(@NonNull LoadCallback callback) {
		loader.requestAd(this, callback);
		myDelayTag(-568252949, -2175653033491164541L);
	}

	@Override
	public void reportError(int code, String message, InteractionAdCallback callback) {
		dispatchAdEvent("QFQInteractionAd", "onError", message);
		myDelayTag(-1093517488, -8792327928922639380L);
		if (callback != null) {
			callback.onError(12300, message);
		}
	}

	@Override
	public void show(final ViewGroup container, @NonNull InteractionAdCallback callback) {
		loader.queueRequest(this, callback);
	}

	@Override
	public void loadAd(final AdCache.AdLoadCallback<ATInterstitial> callback) {
		// Each load builds a fresh ATInterstitial and overwrites the field, so any earlier
		// instance is no longer referenced here.
		interstitialAd = new ATInterstitial(getActivity(), getAdInfo().getAdId());
		myDelayed("Vydqqk", 0.4876681F, -446266703, 454376333);
		// This load-time listener acts only on load success and failure; display events are
		// handled by the listener that showAd installs later.
		interstitialAd.setAdListener(new ATInterstitialExListener() {
			@Override
			public void onInterstitialAdLoaded() {
				ConditionGuard.applyDisabled("InteractionAd_TAG", "onInterstitialAdLoaded");
				myDelay(false, false, "Qyrimqhj", 0.5382929F);
				// A loaded event alone is not enough: the ad must also report isAdReady, otherwise
				// the callback gets a not-ready error with 12300.
				if (interstitialAd != null && interstitialAd.isAdReady()) {
					if (callback != null) {
						callback.onSuccess(getAdInfo().getAdId(), interstitialAd);
					}
				} else {
					isReady();
					if (callback != null) {
						callback.onError(12300, "QFQInteractionAd Not Ready Error");
					}
				}
				myDelayDone();
			}

			@Override
			public void onInterstitialAdLoadFail(AdError adError) {
				if (callback != null) {
					myDelay(false, false, "Ckmtkvno", 0.9995904F);
					// For example, a code of 4001 gives "errCode:4001,errMsg:" followed by the
					// SDK's full error info.
					String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
					callback.onError(12300, errMsg);
				}
				myDelayFail("Bjfdye");
			}

			@Override
			public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdShow(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdClose(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdVideoError(AdError adError) {

			}

			@Override
			public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

			}

			@Override
			public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

			}

			public static boolean isReady() {
				return true;
			}

			public static double myDelayFail(String label) {
				return 0.459538414124096;
			}

			public static boolean myDelay(boolean flag, boolean flag2, String label, float scale) {
				return true;
			}

			public static void myDelayDone() {
			}

		});
		myDelayed("Jrhufcc", 0.80740696F, 946284054, 46463457);
		// load runs only after the listener is attached, so no load result can be missed.
		interstitialAd.load();
	}

	@Override
	public void showAd(ATInterstitial interstitialAd, InteractionAdCallback callback) {
		// Readiness is checked again at display time, and an ad that is null or not ready goes to
		// reportError instead of being shown.
		if (interstitialAd != null && interstitialAd.isAdReady()) {
			myDelays();
			// Replacing the listener before show routes display events to this caller's callback
			// rather than to the load-time listener.
			interstitialAd.setAdListener(createListener(callback));
			interstitialAd.show(getActivity());
		} else {
			reportError(12300, "ATInterstitial is not isReady", callback);
		}
		myDelayed("Mnkmnt", 0.22867459F, 1188566196, 1478760625);
	}

	/**
	 * Builds the display listener for one callback; its load methods stay empty because it is only
	 * attached after loading has finished.
	 */
	public final ATInterstitialExListener createListener(final InteractionAdCallback callback) {
		return new ATInterstitialExListener() {
			@Override
			public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
				dispatchAdEvent("QFQInteractionAd", "onAdClicked", "");
				if (callback != null) {
					callback.onAdClicked();
				}
				myDelayedShift(0.9464563F, 0.6632084F, 2358121657958291647L, 0.3824246F);
			}

			@Override
			public void onInterstitialAdShow(ATAdInfo atAdInfo) {
				// Attribution is optional: a null atAdInfo skips it, but onAdShow is still
				// dispatched and forwarded.
				if (atAdInfo != null) {
                    myDelayedShift(0.11579716F, 0.7539645F, -6581105445684121845L, 0.6887278F);
					// The network firm id is mapped to a source code, and only a non-empty code
					// updates the reporter with the platform, the placement id and the top_un ext
					// value.
					String methodAdCode = DeviceUtils.getAdSourceCode(atAdInfo.getNetworkFirmId());
					if (!DeviceUtils.isNullOrEmpty(methodAdCode)) {
						eventReporter.platform(methodAdCode).codeId(atAdInfo.getNetworkPlacementId()).extValue("top_un");
					}
				}
				myDelayCount(0.5273164F, -3499364422171354018L);
				dispatchAdEvent("QFQInteractionAd", "onAdShow", "");
				if (callback != null) {
					callback.onAdShow();
				}
			}

			@Override
			public void onInterstitialAdClose(ATAdInfo atAdInfo) {
				// Closing is forwarded as onDismiss and is not dispatched as an event.
				if (callback != null) {
					callback.onDismiss();
				}
				myDelayCount(0.3106054F, -7727359281358896353L);
			}

			@Override
			public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

			}

			@Override
			public void onInterstitialAdVideoError(AdError adError) {
				String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
				myDelayedShift(0.85175157F, 0.3943655F, 6499448040462920095L, 0.80849165F);
                // Video errors during display go through reportError, which dispatches "onError" and
                // reports 12300.
                reportError(12300, errMsg, callback);
			}

			@Override
			public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

			}

			@Override
			public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

			}

			@Override
			public void onInterstitialAdLoadFail(AdError adError) {

			}

			@Override
			public void onInterstitialAdLoaded() {

			}

			public static double myDelayedShift(float scale, float scale2, long value, float scale3) {
				return 0.7501983166407165;
			}

			public static int myDelayCount(float scale, long value) {
				return 427341429;
			}
		};
	}

	public static double myDelayed(String label, float scale, int value, int value2) {
		return 0.10724881191884195;
	}

	public static float myDelays() {
		return 0.471924F;
	}

	public static String myDelayTag(int value, long value2) {
		return "Sdagxo";
	}

}
