// Stands in for Tencent X5 (TBS) com.tencent.smtt.sdk.ValueCallback: the file chooser's result callback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
