// Stands in for Glide's RequestOptions under the renamed name thirdparty.image.loader.request.RequestOptions
// (transform): a served Glide 4.12.0 request options type.
package thirdparty.image.loader.request;

import com.bumptech.glide.request.BaseRequestOptions;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
