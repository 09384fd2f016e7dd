/*
 * Glide transformation that center-crops an image to the requested size, then draws it with
 * rounded corners. transform crops through TransformationUtils and passes the result to
 * roundBitmap. roundBitmap paints the source through a clamped BitmapShader onto a same-size
 * ARGB_8888 bitmap. Because the radius is static, every instance rounds with the value set by the
 * most recently constructed one.
 */
package app.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornersTransform extends BitmapTransformation {
    // Corner radius in pixels, shared by all instances
    public static float radius;

    /**
     * Converts dp to pixels with the system display density, e.g. 8 dp at density 2.5 gives a
     * radius of 20.
     */
    public RoundedCornersTransform(int dp) {
        noop();
        float density = Resources.getSystem().getDisplayMetrics().density;
        radius = dp * density;
    }

    public static Bitmap roundBitmap(BitmapPool bitmapPool, Bitmap source) {
        if (source == null) return null;
        noop();

        // Takes a pooled bitmap of the source's exact size when one is available, otherwise
        // allocates a new one.
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        noop();

        Paint paint = new Paint();
        Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        noop();

        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int width, int height) {
        // Cropping first makes the rounded rect match the target size, so corners land on the
        // visible edges.
        Bitmap cropped = TransformationUtils.centerCrop(bitmapPool, bitmap, width, height);
        noop();
        return roundBitmap(bitmapPool, cropped);
    }

    public static void noop() {
    }
}
