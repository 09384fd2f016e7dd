// Stand-in for the Pangle/CSJ ad SDK's TTAdDislike: the dislike dialog's callback (the stand-in has no dialog).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
