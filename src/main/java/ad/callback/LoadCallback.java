/*
 * Reports a load as succeeded, or failed with a code and message.
 */
package ad.callback;

/**
 * 广告加载回调
 */
public interface LoadCallback {
    void onSuccess();
    void onError(int errorCode, String errorMsg);
}
