// Stands in for Lottie's com.airbnb.lottie.LottieAnimationView. The served Lottie can't be used: the code calls it
// by the one-character names Ⴍ (playAnimation), ༀ (addAnimatorListener), 㹈 (removeAnimatorListener) and
// 㷞 (cancelAnimation) besides the real ones. This view draws no frames: it runs the composition's timeline,
// as long as the animation file says ((op - ip) / fr seconds), so that the listeners hear start, repeat and end.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private boolean compositionSet;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the animation file from assets; its length becomes the timeline's duration. */
    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject composition = new JSONObject(out.toString("UTF-8"));
            double frames = composition.getDouble("op") - composition.getDouble("ip");
            animator.setDuration((long) (frames / composition.getDouble("fr") * 1000));
            compositionSet = true;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unable to parse composition " + assetName, e);
        }
    }

    /** Plays from the start; without a composition there is nothing to play. */
    public void playAnimation() {
        if (compositionSet) {
            animator.start();
        }
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    /** playAnimation() */
    public void Ⴍ() {
        playAnimation();
    }

    /** addAnimatorListener(listener) */
    public void ༀ(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    /** removeAnimatorListener(listener) */
    public void 㹈(Animator.AnimatorListener listener) {
        animator.removeListener(listener);
    }

    /** cancelAnimation() */
    public void 㷞() {
        animator.cancel();
    }
}
