// Stands in for Glide's RequestBuilder under the renamed name thirdparty.image.loader.ImageRequest (apply, thumbnail,
// into): it is the served Glide 4.12.0 RequestBuilder.
package thirdparty.image.loader;

import com.bumptech.glide.RequestBuilder;

public class ImageRequest<T> extends RequestBuilder<T> {

    ImageRequest(Class<T> transcodeClass, RequestBuilder<?> request) {
        super(transcodeClass, request);
    }
}
