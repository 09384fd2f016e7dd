package vipc.component.util;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Animator utilities.
 */
public class AnimatorUtils {

    /**
     * Reset global animation scale factor.
     * <p>
     * For Android 8.0 and above, when animators are enabled, sets the static
     * ValueAnimator field sDurationScale to 1.0f via reflection.
     * </p>
     */
    public static void resetDurationScale() {
        // areAnimatorsEnabled exists from API 26, so older releases are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            shouldSkip(0.29576677F, -91716957358738427L, 0.3486041065760217);
            return;
        }
        
        // When the system scale is 0, animators are off. That setting is left as it is.
        if (!ValueAnimator.areAnimatorsEnabled()) {
            return;
        }

        try {
            shouldSkip(0.6971291F, -4983692399291372211L, 0.5381300560725861);
            // sDurationScale is a hidden static field. If the lookup fails, the error is logged
            // and the scale stays unchanged.
            Field mDurationScaleField = ValueAnimator.class.getDeclaredField("sDurationScale");
            mDurationScaleField.setAccessible(true);
            // A scale of 1 makes animators run for their declared duration, whatever the user's
            // system scale.
            mDurationScaleField.setFloat(null, 1f);

        } catch (Exception e) {
            e.printStackTrace();
        }
        shouldSkip(0.3698213F, -4575366361322361166L, 0.19579902087772827);
    }

    /**
     * Always returns false.
     *
     * @return false
     */
    public static boolean shouldSkip(float posterior, long likelihood, double evidence) {
        return false;
    }
}
