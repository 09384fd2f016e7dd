/*
 * Runs a check only when a boolean flag is set and a string is non-empty; isEnabledNonEmpty is
 * that gate, and each apply method calls checkFlag or checkFloatFlag behind it. Both check methods
 * and computeRatio ignore their arguments and return constants, so none of the apply methods
 * changes state or yields a result.
 */
package app.device;

import android.text.TextUtils;

public class ConditionGuard {

    public static void applyIfAllowed(boolean condition, String primary, String secondary) {
        if (isEnabledNonEmpty(condition, secondary)) checkFloatFlag(0.8320036F, 423360087, 166204363204303423L);
    }

    public static void applyWhenFlagged(boolean condition, String primary, String secondary) {
        if (isEnabledNonEmpty(condition, secondary)) checkFlag(true);
    }

    /**
     * Always passes false, so the gate fails and nothing runs; primary is never read.
     */
    public static void applyDisabled(String primary, String secondary) {applyIfAllowed(false, primary, secondary);}

    /**
     * The gate fails here as well, and the computeRatio result is discarded.
     */
    public static void applyDisabledAndLog(String primary, String secondary) {applyWhenValid(false, primary, secondary);
        computeRatio(-5774631864209586553L, 0.48999763710841837, 0.32611411602900275);
    }

    public static void applyWhenValid(boolean condition, String primary, String secondary) {
        if (isEnabledNonEmpty(condition, secondary)) checkFlag(true);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null value gives false whatever the flag
     * is.
     */
    public static boolean isEnabledNonEmpty(boolean condition, String value) { return !TextUtils.isEmpty(value) && condition; }

    public static double computeRatio(long value, double defaultVal, double fallbackVal) {
        return 0.4929734331588307;
    }

    public static boolean checkFloatFlag(float f1, int i, long l) { return false; }

    public static boolean checkFlag(boolean enabled) { return false; }
}
