/*
 * Turns an ad slot and an Activity into a concrete ad object by looking up configuration for the
 * slot's ad code and switching on the configured channel string. Slot-based creators fetch a
 * QfqAdInfo for a fixed position type and check it with DeviceUtils.hasAdId. They then map
 * channels such as "csj", "gdt", "ks", "official", "csj_un" and "top_un" to adapter classes,
 * returning null for any channel a method does not list. Most creators first require a non-null
 * Activity and isAdEnabled. Splash-style instances can be replaced by a template-built
 * FallbackSplashAd when the config carries a splash option. Configuration comes from the
 * AdSdkManager singleton, and the factory has no fields of its own.
 */
package ad.loader;

import android.app.Activity;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;

import sdk.ad.core.main.config.AdSdkManager;
import ad.splash.BannerAd;
import ad.splash.CsjBannerAd;
import ad.splash.BannerAdAdapter;
import ad.splash.CacheAdLoader;
import ad.splash.CsjInteractionAd;
import ad.splash.CsjRewardVideoAd;
import ad.splash.FallbackSplashAd;
import ad.splash.FeedAdAdapter;
import ad.splash.TopOnFeedAdAdapter;
import ad.splash.FullScreenVideoAd;
import ad.splash.FullScreenVideoAdapter;
import ad.splash.GMFeedAd;
import ad.splash.GMRewardVideoAdapter;
import ad.splash.GdtFeedAd;
import ad.splash.GdtInterstitialAdapter;
import ad.splash.InterstitialAdAdapter;
import ad.splash.GMInterstitialAdapter;
import ad.splash.KsFeedAdAdapter;
import ad.splash.KsInterstitialAdAdapter;
import ad.splash.KsSplashAd;
import ad.splash.MediationSplashAd;
import ad.splash.RewardVideoAdAdapter;
import ad.splash.RewardVideoAdapter;
import ad.splash.SelfSplashLoader;
import ad.splash.SplashAd;
import ad.splash.SplashAdController;
import ad.splash.RewardVideoController;
import ad.splash.TopOnInterstitialAdapter;
import ad.splash.TopOnRewardVideoAd;
import ad.splash.TopOnSplashAdapter;
import ad.splash.TtFullVideoAdAdapter;

import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.PopupLauncher;

import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdDialogHelper;
import app.ad.sdk.core.AdLoader;
import ad.sdk.core.base.BannerAdApi;
import app.ad.sdk.core.FeedAd;
import app.ad.sdk.core.InteractionAd;
import app.ad.sdk.core.InterstitialAd;

public class AdLoaderFactory {

    /**
     * Skips both the null-Activity guard and the ad switch, so a CacheAdLoader is returned even
     * when ads are off or no config exists.
     */
    public static AdLoader createFullScreenLoader(Activity activity) {
        return new CacheAdLoader(activity);
    }

    public static InteractionAd createExpressAd(QfqAdSlot slot, Activity activity) {
        // A null Activity or disabled ads yields null before any configuration lookup; most
        // creators below open with these same two guards.
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Config is fetched for position type 3; without an ad id, or for a channel other than the
        // four listed, control falls through to null, e.g. channel "ks" gives null here.
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(slot.getAdCode(), 3);
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("csj")) {
                return new CsjInteractionAd(slot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("gdt")) {
                return new GdtInterstitialAdapter(slot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("csj_un")) {
                return new GMInterstitialAdapter(slot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("top_un")) {
                return new TopOnInterstitialAdapter(slot, adInfo, activity);
            }
        }
        return null;
    }

    public static InterstitialAd createDrawAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Position type 5; the channel picks the constructor exactly as written, so "gdt" builds
        // KsInterstitialAdAdapter and "ks" builds FullScreenVideoAdapter, while the "csj_un" and
        // "top_un" adapters get null as their third argument.
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(slot.getAdCode(), 5);
        InterstitialAd ttAppOpenAd = null;
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("csj")) {
                ttAppOpenAd = new FullScreenVideoAd(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("ks")) {
                ttAppOpenAd = new FullScreenVideoAdapter(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("csj_un")) {
                ttAppOpenAd = new TtFullVideoAdAdapter(slot, adInfo, null, activity);
            } else if (adInfo.getChannel().equals("gdt")) {
                ttAppOpenAd = new KsInterstitialAdAdapter(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("top_un")) {
                ttAppOpenAd = new InterstitialAdAdapter(slot, adInfo, null, activity);
            }
        }
        return ttAppOpenAd;
    }

    public static FeedAd createNativeAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Position type 4, the same type createAdForPosition uses; the resulting info is handed to
        // createFeedAd for the channel mapping.
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(slot.getAdCode(), 4);
        FeedAd controller = null;
        if (DeviceUtils.hasAdId(adInfo)) {
            String rewardType = null;
            // Until the ad popup is confirmed, the value AdSelector.pickRandomChannel returns for
            // the configured channel becomes the type passed on; once confirmed, the type stays
            // null.
            if (!PopupLauncher.isAdPopConfirmed()) {
                rewardType = AdSelector.pickRandomChannel(adInfo.getChannel());
            }
            controller = createFeedAd(adInfo, slot, rewardType, activity);
        }
        return controller;
    }

