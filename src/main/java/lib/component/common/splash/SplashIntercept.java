package lib.component.common.splash;

/**
 * 开屏拦截设置（QfqSplashConfig 中保存）
 */
public interface SplashIntercept {
}
