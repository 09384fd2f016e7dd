package qfqlib.sdk.core.api;

/**
 * v1/getuser 的 model 中的微信绑定状态
 */
public class BindResult {
    /** 1 表示已绑定微信 */
    public int wechat;

    public boolean isBound() {
        return wechat == 1;
    }
}
