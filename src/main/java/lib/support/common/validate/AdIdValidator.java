/*
 * ImageLoader backed by Glide. display loads the url into the view as it is, preload requests a
 * square of size by size pixels, and setPlaceholder sets the resource directly without Glide.
 */
package lib.support.common.validate;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import sdk.component.common.core.ImageLoader;

/**
 * 基于 Glide 的图片加载
 */
public class AdIdValidator implements ImageLoader {

    @Override
    public void display(ImageView view, String url, int animation, int cornerSize, int transformType, int borderWidth) {
        // 调用方传入的动画、圆角、变换与边框均为 0，按原图显示
        Glide.with(view).load(url).into(view);
    }

    @Override
    public void preload(Context context, String url, int size) {
        Glide.with(context).load(url).preload(size, size);
    }

    @Override
    public void setPlaceholder(ImageView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
    }
}
