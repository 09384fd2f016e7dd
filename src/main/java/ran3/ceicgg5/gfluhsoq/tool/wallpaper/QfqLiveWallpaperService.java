/*
 * Live wallpaper whose engine fills the surface with one colour resource when the surface changes
 * and each time it becomes visible.
 */
package ran3.ceicgg5.gfluhsoq.tool.wallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import ran3.ceicgg5.gfluhsoq.R;

/**
 * 动态壁纸：整屏画纯色
 */
public class QfqLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                super.onSurfaceChanged(holder, format, width, height);
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }
        };
    }

    private void draw(SurfaceHolder holder) {
        // lockCanvas can return null when the surface is not ready. Drawing is then skipped until
        // the next surface change or visibility event.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(getResources().getColor(R.color.qfq_live_wallpaper_bg));
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
