/*
 * Reports a splash failure through an integer error code only.
 */
package ad.callback;

/**
 * 开屏广告回调
 */
public interface SplashCallback {
    void onSplashError(int errorCode);
}
