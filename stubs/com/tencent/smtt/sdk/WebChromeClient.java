// Stands in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebChromeClient: the callbacks the code overrides, called
// by the system WebView's chrome client that com.tencent.smtt.sdk.WebView installs.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** Not handled by default: the page's file input gets no file. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    /** The pre-5.0 file chooser; a system WebView on 5.0+ only calls onShowFileChooser. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    /** The parameters of a file chooser request (the code reads none of them). */
    public abstract static class FileChooserParams {
    }
}
