/*
 * A single unit of work with no arguments and no result, held by WallpaperHelper.
 */
package app.wallpaper;

public interface Task {

    void run();
}