    public static FeedAd createAdForPosition(QfqAdSlot slot, String type, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // A null or empty type aborts early because loadAdInfo looks configuration up by this
        // type; the type itself is not forwarded, and createFeedAd receives null.
        if (DeviceUtils.isNullOrEmpty(type)) {
            return null;
        }
        QfqAdInfo adInfo = AdSelector.loadAdInfo(slot.getAdCode(), type, 4);
        FeedAd controller = null;
        if (DeviceUtils.hasAdId(adInfo)) {
            controller = createFeedAd(adInfo, slot, null, activity);
        }
        return controller;
    }

    /**
     * Rechecks the ad id itself, so it can be called directly with unchecked info; six channels
     * map to six classes, e.g. "official" gives RewardVideoAdapter, and any other channel returns
     * null. The type argument goes to the constructor unchanged.
     */
    public static FeedAd createFeedAd(QfqAdInfo adInfo, QfqAdSlot slot, String type, Activity activity) {
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("csj")) {
                return new CsjRewardVideoAd(slot, adInfo, type, activity);
            }
            if (adInfo.getChannel().equals("gdt")) {
                return new RewardVideoAdAdapter(slot, adInfo, type, activity);
            }
            if (adInfo.getChannel().equals("official")) {
                return new RewardVideoAdapter(slot, adInfo, type, activity);
            }

            if (adInfo.getChannel().equals("ks")) {
                return new RewardVideoController(slot, adInfo, type, activity);
            }

