/*
 * Loads reward and full-screen video ads through the ad SDK's TTAdNative, using one lazily created
 * singleton. Each dispatched load becomes a task on a serial executor that feeds a one-thread
 * pool, so load requests are issued one at a time and in submission order. A load with a callback
 * hands the ad to that callback. A load without a callback caches the ad by ad id until a matching
 * pop call removes it. getInstance must run before dispatchLoad, because it creates
 * serialExecutor, and context must be set before the first getAdNative call.
 */
package app.device;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.callback.AdResult;
import ad.callback.FullScreenVideoCallback;
import ad.callback.RewardVideoCallback;
import sdk.ad.core.main.config.AdSdkManager;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;

public class VideoAdManager {

    /**
     * Threads are numbered from 1 upward by the atomic counter.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "QfqVideoMyDownloadManager #" + this.threadCounter.getAndIncrement());
        }
    };

    /**
     * Bounded at 128 waiting tasks. The serial executor hands the pool only its current task.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(128);

    public static final Executor threadPool;

    static {
        // Core and maximum size are both 1. The one-second keep-alive affects only threads above
        // the core size, so the single worker stays alive.
        threadPool = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, workQueue,
                threadFactory);
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile VideoAdManager instance;

    /**
     * Assigned only in getInstance, together with the instance.
     */
    public static Executor serialExecutor;

    /**
     * Preloaded ads keyed by ad id. A second preload for the same id replaces the first.
     */
    public Map<String, TTRewardVideoAd> rewardVideoAds = new ConcurrentHashMap<>();

    public TTAdNative adNative;

    public Map<String, TTFullScreenVideoAd> fullScreenVideoAds = new ConcurrentHashMap<>();

    /**
     * Not set in this class, but passed as-is to createAdNative.
     */
    public Context context;

    public static VideoAdManager getInstance() {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager();
                    serialExecutor = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Orientation 0 maps to 1 and any other value maps to 2. For example, 1 becomes 2. The
     * download type is 0 when the pop-confirm setting is 0 and 1 otherwise. The user id comes from
     * the manager's getDeviceId.
     */
    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String id, int videoTypeNo) {
        String oaid = AdSdkManager.getInstance().getDeviceId();
        return new AdSlot.Builder()
                .setCodeId(id)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setRewardAmount(3)
                .setRewardName("金币")
                //videoTypeNo全局广告类型
                .setNativeAdType(videoTypeNo)
                .setOrientation(adSlot.getOrientation() == 0 ? 1 : 2)
                .setMediaExtra(Integer.toString(15))
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setUserID(oaid)
                .build();
    }

    /**
     * A non-null callback must be a RewardVideoCallback, or the cast throws ClassCastException.
     * Every failure is reported with code 2400.
     */
    public final void loadRewardVideo(QfqAdSlot adSlot, QfqAdInfo adInfo, AdResult callback) {
        if (getAdNative() == null) {
            if (callback != null) {
                ((RewardVideoCallback) callback).onLoadError(2400, "TTAdNative is null");
            }
            return;
        }
        getAdNative().loadRewardVideoAd(buildAdSlot(adSlot, adInfo.getAdId(), 7), new TTAdNative.RewardVideoAdListener() {
            //视频广告加载失败回调
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    // Keeps the SDK's own code inside the message. For example, code 40020 with
                    // "err" is reported as 2400 with "40020,err".
                    String format = String.format("%d,%s", i, s);
                    ((RewardVideoCallback) callback).onLoadError(2400, format);
                }
            }

            //视频广告加载回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The cache is used only when there is no callback to receive the ad.
                if (ttRewardVideoAd != null) {
                    if (callback != null) {
                        ((RewardVideoCallback) callback).onRewardVideoAdLoad(ttRewardVideoAd);
                    } else {
                        //callback为null，说明是预加载广告
                        rewardVideoAds.put(adInfo.getAdId(), ttRewardVideoAd);
                    }
                } else {
                    if (callback != null) {
                        ((RewardVideoCallback) callback).onLoadError(2400, "ttRewardVideoAd is null");
                    }
                }
            }

            //视频广告缓存成功回调
            @Override
            public void onRewardVideoCached() { }

