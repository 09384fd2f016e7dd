package app.ads;

/**
 * Fetches the app's update info (ServiceRegistry.getCallbackService()).
 */
public interface UpdateListener {
    void requestUpdateInfo(UpdateInfoListener listener);
}
