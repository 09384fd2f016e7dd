// Stands in for Tencent X5 (TBS) com.tencent.smtt.export.external.interfaces.WebResourceError: the load error the
// system WebView reports, as the code reads it.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();
}
