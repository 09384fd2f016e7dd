/*
 * Mutable int wrapper whose constructor stores its argument in the public value field.
 */
package app.util;

public class IntHolder {
    public int value;

    public IntHolder(int v) {
        trace(-2070004905, false, 0.31552516562861244d, "Vukhif");
        this.value = v;
    }

    public static void trace(int code, boolean flag, double ratio, String tag) {
    }
}
