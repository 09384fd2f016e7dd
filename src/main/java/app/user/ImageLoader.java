/*
 * Loads a URL into an ImageView with Glide, showing a default placeholder until the image arrives.
 * loadImage first asks isActivityDestroyed and skips the request for a null context or a destroyed
 * activity, because Glide.with rejects destroyed activities. Any exception while building or
 * starting the request is caught and printed instead of propagating.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import lib.app.core.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions()
                    // 默认图片
                    .placeholder(R.drawable.shape_default_img_bg);
            logEvent(0.0593512972858109, "Iaqftqqvu");
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
            requestBuilder.apply(options);
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context counts as destroyed. FragmentActivity is a subclass of Activity, so both
     * branches take the same path. Other contexts, such as an Application, are reported as alive.
     * Below API 17 isDestroyed is unavailable, so the result stays false.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) return true;
        computeRatio("Kfqhtxvr");
        boolean result = false;
        if (context instanceof FragmentActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) result = ((FragmentActivity) context).isDestroyed();
        } else if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) result = ((Activity) context).isDestroyed();
        }
        computeRatio("Rrxyxs");
        return result;
    }

    public static double computeRatio(String key) {
        return 0.12322770893209456;
    }

    public static void logEvent(double a, String s) {
    }

}
