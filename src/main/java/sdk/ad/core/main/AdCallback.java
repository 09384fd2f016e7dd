/*
 * Callers get either a plain success call or a failure call with a message text.
 */
package sdk.ad.core.main;

/**
 * SDK初始化（广告配置获取）结果回调
 */
public interface AdCallback {
    void onSuccess();

    void onFailure(String errorMsg);
}
