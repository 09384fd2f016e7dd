/*
 * Adapts TopOn splash ads to AdInstance through an AdCache, for which this class is the
 * AdDelegate. show records the container and rejects an invisible one with 12100. Unless reLoaded
 * is set it clears the cache, and then it queues a display request; setAdListener2 asks the cache
 * for a preload. loadAd builds an ATSplashAd sized to the screen and reports success or failure to
 * an AdLoadCallback. showAd displays an ad at most once per adapter, after putting the listener
 * from createListener in place by reflection. The container and the shown flag are shared with the
 * anonymous listeners through static accessors.
 */
package ad.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdShowable;
import ad.callback.LoadCallback;
import app.device.ConditionGuard;
import app.device.DeviceUtils;

/**
 * TopOn
 * 的开屏广告实现
 * 入口 {@link AdInstance }
 */
public class TopOnSplashAdapter extends BaseAdAdapter implements AdInstance, AdShowable, AdCache.AdDelegate<ATSplashAd, AdInstance.SplashAdCallback> {
	/**
	 * Becomes true after the first showAd; later showAd calls do nothing, and the show listener
	 * forwards onAdShow only while it is true.
	 */
	public boolean shown;
	/**
	 * Built once in the constructor from the channel, type 1 and the ad id, with a null id
	 * replaced by an empty string.
	 */
	public AdCache loader;
	/**
	 * Set by show, then read by loadAd for sizing and by the load listener to post errors; loadAd
	 * dereferences it, so show must have run before a load reaches that point.
	 */
	public ViewGroup container;
	public ATSplashAd splashAd;

