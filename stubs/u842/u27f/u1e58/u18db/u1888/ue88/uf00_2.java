// Stands in for Glide's BitmapTransformation as the code extends it under the renamed name
// u842.u27f.u1e58.u18db.u1888.ue88.uf00_2: ຈ(pool, bitmap, width, height) = transform, Ṙ(digest) =
// updateDiskCacheKey. It is a served Glide 4.12.0 BitmapTransformation, so Glide's options take it.
package u842.u27f.u1e58.u18db.u1888.ue88;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public abstract class uf00_2 extends BitmapTransformation {

    /** transform(pool, bitmap, width, height) */
    public abstract Bitmap ຈ(u842.u27f.u1e58.u18db.u4da.u1188.uf00_2 bitmapPool, Bitmap bitmap, int width, int height);

    /** updateDiskCacheKey(digest) */
    public abstract void Ṙ(@NonNull MessageDigest messageDigest);

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return ຈ(new u842.u27f.u1e58.u18db.u4da.u1188.uf00_2(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        Ṙ(messageDigest);
    }
}
