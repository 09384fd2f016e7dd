/*
 * Gson-mapped user profile: each public field is bound by @SerializedName to a JSON key, with
 * isNewMember stored in newMember. isWechatBound turns the integer wechat flag into a boolean.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息模型
 */
public class UserInfo {

    // =================================================================================
    // ==  JSON字段映射  ==
    // =================================================================================

    /**
     * 用户昵称
     */
    @SerializedName("nickname")
    public String nickname;

    /**
     * 用户头像URL
     */
    @SerializedName("icon")
    public String icon;

    /**
     * 分享码
     */
    @SerializedName("shareCode")
    public String shareCode;

    /**
     * 是否绑定微信
     * 1 表示已绑定，其他表示未绑定
     */
    @SerializedName("wechat")
    public int wechat;

    /**
     * 是否为新用户
     */
    @SerializedName("isNewMember")
    public boolean newMember;

    /**
     * 判断是否绑定微信
     * @return true表示已绑定，false表示未绑定
     */
    public boolean isWechatBound() {
        // Only exactly 1 counts as bound. A missing JSON key leaves wechat at 0, so an absent
        // field reads as not bound.
        return 1 == wechat;
    }
}
