/*
 * Builds a plain-text WeChat message from the string the page supplies and sends it through the
 * API object found for the configured app id. The scene code picks timeline or chat. Nothing is
 * returned, and when no API object is found the call does nothing.
 */
package vip.qfq.component.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import adsdk.support.common.wechat.WeChatAccountHelper;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;

/**
 * 网页分享到微信（JsApiBridge.share 按类名加载）；结果由 WXEntryActivity 以本地广播发回网页
 */
public class QfqShareWx {

    /**
     * @param scene 100 好友会话，200 朋友圈
     * @param type  网页给出的分享内容
     */
    public void shareWeixin(Context context, int scene, String type) {
        // The app id comes from QfqManager. A null result means no usable account, so the share is
        // skipped without any callback.
        IWXAPI api = WeChatAccountHelper.findWeChatAccount(context, QfqManager.getInstance().getWeChatAppId(context));
        if (api == null) {
            return;
        }
        WXTextObject textObject = new WXTextObject(type);
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = type;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds as a string, so two shares started
        // in the same millisecond carry the same transaction value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Only exactly 200 selects the timeline. 100 and any other value, for example 300, fall
        // back to the chat session.
        req.scene = scene == 200 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
