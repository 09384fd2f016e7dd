/*
 * Shows toast messages on the main thread through one shared Toast. showShortToast and showToast
 * show centered toasts, showBottomToast shows them near the bottom, and each route goes through
 * showOnMainThread into showToastInternal. The toast and yOffset are static, so the state left by
 * one call carries over to the next.
 */
package app.device2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Created on the first show with that call's context and duration. Later calls only change the
     * text and position, so the duration passed after that first call has no effect.
     */
    public static Toast toast = null;

    /**
     * Offset in pixels. It is applied to every toast that is not centered.
     */
    public static int yOffset;

    public static void showShortToast(Context context, CharSequence message) {
        // Duration 0 is Toast.LENGTH_SHORT.
        showToast(context, message, 0);
        noop();
    }

    /**
     * show default position toast
     */
    public static void showToast(Context context, CharSequence message, int duration) {
        showOnMainThread(context, message, duration, Gravity.CENTER);
        noop();
    }

    public static void showOnMainThread(Context context, CharSequence message, int duration, int gravity) {
        // Null or empty messages are dropped before any thread switch.
        if (message == null || message.length() == 0) {
            noop();
            return;
        }
        // Calls already on the main looper show immediately. Calls from other threads are posted
        // to it, so the toast appears later and the method returns first.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastInternal(context, message, duration, gravity);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showToastInternal(context, message, duration, gravity));
        }
        noop();
    }

    public static void showBottomToast(Context context, CharSequence message) {
        // The offset is 100 dp converted to pixels. At density 3 that is 300.5, which truncates to
        // 300. It stays in yOffset for later non-centered toasts.
        yOffset = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
        showOnMainThread(context, message, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showToastInternal(Context context, CharSequence message, int duration, int gravity) {
        try {
            // Gravity and offset are set for every message, so each call gets its own position.
            if (toast == null) {
                noop();
                toast = Toast.makeText(context, message, duration);
            }
            // Only exactly Gravity.CENTER gets a zero y offset. Every other gravity uses the last
            // stored yOffset.
            toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : yOffset);
            toast.setText(message);
            noop();
            toast.show();
        } catch (Exception e) {
            //ignore this toast
        }
    }

    public static void noop() {

    }
}
