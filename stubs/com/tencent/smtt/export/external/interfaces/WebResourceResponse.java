// Stands in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceResponse: a response as the
// system WebView reports it or is to be handed it, kept as the system's own.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    public android.webkit.WebResourceResponse getSystemResponse() {
        return response;
    }
}
