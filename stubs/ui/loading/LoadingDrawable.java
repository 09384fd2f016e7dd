// Stands in for android-gif-drawable's GifDrawable (renamed, native, not served): the GIF of a resource id, decoded
// by the platform's ImageDecoder (API 28+), which animates it where it can.
package ui.loading;

import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.DrawableWrapper;

import java.io.IOException;

public class LoadingDrawable extends DrawableWrapper {

    public LoadingDrawable(Resources res, int id) throws IOException {
        super(ImageDecoder.decodeDrawable(ImageDecoder.createSource(res, id)));
    }

    public void start() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }

    public void stop() {
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
    }
}
