/*
 * Static entry points for feed, interaction, full-screen, rewarded and pop-window dialog ads. Most
 * of them build a QfqAdSlot, ask AdManager for a loader and turn the loader's listener events into
 * calls on the caller's callback. Feed and pop-window loads register a lifecycle observer on a
 * ComponentActivity, which destroys or releases the loaders on ON_DESTROY. Pop-window state lives
 * in three static maps that every call shares: cached loaders per activity class, the classes that
 * already have an observer, and pending listeners waiting for a button or close event.
 */
package ran3.imgny6.fvndqvjayuc.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

import app.ads.AdHelper;
import app.device2.DisplayUtils;

import ad.reward.dialog.ActionCallback;
import ad.reward.dialog.AdListenerBase;
import ad.reward.dialog.ClickableResultCallback;
import ad.reward.dialog.ForwardingAdListener;
import ad.reward.dialog.ResultCallback;
import ad.reward.dialog.RewardAdAdapter;
import ad.reward.dialog.RewardDialogConfig;
import ad.reward.dialog.SkipAwareAdapter;

import app.ad.sdk.core.AdDialogHelper;
import app.ad.sdk.core.AdManager;
import adlib.core.impl.loader.ConfigStore;
import app.ad.sdk.core.FeedAd;
import app.ad.sdk.core.InteractionAd;
import app.ad.sdk.core.InterstitialAd;

/**
 * Static helpers that build ad slots and start loads. Every ResultCallback ends in onResult(false,
 * null) on failure; success, onResult(true, key), comes only from onAdClose.
 */
public class QfqAdLoaderUtil {
    public static final String TAG = "QfqAdLoaderUtil";
    /**
     * Written under the activity class name followed by adCode, and read under the bare adCode. On
     * destroy, each entry whose key starts with the activity's class name is released and removed.
     */
    public static Map<String, ConfigStore> feedLoaders = new HashMap<>();
    /**
     * Keyed by adCode plus text.hashCode(). An entry is removed after its first onMessage, so each
     * key fires at most once per registration.
     */
    public static Map<String, ActionCallback> popWindowCallbacks = new HashMap<>();
    /**
     * Only key presence matters, since values are always "". It ensures one destroy observer per
     * activity class name at a time.
     */
    public static Map<String, String> popWindowKeys = new HashMap<>();

    /**
     * Plain delegate to loadRewardedVideo, which also calls back into it for its single retry.
     */
    public static void loadVideoAd(final Activity activity, final String adCode, final boolean verticalAd, final String userId, final String callbackKey, final ResultCallback callback) {
        loadRewardedVideo(activity, adCode, verticalAd, userId, callbackKey, callback);
    }

