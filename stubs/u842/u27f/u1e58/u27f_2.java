// Stands in for Glide's RequestBuilder as the code calls it under the renamed name u842.u27f.u1e58.u27f_2:
// Ṙ(options) = apply, ᣛ(imageView) = into. It is the served Glide 4.12.0 RequestBuilder.
package u842.u27f.u1e58;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

public class u27f_2<T> extends RequestBuilder<T> {

    u27f_2(Class<T> transcodeClass, RequestBuilder<?> request) {
        super(transcodeClass, request);
    }

    /** apply(options) */
    public RequestBuilder<T> Ṙ(BaseRequestOptions<?> options) {
        return apply(options);
    }

    /** into(imageView) */
    public ViewTarget<ImageView, T> ᣛ(ImageView view) {
        return into(view);
    }
}