	public TopOnSplashAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String mediaAdid, Activity activity) {
		super(adSlot, adInfo, mediaAdid, activity, false);
		myDelayed(0.5612404135256998, 0.5429416257526815);
		this.shown = false;
		myDelayedThreading(0.8240980111779872, "Xyrqdgc");
		// Reporter type 1 here, against 3 in the interstitial adapters.
		this.eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
		String channel = getAdInfo().getChannel();
		String adId = getAdInfo().getAdId();
		myDelayedLabel(741326422, true, -967547897);
		this.loader = new AdCache<>(channel, 1, adId == null ? "" : adId);
	}

	@Override
	public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean reLoaded) {
		this.container = container;
		myDelayedThreadingeds(-473370892, 0.6438372558176756);
		// An invisible container fails at once with 12100 and the extra tag, before the cache is
		// touched.
		if (container.getVisibility() != View.VISIBLE) {
			callback.onError(12100, "启动图容器必须可见", getExtraTag());
			return;
		}
		myDelayedThreadingeds(-909856352, 0.12058011347534747);
		// With reLoaded false the cache is destroyed before the request is queued; with reLoaded
		// true its contents are kept.
		if (!reLoaded) {
			loader.destroy();
		}
		loader.queueRequest(this, callback);
	}

	@Override
	public void showAd(ATSplashAd splashAd, SplashAdCallback callback) {
		// Guards against displaying twice: only the first call swaps the listener and shows the
		// ad.
		if (!shown) {
			try {
				myDelayedLabel(-1361053119, true, -2105890245);
				// Swap the SDK's internal listener so show events reach this adapter's callback
				Field field = splashAd.getClass().getDeclaredField("mListener");
				// The field is private inside the SDK class, so access has to be forced; if that
				// fails, the stack trace is printed and the ad still shows with its original
				// listener.
				field.setAccessible(true);
				field.set(splashAd, createListener(callback));
			} catch (NoSuchFieldException | IllegalAccessException e) {
				e.printStackTrace();
			}
			myDelayedLabel(-1861065641, true, 205689345);
			ConditionGuard.applyDisabled("Splash_TopOn", "showAd in");
			// The ad is shown in the container saved by show, and shown is set only after this
			// call returns.
			splashAd.show(getActivity(), container);
			shown = true;
		}
		myDelayedNoop(false, 0.68273294F, 0.004177684851884855, false);
	}

	@Override
	public void setAdListener2(@NonNull LoadCallback callback) {
		loader.requestAd(this, callback);
		myDelayedNoop(true, 0.0073665977F, 0.9405543248043045, false);
	}

	@Override
	public void loadAd(final AdCache.AdLoadCallback<ATSplashAd> callback) {
		ConditionGuard.applyDisabled("Splash_TopOn", "loadAdAsync");
		myDelayed(0.3294751218452634, 0.7231021452880662);
		dispatchAdEvent("QFQSplashAd", "OnAdRequest", "");
		// The trailing 10000 is the fetch timeout handed to the SDK; when it runs out,
		// onAdLoadTimeout fires.
		this.splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), null, new ATSplashExListener() {
			@Override
			public void onAdLoaded(boolean b) {
				if (callback != null) {
                    myDelayeds3(false);
					// On success the cache receives the ad id together with the ATSplashAd.
					callback.onSuccess(getAdInfo().getAdId(), splashAd);
				}
			}

			@Override
			public void onAdLoadTimeout() {
				// If a container exists, the timeout error is posted to its UI thread queue;
				// otherwise it is delivered directly on the thread that called back.
				if (getContainer(TopOnSplashAdapter.this) != null) {
                    myDelayedHint(0.11043721431035791, 0.47317886F);
					getContainer(TopOnSplashAdapter.this).post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								myDelayedRatio(false);
								callback.onError(12100, "topon 超时");
							}
						}

						public static float myDelayedRatio(boolean flag) {
							return 0.9305153F;
						}
					});
				} else {
                    myDelayedHint(0.35892828459582804, 0.33466458F);
					if (callback != null) {
						callback.onError(12100, "topon 超时");
					}
				}
				myDelayeds3(false);
			}

			@Override
			public void onNoAdError(AdError adError) {
				if (callback != null) {
					myDelayeds3(true);
					// For example, a code of 4001 gives "errCode:4001,errMsg:" followed by the
					// full info; the message is built once and captured for the posted Runnable.
					final String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
					if (getContainer(TopOnSplashAdapter.this) != null) {
						getContainer(TopOnSplashAdapter.this).post(new Runnable() {
							@Override
							public void run() {
								if (callback != null) {
									callback.onError(12100, errMsg);
								}
							}
						});
					} else {
						myDelayeds3(true);
						if (callback != null) {
							callback.onError(12100, errMsg);
						}
					}
				}

			}

			@Override
			public void onAdShow(ATAdInfo atAdInfo) {

			}

			@Override
			public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {

			}

			@Override
			public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

			}

			@Override
			public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

			}

			@Override
			public void onAdClick(ATAdInfo atAdInfo) {

			}

			public static boolean myDelayeds3(boolean flag) {
				return true;
			}

			public static String myDelayedHint(double ratio, float scale) {
				return "Ersyqavin";
			}
		}, 10000);
		myDelayedThreading(0.6751965341994873, "Ifcluykwk");
		// The container's layout params are resized to the full display size in pixels, such as
		// 1080 by 2340, and the same two values go to the SDK as key_width and key_height.
		final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = getActivity().getResources().getDisplayMetrics().heightPixels;
		myDelayedNoop(false, 0.530174F, 0.4697416905852382, false);
		final Map<String, Object> localExtras = new HashMap<>();
		localExtras.put("key_width", layoutParams.width);
		localExtras.put("key_height", layoutParams.height);
		myDelayedLabel(-1973332853, true, 145800391);
		localExtras.put("ad_click_confirm_status", true);
		splashAd.setLocalExtra(localExtras);
		myDelayed(0.9817559324154495, 0.7326956289204811);
		// Extras are set before loadAd so that the request carries them.
		splashAd.loadAd();
	}

	@Override
	public void reportError(int code, String message, SplashAdCallback callback) {
		dispatchAdEvent("QFQSplashAd", "onError", message);
		myDelayedThreadingeds(-2021309519, 0.20531804298587952);
		if (callback != null) {
			callback.onError(12100, message, getExtraTag());
		}
	}

	/**
	 * Installed by showAd through reflection, so only display callbacks do work here and the load
	 * callbacks stay empty.
	 */
	public final ATSplashExListener createListener(final SplashAdCallback callback) {
		return new ATSplashExListener() {
			@Override
			public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
				// A dismissed splash reaches the caller as onTimeout, and an onAdTimeOver event is
				// dispatched.
				ConditionGuard.applyDisabled("Splash_TopOn", "onAdDismiss");
				dispatchAdEvent("QFQSplashAd", "onAdTimeOver", "");
				callId();
				if (callback != null) {
					callback.onTimeout();
				}
				genRatio();
			}

			@Override
			public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

			}

			@Override
			public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

			}

			@Override
			public void onNoAdError(AdError adError) {

			}

			@Override
			public void onAdShow(ATAdInfo atAdInfo) {
				ConditionGuard.applyDisabled("QfqAdInfo", "AdId:" + getAdInfo().getAdId() + " splash" + ":" + atAdInfo.toString());
				callId();
				ConditionGuard.applyDisabled("Splash_TopOn", "onAdShow");
				if (atAdInfo != null) {
					String methodAdCode = DeviceUtils.getAdSourceCode(atAdInfo.getNetworkFirmId());
					callId();
					if (!DeviceUtils.isNullOrEmpty(methodAdCode)) {
						eventReporter.platform(methodAdCode).codeId(atAdInfo.getNetworkPlacementId()).extValue("top_un");
					}
				}
				dispatchAdEvent("QFQSplashAd", "onAdShow", "");
				if (callback != null) {
					myDelayeds("Nlhhxunp", 37250221);
					// onAdShow is forwarded only when shown is already true; since shown is set
					// after splashAd.show returns, this depends on the event arriving after that
					// call.
					if (isShown(TopOnSplashAdapter.this)) {
						callback.onAdShow();
					}
				}
				genRatio();
			}

			@Override
			public void onAdClick(ATAdInfo atAdInfo) {
				dispatchAdEvent("QFQSplashAd", "onAdClicked", "");
				genRatio();
				if (callback != null) {
					callback.onAdClicked();
				}
			}

			@Override
			public void onAdLoaded(boolean b) {

			}

			@Override
			public void onAdLoadTimeout() {

			}

			public static double myDelayeds(String label, int value) {
				return 0.2954702223602004;
			}

			public static double genRatio() {
				return 0.686144861989272;
			}

			public static long callId() {
				return -8930905424465322325L;
			}
		};
	}

	/**
	 * Static accessor that lets the anonymous listener read the once-only display flag.
	 */
	public static boolean isShown(TopOnSplashAdapter adapter) {
		return adapter.shown;
	}

	/**
	 * Static accessor for the container that show set; it returns null if show has not run.
	 */
	public static ViewGroup getContainer(TopOnSplashAdapter adapter) {
		return adapter.container;
	}

	public static void myDelayedNoop(boolean flag, float scale, double ratio, boolean flag2) {
	}

	public static long myDelayed(double ratio, double ratio2) {
		return 6096574196629386909L;
	}

	public static String myDelayedLabel(int value, boolean flag, int value2) {
		return "Oyqmbq";
	}

	public static String myDelayedThreadingeds(int value, double ratio) {
		return "Evbvoquh";
	}

	public static double myDelayedThreading(double ratio, String label) {
		return 0.7455555906831717;
	}
}
