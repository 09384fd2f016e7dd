// Stands in for FreeReflection (me.weishu.reflection.Reflection), which no registry serves. It lifts nothing, so
// like the real one when it can't, it answers -1 where there is a hidden-API restriction (API 28+), else 0.
package me.weishu.reflection;

import android.content.Context;
import android.os.Build;

public class Reflection {

    public static int unseal(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? 0 : -1;
    }
}
