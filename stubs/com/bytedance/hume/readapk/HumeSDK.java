// Stands in for Hume (com.bytedance.hume.readapk.HumeSDK), which no registry serves. It reads a channel that
// Bytedance's packer writes into the APK; no such packer wrote this build, so there is none.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return null;
    }
}
