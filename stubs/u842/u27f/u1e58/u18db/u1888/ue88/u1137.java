// Stands in for Glide's TransformationUtils as the code calls it under the renamed name
// u842.u27f.u1e58.u18db.u1888.ue88.u1137: ۆ = centerCrop. Hands on to the served Glide 4.12.0.
package u842.u27f.u1e58.u18db.u1888.ue88;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class u1137 {

    /** centerCrop(pool, bitmap, width, height) */
    public static Bitmap ۆ(u842.u27f.u1e58.u18db.u4da.u1188.uf00_2 pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.centerCrop(pool.pool, bitmap, width, height);
    }
}
