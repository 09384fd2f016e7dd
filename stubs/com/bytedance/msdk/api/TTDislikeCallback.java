// Stand-in for the GroMore mediation SDK's TTDislikeCallback: the dislike dialog's callback.
package com.bytedance.msdk.api;

public interface TTDislikeCallback {

    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
