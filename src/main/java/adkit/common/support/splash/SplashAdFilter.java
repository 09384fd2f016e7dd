/*
 * Decides, for each splash code, whether that splash may be shown.
 */
package adkit.common.support.splash;

/**
 * 决定某个开屏代码位是否允许展示
 */
public interface SplashAdFilter {
    boolean isAllowed(String code);
}
