/*
 * Callback that learns whether the SDK's initialisation, the login, succeeded.
 */
package app.main.common.config;

/**
 * SDK初始化（登录）结果回调
 */
public interface AdIdValidator {
    void onInitResult(boolean success);
}
