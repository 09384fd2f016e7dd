package ad.callback;

/**
 * 广告结果回调 - 标记接口
 */
public interface AdResult {
    // 标记接口，具体方法由子接口实现
}
