/*
 * Empties the ad container as soon as the user picks a dislike reason, so the express ad
 * disappears; cancelling or showing the dislike dialog changes nothing.
 */
package ad.splash;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeTracker implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressLoadCallback loadCallback;

    public DislikeTracker(NativeExpressLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSelected(int row, String desc, boolean containDescInterface) {
        loadCallback.group.removeAllViews();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }
}
