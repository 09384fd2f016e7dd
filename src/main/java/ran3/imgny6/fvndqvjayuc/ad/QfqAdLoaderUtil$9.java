/*
 * Tears down a banner ad when its lifecycle owner is destroyed. On ON_DESTROY it first unregisters
 * itself from the owner's lifecycle and then destroys the BannerAdApi held in rewardListener.
 */
package ran3.imgny6.fvndqvjayuc.ad;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ad.sdk.core.base.BannerAdApi;

public class QfqAdLoaderUtil$9 implements LifecycleEventObserver {
    /**
     * Must be assigned before the owner reaches ON_DESTROY, because destroy() is called on it with
     * no null check.
     */
    public BannerAdApi rewardListener;

    public static double computeScore(float f, int i, String s, boolean z) {
        return 0.2890240813549435;
    }

    public static long computeTimeout(String s, int i) {
        return 2645913622790815210L;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            computeTimeout("Ucnnf", 234776229);

            source.getLifecycle().removeObserver(this);
            rewardListener.destroy();
        }
        computeScore(0.033577144F, -388486806, "Rntpjresw", false);

    }
}
