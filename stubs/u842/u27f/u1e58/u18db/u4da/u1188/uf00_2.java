// Stands in for Glide's BitmapPool as the code calls it under the renamed name u842.u27f.u1e58.u18db.u4da.u1188.uf00_2:
// ຈ(width, height, config) = get. Holds the served Glide 4.12.0 pool that Glide hands the transformation.
package u842.u27f.u1e58.u18db.u4da.u1188;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class uf00_2 {
    public final BitmapPool pool;

    public uf00_2(BitmapPool pool) {
        this.pool = pool;
    }

    /** get(width, height, config) */
    public Bitmap ຈ(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