            if (adInfo.getChannel().equals("csj_un")) {
                return new GMRewardVideoAdapter(slot, adInfo, type, activity);
            }
            if (adInfo.getChannel().equals("top_un")) {
                return new TopOnRewardVideoAd(slot, adInfo, type, activity);
            }
        }
        return null;
    }

    /**
     * 按渠道创建广告实例；type 非空时先尝试按模板创建
     */
    public static AdInstance createInterstitialAd(QfqAdInfo adInfo, QfqAdSlot slot, String type, Activity activity) {
        // With a non-empty type, a template instance from createSplashFromTemplate wins over every
        // channel, and the channel switch runs only when that returns null. adInfo must be
        // non-null because getChannel is called on it without a check; unknown channels end in
        // null.
        if (!DeviceUtils.isNullOrEmpty(type)) {
            FallbackSplashAd splash = createSplashFromTemplate(slot, type, activity);
            if (splash != null) {
                return splash;
            }
        }

        if (adInfo.getChannel().equals("csj")) {
            return new SplashAd(slot, adInfo, type, activity);
        }
        if (adInfo.getChannel().equals("gdt")) {
            return new SplashAdController(slot, adInfo, type, activity);
        }
        if (adInfo.getChannel().equals("official")) {
            return new SelfSplashLoader(slot, adInfo, type, activity);
        }
        if (adInfo.getChannel().equals("ks")) {
            return new KsSplashAd(slot, adInfo, type, activity);
        }
        if (adInfo.getChannel().equals("csj_un")) {
            return new MediationSplashAd(slot, adInfo, type, activity);
        }
        if (adInfo.getChannel().equals("top_un")) {
            return new TopOnSplashAdapter(slot, adInfo, type, activity);
        }
        return null;
    }

    public static AdInstance createTemplateAd(QfqAdSlot slot, String type, Activity activity) {
        if (activity == null) {
            return null;
        }
        // Only the presence of the config is checked, not getAdTurn, so this path still builds ads
        // when isAdEnabled would return false.
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        QfqAdInfo adInfo = AdSelector.loadAdInfo(slot.getAdCode(), type, 1);
        AdInstance controller = null;
        if (DeviceUtils.hasAdId(adInfo)) {
            // Passing null as the type skips the template branch, so the result always comes from
            // the channel switch.
            controller = createInterstitialAd(adInfo, slot, null, activity);
        }
        return controller;
    }

    /**
     * 根据模板创建
     */
    public static FallbackSplashAd createSplashFromTemplate(QfqAdSlot slot, String type, Activity activity) {
        // A null option means no template configuration, so the caller falls back to channel-based
        // creation.
        QfqTemplate.SplashOption splashOption = getSplashOption2();
        if (splashOption == null) {
            return null;
        }
        FallbackSplashAd templateInstance2 = null;
        // Slots flagged isOtherSplash read position 2, and all others read position 1. A value of
        // 1 yields no instance, and any other value is handed to FallbackSplashAd with a null
        // adInfo. For example, position1 = 1 gives null and the channel lookup runs, while
        // position1 = 3 gives a FallbackSplashAd built with 3.
        if (!slot.isOtherSplash()) {
            if (splashOption.getSplashPosition1() != 1) {
                templateInstance2 = new FallbackSplashAd(slot, null, type, activity, splashOption.getSplashPosition1());
            }
        } else {
            if (splashOption.getSplashPosition2() != 1) {
                templateInstance2 = new FallbackSplashAd(slot, null, type, activity, splashOption.getSplashPosition2());
            }
        }
        return templateInstance2;
    }

    public static BannerAdApi createSplashAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Position type 2; "gdt" and "csj" return immediately, "csj_un" goes through the
        // controller variable, and any other channel, including "ks", returns null.
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(slot.getAdCode(), 2);
        BannerAdAdapter controller = null;
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("gdt")) {
                return new BannerAd(slot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("csj")) {
                return new CsjBannerAd(slot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("csj_un")) {
                controller = new BannerAdAdapter(slot, adInfo, activity);
            }
        }
        return controller;
    }

    public static AdDialogHelper createBannerAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Position type 0. The "csj" branch names ad.splash.FeedAd in full because the imported
        // FeedAd is app.ad.sdk.core.FeedAd.
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(slot.getAdCode(), 0);
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("gdt")) {
                return new GdtFeedAd(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("csj")) {
                return new ad.splash.FeedAd(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("official")) {
                return new FeedAdAdapter(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("ks")) {
                return new KsFeedAdAdapter(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("csj_un")) {
                return new GMFeedAd(slot, adInfo, activity);
            } else if (adInfo.getChannel().equals("top_un")) {
                return new TopOnFeedAdAdapter(slot, adInfo, activity);
            }
        }
        return null;
    }

    /**
     * Returns false when no config is loaded or getAdTurn is 0; any other adTurn value, negative
     * included, counts as enabled.
     */
    public static boolean isAdEnabled() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getAdTurn() == 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public static QfqTemplate.SplashOption getSplashOption2() {
        QfqTemplate.SplashOption splashOption = null;
        // Dereferences getAdConfig directly, so a loaded config is a precondition; a missing
        // template or splash option yields null.
        if (AdSdkManager.getInstance().getAdConfig().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption() != null) {
            splashOption = AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption();
        }
        return splashOption;
    }


    /**
     * 以 csj 类型创建广告实例
     */
    public static AdInstance createCsjAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // Position type 1, as in createTemplateAd. The "csj" string only makes the type non-empty,
        // which sends createInterstitialAd to the template path first; the channel switch still
        // uses adInfo's own channel.
        QfqAdInfo adInfo = AdSelector.getAdInfoForPosition(slot.getAdCode(), 1);
        AdInstance app = null;
        if (DeviceUtils.hasAdId(adInfo)) {
            app = createInterstitialAd(adInfo, slot, "csj", activity);
        }
        return app;
    }
}
