package qfqlib.sdk.core.api;

/**
 * v1/getuser 的 model 中的微信绑定状态
 */
public class BindResult {
    public boolean bound;

    public boolean isBound() {
        return bound;
    }
}
