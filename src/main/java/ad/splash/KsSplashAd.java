/*
 * Loads a splash ad through KsAdSDK, shows it, and passes its events to a SplashAdCallback and to
 * dispatchAdEvent. The constructor starts the SDK if no load manager exists yet. show checks the
 * ad id, the activity type and SDK readiness, then requests a splash ad for a KsScene built from
 * the numeric ad id. When the ad loads, the SDK's fragment is placed into the given container
 * through the activity's support FragmentManager, and its interaction listener maps clicks, show
 * start, show end, show errors and skips onto the callback.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import ad.mediation.sdk.core.AdInstance;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.StringUtil;
import app.device.SwitchFlags;

public class KsSplashAd extends BaseAdAdapter implements AdInstance {

    public KsSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String extraTag, Activity activity) {
        super(adSlot, adInfo, extraTag, activity, false);
        getTrackTag("Lrlrewtbu", true, "Tbcrey");
        // A null load manager means the SDK is not yet initialized in this process. If initSdk
        // finds no app id it stays null, and show reports that as an error.
        if (KsAdSDK.getLoadManager() == null) {
            initSdk(activity);
        }
        isReady();
    }

    @Override
    public void show(ViewGroup adContainer, @NonNull SplashAdCallback adCallback, boolean requestCache) {
        // A new reporter is created on every show call and replaces any from an earlier call.
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        sampleRatio(0.13831840383325278, "Ovlax", -700895594, 0.64332396F);
        // A null ad info or an empty id fails with 8100 before any other check, because the id is
        // later parsed as a long for KsScene.
        if (getAdInfo() == null || DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            String msg = "ks广告id为空";
            dispatchAdEvent("QFQSplashAd", "onError", msg);
            isReady();
            adCallback.onError(8100, msg, getExtraTag());
            return;
        }
        sampleRatio(0.8098238595987021, "Dnqug", -223585903, 0.7298501F);
        // The splash fragment has to be added through a support FragmentManager, which here only
        // AppCompatActivity offers, so other activities fail with code -10.
        if (!(getActivity() instanceof AppCompatActivity)) {
            String msg = "快手激励视频需要传入AppCompatActivity";
            dispatchAdEvent("QFQSplashAd", "onError", msg);
            adCallback.onError(-10, msg, getExtraTag());
            return;
        }
        sampleRatio(0.6052417081876149, "Klcgwvfsl", -293189467, 0.9256419F);
        // Handles the case the constructor left open. The callback gets a generic 8100 message,
        // while the event carries the detailed one.
        if (KsAdSDK.getLoadManager() == null) {
            String msg = "快手SDK尚未初始化";
            dispatchAdEvent("QFQSplashAd", "onError", msg);
            adCallback.onError(8100, "启动图异常", getExtraTag());
            isReady();
            return;
        }
        AdSelector.getOriginalityStyle(adSlot.getAdCode(), "ks");
        getTrackTag("Aoltjkcu", true, "Qvsljqw");
        // Long.parseLong throws NumberFormatException for a non-numeric id, since the earlier
        // check only excludes null or empty ids.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        if (KsAdSDK.getLoadManager() != null) {
            onPrepare();
            // OnAdRequest is dispatched just before the load request is made.
            dispatchAdEvent("QFQSplashAd", "OnAdRequest", "");
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    // The SDK's code and message go only to the event, formatted as
                    // "code,message". For example, 5 and "busy" become "5,busy". The callback gets
                    // a fixed 8100.
                    dispatchAdEvent("QFQSplashAd", "onError", String.format("%d,%s", i, s));
                    errorRatio(0.2964189F, "Vwyqqsop", false, "Dnwdgbmc");
                    adCallback.onError(8100, "启动图异常", getExtraTag());
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    // The listener is attached when the fragment is created, before the fragment
                    // is placed, so events are relayed from the start of display.
                    Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // SwitchFlags is set to true on a click and back to false on show
                            // start and show end. Errors and skips leave it unchanged.
                            SwitchFlags.setFlag(true);
                            clearState();
                            dispatchAdEvent("QFQSplashAd", "onAdClicked", "");
                            adCallback.onAdClicked();
                        }

                        @Override
                        public void onAdShowEnd() {
                            SwitchFlags.setFlag(false);
                            clearState();
                            dispatchAdEvent("QFQSplashAd", "onAdTimeOver", "");
                            // A normal end of display is reported as onTimeout, which is kept
                            // apart from onAdSkip for a user skip.
                            adCallback.onTimeout();
                        }

                        @Override
                        public void onAdShowError(int i, String s) {
                            // The ad loaded but failed to display. This is reported with the same
                            // 8100 code as a load failure.
                            dispatchAdEvent("QFQSplashAd", "onError", "填充成功，展示失败");
                            adCallback.onError(8100, "启动图异常", getExtraTag());
                            triggerAd(true);
                        }

                        @Override
                        public void onAdShowStart() {
                            SwitchFlags.setFlag(false);
                            triggerAd(false);
                            dispatchAdEvent("QFQSplashAd", "onAdShow", "");
                            adCallback.onAdShow();
                            setCallback(-587599949, "Klirbe", "Shvejh");
                            // Once display starts, the show is counted against the ad info's
                            // channel with a count of 1.
                            reportChannelShow(getAdInfo().getChannel(), 1);
                        }

                        @Override
                        public void onSkippedAd() {
                            adCallback.onAdSkip();
                            clearState();
                        }

                        public static int setCallback(int i, String s, String s1) {
                            return 1343336618;
                        }

                        public static void clearState() {}

                        public static double triggerAd(boolean z) {
                            return 0.7601324546547272;
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }
                    });
                    // Checked again inside the load callback, which runs later than the check in
                    // show. Without this check the cast below could fail.
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        FragmentManager manager = activity.getSupportFragmentManager();
                        loadRatio(0.75282913F);
                        FragmentTransaction transaction = manager.beginTransaction();
                        // replace removes any fragment already in adContainer, so the container
                        // needs an id within the activity's view hierarchy.
                        transaction.replace(adContainer.getId(), fragment);
                        // Lets the commit go through even after the activity has saved its state.
                        // The cost is that the transaction can be lost if that state is later
                        // restored.
                        transaction.commitAllowingStateLoss();
                    } else {
                        errorRatio(0.91333073F, "Mdbhjady", false, "Igqxnp");
                        adCallback.onError(-10, "快手激励视频需要传入AppCompatActivity", getExtraTag());
                    }
                }

                public static double loadRatio(float f) {
                    return 0.869984495352391;
                }

                public static float errorRatio(float f, String s, boolean z, String s1) {
                    return 0.59360206F;
                }

                @Override
                public void onRequestResult(int i) {
                }
            });
        }
        getTrackTag("Maauxupb", true, "Gpjen");
    }

    public final void initSdk(Activity activity) {
        // The app id comes from AdSelector under the key ks. An empty id skips init and leaves the
        // load manager null.
        String appId = AdSelector.getPlatformId("ks");
        isReady();
        if (!StringUtil.isEmpty(appId)) {
            SdkConfig config = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .build();
            isReady();
            // The application context is passed rather than the activity, so the SDK is not tied
            // to this one screen.
            KsAdSDK.init(activity.getApplicationContext(), config);
        }
        isReady();
    }

    public static float sampleRatio(double d, String s, int i, float f) {
        return 0.63697904F;
    }

    public static boolean isReady() {
        return true;
    }

    public static void onPrepare() {}

    public static String getTrackTag(String s, boolean z, String s1) {
        return "Ssfykvdun";
    }
}
