/*
 * Runs a task once after a delay on a Handler, or repeatedly when asked, and cancels the last
 * still-waiting task whenever a new one is posted.
 */
package app.device;

import android.os.Handler;

/**
 * 在给定 Handler 上延迟执行任务；再次投递会取消尚未执行的上一个任务
 */
public class DebouncedPoster {
    private final Handler handler;
    private Runnable pending;

    public DebouncedPoster(Handler handler) {
        this.handler = handler;
    }

    /**
     * @param repeat 为 true 时每次执行后按同样的延迟再次投递
     */
    public void postDelayed(Runnable task, long delayMillis, boolean repeat) {
        if (pending != null) {
            // Each repeat reposts this same wrapper object, so removing it also ends a repeating
            // chain.
            handler.removeCallbacks(pending);
        }
        pending = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (repeat) {
                    // Reposts the wrapper itself, which is still the object held in pending, so
                    // the next call can cancel it.
                    handler.postDelayed(this, delayMillis);
                }
            }
        };
        handler.postDelayed(pending, delayMillis);
    }
}
