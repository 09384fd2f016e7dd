/*
 * Builds a WeChat open SDK handle for appId and registers it, but only when WeChat is installed;
 * otherwise it returns null. loginWithOpenId reuses that handle to send an authorization request,
 * and does nothing when WeChat is missing.
 */
package adsdk.support.common.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台接口
 */
public class WeChatAccountHelper {

    /**
     * 已安装微信时返回注册了 appId 的接口，否则返回 null
     */
    public static IWXAPI findWeChatAccount(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            return null;
        }
        api.registerApp(appId);
        return api;
    }

    /**
     * 拉起微信授权登录，结果由 WXEntryActivity 收到
     */
    public static void loginWithOpenId(Context context, String appId) {
        IWXAPI api = findWeChatAccount(context, appId);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged with the login result, and here state carries this app's
        // package name.
        req.state = context.getPackageName();
        api.sendReq(req);
    }
}
