// Stands in for Glide (com.bumptech.glide.Glide) as the code calls it under the renamed name
// thirdparty.image.loader.ImageLoader: with(context), then load(url). Hands on to the served Glide 4.12.0.
package thirdparty.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    private final RequestManager requests;

    private ImageLoader(RequestManager requests) {
        this.requests = requests;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public ImageRequest<Drawable> load(String url) {
        return new ImageRequest<>(Drawable.class, requests.load(url));
    }
}
