/*
 * Callbacks for wallpaper events. WallpaperHelper calls onWallpaperSet when a picker opens and
 * onWallpaperFailed when none does.
 */
package app.wallpaper;

import android.content.ComponentName;
import android.graphics.Canvas;

public interface WallpaperListener {

    void onWallpaperSet();

    void onWallpaperFailed();

    boolean onDrawRequested(boolean state, Canvas canvas);

    void onComponentChosen(ComponentName componentName);
}
