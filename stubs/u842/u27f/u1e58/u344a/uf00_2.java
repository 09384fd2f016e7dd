// Stands in for Glide's RequestOptions as the code calls it under the renamed name u842.u27f.u1e58.u344a.uf00_2:
// 㱟(resId) = placeholder. It is a served Glide 4.12.0 request options type.
package u842.u27f.u1e58.u344a;

import com.bumptech.glide.request.BaseRequestOptions;

public class uf00_2 extends BaseRequestOptions<uf00_2> {

    /** placeholder(resourceId) */
    public uf00_2 㱟(int resourceId) {
        return placeholder(resourceId);
    }
}
