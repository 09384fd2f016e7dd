// Stands in for AQuery (com.androidquery.AQuery), which no registry serves: picks a view under a root by id and sets
// its text or image; images are loaded by the served Glide.
package com.androidquery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AQuery {
    private final View root;
    private View view;

    public AQuery(View root) {
        this.root = root;
        this.view = root;
    }

    /** Selects the view with this id under the root; the calls that follow act on it. */
    public AQuery id(int id) {
        view = root.findViewById(id);
        return this;
    }

    public AQuery text(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /** Loads the url into the selected ImageView, keeping it in the memory and file caches as asked. */
    public AQuery image(String url, boolean memCache, boolean fileCache) {
        if (view instanceof ImageView) {
            Glide.with(view)
                    .load(url)
                    .skipMemoryCache(!memCache)
                    .diskCacheStrategy(fileCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                    .into((ImageView) view);
        }
        return this;
    }

    /** Empties the selected view: no image, no text. */
    public AQuery clear() {
        if (view instanceof ImageView) {
            Glide.with(view).clear(view);
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof TextView) {
            ((TextView) view).setText("");
        }
        return this;
    }
}
