package ad.splash;

import java.util.HashMap;
import java.util.Map;

import ad.callback.LoadCallback;

/**
 * 按渠道、广告类型和广告位缓存已加载的广告。预加载的广告存入缓存，展示时取出；
 * 没有缓存时先加载，加载完成后直接展示。
 *
 * @param <T> 渠道 SDK 的广告对象
 * @param <C> 展示时的回调
 */
public class AdCache<T, C> {
    private static final Map<String, Object> CACHE = new HashMap<>();

    private final String key;
    private boolean loading;
    private AdDelegate<T, C> showDelegate;
    private C showCallback;

    public AdCache(String channel, int type, String adId) {
        key = keyOf(channel, type, adId);
    }

    public static synchronized boolean hasValidCache(String channel, int type, String adId) {
        return CACHE.containsKey(keyOf(channel, type, adId));
    }

    private static String keyOf(String channel, int type, String adId) {
        return channel + "_" + type + "_" + adId;
    }

    /**
     * 预加载：已有缓存时直接成功
     */
    public void requestAd(AdDelegate<T, C> delegate, LoadCallback callback) {
        synchronized (AdCache.class) {
            if (CACHE.containsKey(key)) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
        }
        load(delegate, callback);
    }

    /**
     * 展示：有缓存时取出展示，否则加载完成后展示
     */
    @SuppressWarnings("unchecked")
    public void queueRequest(AdDelegate<T, C> delegate, C callback) {
        T ad;
        synchronized (AdCache.class) {
            ad = (T) CACHE.remove(key);
        }
        if (ad != null) {
            delegate.showAd(ad, callback);
            return;
        }
        showDelegate = delegate;
        showCallback = callback;
        if (!loading) {
            load(delegate, null);
        }
    }

    /**
     * 丢弃缓存的广告
     */
    public void destroy() {
        synchronized (AdCache.class) {
            CACHE.remove(key);
        }
    }

    private void load(AdDelegate<T, C> delegate, LoadCallback callback) {
        loading = true;
        delegate.loadAd(new AdLoadCallback<T>() {
            @Override
            public void onSuccess(String adId, T ad) {
                loading = false;
                if (showDelegate != null) {
                    AdDelegate<T, C> d = showDelegate;
                    C c = showCallback;
                    showDelegate = null;
                    showCallback = null;
                    d.showAd(ad, c);
                } else {
                    synchronized (AdCache.class) {
                        CACHE.put(key, ad);
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                if (showDelegate != null) {
                    AdDelegate<T, C> d = showDelegate;
                    C c = showCallback;
                    showDelegate = null;
                    showCallback = null;
                    d.reportError(code, msg, c);
                }
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 由各渠道的广告实现：加载、展示、报错
     */
    public interface AdDelegate<T, C> {
        void loadAd(AdLoadCallback<T> callback);

        void showAd(T ad, C callback);

        void reportError(int code, String msg, C callback);
    }

    public interface AdLoadCallback<T> {
        void onSuccess(String adId, T ad);

        void onError(int code, String msg);
    }
}
