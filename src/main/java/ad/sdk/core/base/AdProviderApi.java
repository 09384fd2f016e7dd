/*
 * Factory interface that turns a QfqAdSlot and an Activity into one ad object per format: splash,
 * feed, full-screen, reward, banner or interstitial. The variants that take a channel let a caller
 * retry a splash or reward ad on a fallback channel named by an earlier error.
 */
package ad.sdk.core.base;

import android.app.Activity;

import ad.mediation.sdk.core.AdInstance;
import app.ad.sdk.core.AdDialogHelper;
import app.ad.sdk.core.AdLoader;
import app.ad.sdk.core.FeedAd;
import app.ad.sdk.core.InteractionAd;
import app.ad.sdk.core.InterstitialAd;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

/**
 * 广告创建入口，方法名与广告类型的对应见各方法
 */
public interface AdProviderApi {

    /**
     * 开屏，按指定渠道（备用渠道）
     */
    AdInstance createTemplateAd(QfqAdSlot slot, String channel, Activity activity);

    /**
     * 开屏
     */
    AdInstance createCsjAd(QfqAdSlot slot, Activity activity);

    /**
     * 信息流
     */
    AdDialogHelper createBannerAd(QfqAdSlot slot, Activity activity);

    /**
     * 全屏视频
     */
    InterstitialAd createDrawAd(QfqAdSlot slot, Activity activity);

    /**
     * 激励视频
     */
    FeedAd createNativeAd(QfqAdSlot slot, Activity activity);

    /**
     * 激励视频，按指定渠道
     */
    FeedAd createAdForPosition(QfqAdSlot slot, String errChannel, String channel, Activity activity);

    /**
     * Banner
     */
    BannerAdApi createSplashAd(QfqAdSlot slot, Activity activity);

    /**
     * Unlike the other creators, this one takes only an Activity and no slot.
     */
    AdLoader createFullScreenLoader(Activity activity);

    /**
     * 插屏
     */
    InteractionAd createExpressAd(QfqAdSlot slot, Activity activity);
}
