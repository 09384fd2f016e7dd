/*
 * Two-method listener: a total page count after loading, or an error message.
 */
package app.callbacks;

/**
 * 状态回调
 */
public interface StatusCallback {
    void onPagesLoaded(int totalPages);

    void onLoadError(String errorMessage);
}
