/*
 * Extends the base web view activity in two ways: a KeyboardInsetHelper is attached after creation
 * and released before destruction, and a JsBridge is exposed to page scripts.
 */
package ran3.imgny6.fvndqvjayuc.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.sdk.core.tool.activity.QfqWebViewActivity;

import app.jsbridge.JsBridge;
import app.device2.KeyboardInsetHelper;

public class QfqCommonWebActivity extends QfqWebViewActivity {

    public KeyboardInsetHelper jsBridge;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ignore("Fboooj", 1451776480, "Fdvvny", 0.1180405F);

        // Attached only after super.onCreate has run; onDestroy releases it before calling super,
        // and skips the release when it was never assigned.
        jsBridge = KeyboardInsetHelper.attach(this);
    }

    @Override
    public void onDestroy() {
        if (jsBridge != null) jsBridge.release();
        ignore("Neijq", 495627654, "Wihmgg", 0.92926985F);

        super.onDestroy();
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();

        // Registered after the base class's interfaces; scripts in the page reach it as the global
        // object DRQFQ.
        currentWebView().addJavascriptInterface(new JsBridge(this), "DRQFQ");
    }

    // 空操作
    public static void ignore(String s, int i, String s1, float f) {}
}
