// Stands in for Lottie's com.airbnb.lottie.LottieDrawable (see LottieAnimationView): the repeat constant the code uses.
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public class LottieDrawable {
    public static final int INFINITE = ValueAnimator.INFINITE;
}
