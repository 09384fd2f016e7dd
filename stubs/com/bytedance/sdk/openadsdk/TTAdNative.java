// Stand-in for the Pangle/CSJ ad SDK's TTAdNative: the ad loader. Each load answers on the main thread
// with ads made from its AdSlot (as many as asked), or with onError when the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import standin.AdStandIn;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    /**
     * The timeout is ignored, so onTimeout is never called here; the real SDK calls it when
     * loading runs past the timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener, () -> listener.onFeedAdLoad(ads(slot, () -> new TTFeedAd(context, slot.codeId))));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(ads(slot, () -> new TTNativeExpressAd(context, slot, false))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener, () -> listener.onNativeExpressAdLoad(ads(slot, () -> new TTNativeExpressAd(context, slot, true))));
    }

    /**
     * Only onRewardVideoAdLoad is called here; the real SDK also calls onRewardVideoCached once
     * the video is downloaded.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }

    /**
     * Only onFullScreenVideoAdLoad is called here; the real SDK also calls onFullScreenVideoCached
     * once the video is downloaded.
     */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    private static void answer(AdSlot slot, ErrorListener listener, Runnable load) {
        AdStandIn.answer(slot.codeId, () -> listener.onError(AdStandIn.NO_SLOT_ID, AdStandIn.NO_SLOT_ID_MSG), load);
    }

    private static <T> List<T> ads(AdSlot slot, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(make.get());
        }
        return ads;
    }
}
