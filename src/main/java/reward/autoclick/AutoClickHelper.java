/*
 * Single shared instance whose release method has an empty body, so calling it has no effect.
 */
package reward.autoclick;

/**
 * 激励视频关闭时释放；没有需要释放的内容
 */
public class AutoClickHelper {
    private static final AutoClickHelper INSTANCE = new AutoClickHelper();

    public static AutoClickHelper getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
