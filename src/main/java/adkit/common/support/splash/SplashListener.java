package adkit.common.support.splash;

/**
 * 开屏展示与结束的监听
 */
public interface SplashListener {
    void onSplashShown(String code);

    /**
     * @param reason 0 跳过，1 超时，2 出错，3 被过滤，4 加载超时
     */
    void onSplashFinished(int reason);
}