    /**
     * Slot width comes from the screen, not from the width or height arguments. It is screen width
     * minus 76dp; for example, a 1080px screen where dpToPx returns 228 gives 852, with height 0.
     */
    public static void loadFeedAd(final Activity activity, final ViewGroup container, final int width, final int height, String adCode, final AdListenerBase listener) {
        // Returns without notifying the listener when there is no usable activity or container.
        if (activity == null || activity.isFinishing() || container == null) return;
        int feedWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 76f);
        // An empty adCode falls back to the activity's simple class name, such as "MainActivity".
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(feedWidth, 0)
                .userId(AdHelper.getAppId())
                .build();
        final AdDialogHelper feedAdLoader = AdManager.getInstance().createFeedHelper(adSlot, activity);
        final ForwardingAdListener forwardingAdListener = new ForwardingAdListener(listener);
        // A null loader is reported through the same wrapped listener as error 404, and nothing is
        // shown.
        if (feedAdLoader == null) {
            forwardingAdListener.onError(404, "QfqFeedAdLoader is null");
            return;
        }
        feedAdLoader.showIn(container, forwardingAdListener);
        // Only ComponentActivity gets automatic destroy; for other Activity types this method sets
        // up no cleanup.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        feedAdLoader.destroy();
                    }
                }
            });
        }
    }

    public static void loadFeedAdDefault(Activity activity, ViewGroup container, String adCode, AdListenerBase listener) {
        loadFeedAd(activity, container, 0, 0, adCode, listener);
    }

    public static void loadVerticalFullScreenVideo(Activity activity, String adCode, ResultCallback callback) {
        loadFullScreenVideo(activity, adCode, true, callback);
    }

    /**
     * true gives a vertical full-screen interstitial. false gives a rewarded video, which is still
     * requested in vertical orientation.
     */
    public static void loadRewardedOrFullScreen(Activity activity, boolean verticalAd, String adCode, ResultCallback callback) {
        if (verticalAd) {
            loadVerticalFullScreenVideo(activity, adCode, callback);
        } else {
            loadRewardedVideoAuto(activity, adCode, callback);
        }
    }

    public static void loadRewardedVideoAuto(Activity activity, String adCode, ResultCallback callback) {
        loadRewardedVideo(activity, adCode, true, null, null, callback);
    }

    public static void loadAdByType(Activity activity, int adType, String adCode, ResultCallback callback) {
        loadAdOfType(activity, adType, adCode, true, callback);
    }

    /**
     * Only adType 5 selects the vertical full-screen video; every other value, including
     * negatives, takes the rewarded path.
     */
    public static void loadAdOfType(Activity activity, int adType, String adCode, boolean rewardVerify, ResultCallback callback) {
        if (adType == 5) {
            loadVerticalFullScreenVideo(activity, adCode, callback);
        } else {
            loadRewardedVideoAuto(activity, adCode, callback);
        }
    }

    public static void loadInteractionAd(Activity activity, int interactionType, String adCode, boolean useAdHelper, InteractionAd.InteractionAdCallback callback) {
        // On the AdHelper path, callback is never invoked by this method.
        if (useAdHelper) {
            AdHelper.showDialog(activity, interactionType, adCode);
        } else {
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .interactionType(interactionType)
                    .build();
            InteractionAd adLoader = AdManager.getInstance().createInteractionAd(adSlot, activity);
            if (adLoader == null) {
                if (callback != null) {
                    callback.onError(404, "no adloader");
                }
                return;
            }
            adLoader.show(null, callback);
        }
    }

    public static void loadFullScreenVideo(Activity activity, String adCode, boolean verticalAd, ResultCallback callback) {
        // A null activity reports failure at once instead of building a slot.
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // The accepted size is fixed at 1080x1920 whichever orientation is requested.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdHelper.getAppId())
                .orientation(verticalAd ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        InterstitialAd fullScreenVideoAdLoader = AdManager.getInstance().createInterstitialAd(adSlot, activity);
        if (fullScreenVideoAdLoader == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        fullScreenVideoAdLoader.showAd(new SkipAwareAdapter() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // A ClickableResultCallback is told onFinished as soon as the ad shows, before any
                // close or error result arrives.
                if (callback instanceof ClickableResultCallback) {
                    ((ClickableResultCallback) callback).onFinished();
                }
            }

            @Override
            public void onAdClose(String itemKey) {
                super.onAdClose(itemKey);
                // Closing counts as success and passes its item key.
                if (callback != null) {
                    callback.onResult(true, itemKey);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void loadRewardedVideo(Activity activity, String adCode, boolean verticalAd, String userId, String callbackKey, ResultCallback callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
        } else {
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(AdHelper.getAppId())
                    .orientation(verticalAd ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                    .build();
            // Both userId and callbackKey must be non-empty to use createRewardAdWithIds; if
            // either is empty, the plain reward loader is created.
            FeedAd rewardedVideoAdLoader = (TextUtils.isEmpty(userId) || TextUtils.isEmpty(callbackKey))
                    ? AdManager.getInstance().createRewardAd(adSlot, activity)
                    : AdManager.getInstance().createRewardAdWithIds(adSlot, userId, callbackKey, activity);
            if (rewardedVideoAdLoader == null) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
                return;
            }
            rewardedVideoAdLoader.setAdListener(new RewardAdAdapter() {

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    // As in the full-screen path, onFinished fires on show, not on completion.
                    if (callback instanceof ClickableResultCallback) {
                        ((ClickableResultCallback) callback).onFinished();
                    }
                }

                @Override
                public void onAdClose(String itemKey) {
                    super.onAdClose(itemKey);
                    if (callback != null) {
                        callback.onResult(true, itemKey);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }

                @Override
                public void onError(int rewardVerify, String rewardAmount, String rewardName, String errorMsg) {
                    super.onError(rewardVerify, rewardAmount, rewardName, errorMsg);
                    // Reload once with the ids delivered here when the first load had none
                    if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(callbackKey) && !TextUtils.isEmpty(rewardName) && !TextUtils.isEmpty(errorMsg)) {
                        loadVideoAd(activity, adCode, verticalAd, rewardName, errorMsg, callback);
                    } else if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            });
        }
    }

    public static void loadPopWindowWithConfig(Activity activity, String adCode, RewardDialogConfig config, ActionCallback listener) {
        // config.toString() becomes the dialog text and therefore also part of the listener key.
        loadPopWindow(activity, adCode, config.getDisplayType(), config.toString(), listener);
    }

    public static void loadPopWindow(final Activity activity, final String adCode, int type, final String text, final ActionCallback listener) {
        ConfigStore dialogAdLoader;
        // Reuses a loader stored under the bare adCode key, otherwise the AdHelper singleton.
        if (!TextUtils.isEmpty(adCode) && feedLoaders.containsKey(adCode)) {
            dialogAdLoader = feedLoaders.get(adCode);
        } else {
            dialogAdLoader = AdHelper.getInstance();
        }
        if (!TextUtils.isEmpty(adCode)) {
            // activity must be non-null here; with an empty adCode it is only passed to
            // openDialog.
            final String className = activity.getClass().getName();
            // For example, class "com.x.MainActivity" and adCode "pop1" give the key
            // "com.x.MainActivitypop1". The first loader stored under a key is kept.
            final String obtainKey = className + adCode;
            if (!feedLoaders.containsKey(obtainKey)) {
                feedLoaders.put(obtainKey, dialogAdLoader);
            }
            // Registers at most one observer per class name. The marker is removed on destroy, so
            // a later instance of the same class registers again.
            if (!popWindowKeys.containsKey(className) && activity instanceof ComponentActivity) {
                popWindowKeys.put(className, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {

                            // Unregistering first keeps this observer from being held by the
                            // destroyed lifecycle.
                            source.getLifecycle().removeObserver(this);

                            popWindowKeys.remove(className);
                            // Release every loader cached for this activity
                            Iterator<Map.Entry<String, ConfigStore>> it = feedLoaders.entrySet().iterator();
                            // The iterator's remove is used so entries can be dropped while
                            // walking the map without a ConcurrentModificationException.
                            while (it.hasNext()) {
                                Map.Entry<String, ConfigStore> entry = it.next();
                                if (entry.getKey().startsWith(className)) {
                                    entry.getValue().release();
                                    it.remove();
                                }
                            }
                        }
                    }
                });
            }
        }

        final ConfigStore finalDialogAdLoader = dialogAdLoader;

        // For example, adCode "pop1" with a text whose hashCode is 42 gives "pop142", and a null
        // adCode gives "null42". text must be non-null.
        final String callbackKey = adCode + text.hashCode();
        // A listener already waiting under the same key wins, and the new listener is dropped.
        if (listener != null && !popWindowCallbacks.containsKey(callbackKey)) {
            popWindowCallbacks.put(callbackKey, listener);
        }

        dialogAdLoader.openDialog(activity, type, text, new ConfigStore.DialogCallback() {
            @Override
            public void onButtonClick(String buttonCode, String title) {
                // The button code is stored on AdHelper before the listener is notified.
                AdHelper.setAdCode(buttonCode);
                if (popWindowCallbacks.containsKey(callbackKey)) {
                    // A null or empty title is delivered as "".
                    popWindowCallbacks.get(callbackKey).onMessage(TextUtils.isEmpty(title) ? "" : title);
                    popWindowCallbacks.remove(callbackKey);
                }
            }

            @Override
            public void onClose() {
                if (popWindowCallbacks.containsKey(callbackKey)) {
                    // Close also delivers "", the same value as a button with no title.
                    popWindowCallbacks.get(callbackKey).onMessage("");
                    popWindowCallbacks.remove(callbackKey);
                }
                // Releases on close only when adCode is empty, because that path neither caches
                // the loader nor registers a destroy observer.
                if (TextUtils.isEmpty(adCode) && finalDialogAdLoader != null) {
                    finalDialogAdLoader.release();
                }
            }
        });
    }

}
