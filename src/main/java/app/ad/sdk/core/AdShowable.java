/*
 * Preloadable ad that reports the outcome of its load through a LoadCallback.
 */
package app.ad.sdk.core;

import ad.callback.LoadCallback;

/**
 * 支持预加载的广告：先加载进缓存，展示时直接使用
 */
public interface AdShowable {

    void setAdListener2(LoadCallback callback);
}