            ///视频素材缓存成功
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) { }
        });
    }

    /**
     * Removes the ad as it returns it, so each cached ad is handed out at most once. Returns null
     * for a null adInfo, an empty id or an uncached id.
     */
    public TTRewardVideoAd popRewardVideoAd(QfqAdInfo adInfo) {
        TTRewardVideoAd ad = null;
        String id = null;
        if (adInfo != null && !DeviceUtils.isNullOrEmpty(id = adInfo.getAdId()) && rewardVideoAds.containsKey(id)) {
            ad = rewardVideoAds.get(id);
            rewardVideoAds.remove(id);
        }
        return ad;
    }

    public TTFullScreenVideoAd popFullScreenVideoAd(QfqAdInfo adInfo) {
        TTFullScreenVideoAd ad = null;
        String id = null;
        if (adInfo != null && (id = adInfo.getAdId()) != null && !id.equals("") && fullScreenVideoAds.containsKey(id)) {
            ad = fullScreenVideoAds.get(id);
            fullScreenVideoAds.remove(id);
        }
        return ad;
    }

    /**
     * A null adInfo is dropped silently, and no callback fires.
     */
    public void loadAdByType(QfqAdSlot adSlot, QfqAdInfo adInfo, int videoType, AdResult callback) {
        if (adInfo != null) {
            dispatchLoad(adSlot, adInfo, videoType, callback);
        }
    }

    /**
     * Created once and reused. If creation returns null, the next call tries again.
     */
    public final TTAdNative getAdNative() {
        if (adNative == null) {
            this.adNative = AdSdkManager.getInstance().getAdManager().createAdNative(context);
        }
        return adNative;
    }

    /**
     * videoType 4 loads a reward video and 5 loads a full-screen video. Any other value queues a
     * task that does nothing and reports nothing.
     */
    public final void dispatchLoad(QfqAdSlot qfqAdSlot, QfqAdInfo qfqAdInfo, int videoType, AdResult callback) {
        serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoType == 4) {
                    loadRewardVideo(qfqAdSlot, qfqAdInfo, callback);
                } else if (videoType == 5) {
                    loadFullScreenVideo(qfqAdSlot, qfqAdInfo, callback);
                }
            }
        });
    }

    /**
     * Wraps each command so that the next queued task is submitted when it ends, even if it
     * throws. active holds the task currently on the pool.
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        public Runnable active;

        public synchronized void execute(final Runnable command) {
            tasks.offer(new Runnable() {
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts the chain only when idle. Otherwise the running task's finally block picks up
            // the new one.
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            // An empty queue sets active back to null, so the next execute starts the chain again.
            if ((active = tasks.poll()) != null) {
                threadPool.execute(active);
            }
        }
    }

    /**
     * Same flow as loadRewardVideo, but with native ad type 8 and error code 5200. A non-null
     * callback must be a FullScreenVideoCallback.
     */
    public final void loadFullScreenVideo(QfqAdSlot adSlot, QfqAdInfo adInfo, AdResult callback) {
        if (getAdNative() == null) {
            if (callback != null) {
                ((FullScreenVideoCallback) callback).onLoadError(5200, "全屏广告异常");
            }
            return;
        }
        getAdNative().loadFullScreenVideoAd(buildAdSlot(adSlot, adInfo.getAdId(), 8), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Unlike the reward path, this passes the SDK's code and message through
                // unchanged.
                if (callback != null) {
                    ((FullScreenVideoCallback) callback).onLoadError(i, s);
                }
            }

            @Override
            public void onFullScreenVideoCached() { }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // An ad loaded without a callback is cached for popFullScreenVideoAd.
                if (ttFullScreenVideoAd != null) {
                    if (callback != null) {
                        ((FullScreenVideoCallback) callback).onFullScreenVideoAdLoad(ttFullScreenVideoAd);
                    } else {
                        //callback为null，说明是预加载广告
                        fullScreenVideoAds.put(adInfo.getAdId(), ttFullScreenVideoAd);
                    }

                } else {
                    if (callback != null) {
                        ((FullScreenVideoCallback) callback).onLoadError(5200, "全屏广告异常");
                    }
                }
            }

            ///全频广告素材缓存成功
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) { }
        });
    }
}
