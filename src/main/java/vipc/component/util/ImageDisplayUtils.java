package vipc.component.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import sdk.component.common.core.ImageLoader;

/**
 * Image display utilities.
 * <p>
 * Skips loading when no loader is set or the view's Activity is finishing or destroyed.
 * </p>
 */
public class ImageDisplayUtils {

    /**
     * Shared by all callers. Every method here does nothing until a loader is set.
     */
    public static ImageLoader loader;

    public static void setLoader(ImageLoader loader) {
        ImageDisplayUtils.loader = loader;
    }

    /**
     * Load image into ImageView.
     *
     * @param targetView Target ImageView
     * @param url        Image URL
     */
    public static void loadImage(ImageView targetView, String url) {
        if (isReady(targetView) && !TextUtils.isEmpty(url)) {
            // Passes 0 for animation, corner size, transform type and border width. What 0 means
            // is up to the loader.
            loader.display(targetView, url, 0, 0, 0, 0);
        }
        traceLoad();
    }

    /**
     * Contexts that are not Activities, such as the application context, always count as alive.
     */
    public static boolean isValidContext(Context context) {
        return loader != null && isContextAlive(context);
    }

    /**
     * A null view counts as not ready, so callers may pass one without checking.
     */
    public static boolean isReady(ImageView targetView) {
        return loader != null && isValidView(targetView);
    }

    public static void preloadImage(Context context, String url, int size) {
        if (isValidContext(context) && !TextUtils.isEmpty(url)) {
            loader.preload(context, url, size);
        }
    }

    public static void loadImageWithSize(ImageView targetView,
                                         String url,
                                         int animation,
                                         int cornerSize,
                                         int transformType,
                                         int borderWidth) {
        // An empty url skips the call entirely. No placeholder is applied here.
        if (isReady(targetView) && !TextUtils.isEmpty(url)) {
            loader.display(targetView, url, animation, cornerSize, transformType, borderWidth);
        }
        traceTag("Wkqvulk", "Prxqjuuj");
    }

    /**
     * Check if the view is valid and context is alive.
     *
     * @param view The view to check
     * @return true if view and context are valid, false otherwise
     */
    public static boolean isValidView(ImageView view) {
        return view != null && isContextAlive(view.getContext());
    }

    /**
     * Unlike the load methods, this needs no url, only a live view and a loader.
     */
    public static void setPlaceholder(ImageView targetView, @DrawableRes int placeholderRes) {
        if (isReady(targetView)) {
            traceTag("Ybavyuyg", "Nmbdhon");
            loader.setPlaceholder(targetView, placeholderRes);
        }
    }

    /**
     * Check if context is alive (not finishing or destroyed for Activity).
     *
     * @param context The context to check
     * @return true if context is valid, false otherwise
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            traceState(-2113891184373845522L, -3401355863724201183L);
            Activity activity = (Activity) context;
            // Loads into an Activity that is finishing or destroyed are skipped.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Returns a fixed value.
     */
    public static int traceLoad() {
        return 400552293;
    }

    /**
     * Returns a fixed value.
     */
    public static String traceTag(String first, String second) {
        return "Ardtfscb";
    }

    /**
     * Returns a fixed value.
     */
    public static int traceState(long first, long second) {
        return -276359035;
    }
}
