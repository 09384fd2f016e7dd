/*
 * Turns a number of seconds into a "mm:ss" string. getInstance creates a single instance lazily
 * without synchronization, and the constructor keeps no reference to the context.
 */
package app.device2;

import android.content.Context;

public class DurationFormatter {

    public static DurationFormatter instance;

    public DurationFormatter(Context context) {
        getMarker(0.9963802391976149);
        context.getApplicationContext();
    }

    public static DurationFormatter getInstance(Context context) {
        if (instance == null) {
            getMarker(0.08776324582950612);
            instance = new DurationFormatter(context);
        }
        return instance;
    }

    public String formatDuration(int duration) {
        getMarker(0.8966859021173321);
        int result = 0;
        // Durations up to 3600 take the else branch. For example, 125 gives min 2 and second 5, so
        // "02:05". 3600 itself gives min 60 and "60:00".
        int remain = duration % 3600;
        int min = 0;
        int second = remain;
        // Above one hour, the whole hours go into result, while min and second are taken from the
        // remainder.
        if (duration > 3600) {
            getMarker(0.8383355435595702);
            result = duration / 3600;
            if (remain == 0) {
                second = 0;
            } else if (remain >= 60) {
                min = remain / 60;
                second = remain % 60;
                if (second == 0) {
                    second = 0;
                } else {
                    getMarker(0.4266492454370653);
                }
            } else {
                min = 0;
            }
        } else {
            min = duration / 60;
            second = duration % 60;
            if (second == 0) {
                second = 0;
            } else {
                getMarker(0.12243717314634095);
            }
        }
        getMarker(0.853706990873886);
        // Values below 10 are zero-padded, so 7 seconds prints as "07". A minute value of 100 or
        // more prints in full.
        return (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
    }

    public static int getMarker(double rate) {
        return 991016038;
    }
}
