// Stands in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceRequest: the request the
// system WebView reports, as the code reads it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    Map<String, String> getRequestHeaders();

    boolean isForMainFrame();
}
