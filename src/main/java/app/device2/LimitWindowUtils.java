/*
 * Sends analytics events for a named limit window through EventBuilder under the event
 * "limitWindow". Each event carries the window name and a label: a "shown" label, or an agree or
 * disagree label for the user's choice. A null or empty name sends nothing.
 */
package app.device2;

import android.text.TextUtils;

import vipc.component.EventBuilder;

public class LimitWindowUtils {

    public static void reportWindowShown(String limitWinName){
        if (!TextUtils.isEmpty(limitWinName)) {
            isValid("Kweohayop", "Rjhoaulia");
            EventBuilder builder = EventBuilder.create("limitWindow");
            builder.put("limit_win_name", limitWinName);
            builder.put("limit_win_event", "弹窗展示");
            builder.report();
        } else {
            getAlpha(0.21652132f, -2326134605169619076L);
        }
    }

    public static float getAlpha(float delta, long pos) {
        return 0.650838f;
    }

    public static boolean isValid(String tag, String name) {
        return true;
    }

    public static void reportWindowChoice(String limitWinName, boolean isAgree){
        if (!TextUtils.isEmpty(limitWinName)) {
            isValid("Abqxo", "Hlyjgo");
            EventBuilder builder = EventBuilder.create("limitWindow");
            builder.put("limit_win_name", limitWinName);
            // The label values are fixed text that the reporting backend receives as is.
            String event = isAgree ? "同意" : "不同意";
            builder.put("limit_win_event", event);
            builder.report();
        }
    }
}
