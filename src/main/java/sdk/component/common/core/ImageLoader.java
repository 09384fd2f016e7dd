/*
 * Image loading contract: display takes styling ints, preload takes one size used for both sides,
 * and setPlaceholder takes a drawable resource id.
 */
package sdk.component.common.core;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载实现，由 ImageDisplayUtils.setLoader 设置
 */
public interface ImageLoader {
    void display(ImageView view, String url, int animation, int cornerSize, int transformType, int borderWidth);

    void preload(Context context, String url, int size);

    void setPlaceholder(ImageView view, int placeholderRes);
}
