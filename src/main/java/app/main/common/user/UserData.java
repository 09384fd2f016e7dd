package app.main.common.user;

/**
 * 当前用户数据（登录 binduser 与 v1/getuser 的 model）
 */
public class UserData {
    /** 1 表示 accessToken 存微信头像、refreshToken 存微信昵称 */
    public int tokenType;
    public String accessToken;
    public String refreshToken;
    /** 是否可以绑定分享码 */
    public boolean shareEnabled;
    /** 已绑定的分享码 */
    public String shareCode;
}
