// Stands in for Glide (com.bumptech.glide.Glide) as the code calls it under the renamed name u842.u27f.u1e58.ue88_2:
// ᄷ(context) = Glide.with(context), then 㴐(url) = load(url). Hands on to the served Glide 4.12.0.
package u842.u27f.u1e58;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ue88_2 {
    private final RequestManager requests;

    private ue88_2(RequestManager requests) {
        this.requests = requests;
    }

    /** Glide.with(context) */
    public static ue88_2 ᄷ(Context context) {
        return new ue88_2(Glide.with(context));
    }

    /** load(url) */
    public u27f_2<Drawable> 㴐(String url) {
        return new u27f_2<>(Drawable.class, requests.load(url));
    }
}
