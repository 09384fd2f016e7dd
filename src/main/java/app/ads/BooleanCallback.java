/*
 * Callback with one method that delivers a yes or no result asynchronously.
 */
package app.ads;

/**
 * 布尔结果回调
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
