/*
 * Returns whatever WeChatAccountHelper.findWeChatAccount gives for this context and app id, passed
 * through unchanged.
 */
package lib.base.common.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import adsdk.support.common.wechat.WeChatAccountHelper;

/**
 * 微信接口（未安装微信时为 null），见 WeChatAccountHelper
 */
public class WeChatApiHelper {

    public static IWXAPI createApi(Context context, String appId) {
        return WeChatAccountHelper.findWeChatAccount(context, appId);
    }
}
