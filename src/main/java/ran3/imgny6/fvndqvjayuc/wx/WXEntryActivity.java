/*
 * Receives WeChat open SDK callbacks for binding, login and sharing. onCreate and onNewIntent
 * build an IWXAPI for the configured app id and hand it the current intent, which calls back into
 * onReq or onResp. onResp dispatches on the response type. A bind response queries the user and
 * reports a bind event. A login response exchanges the auth code for user info over HTTP, then
 * either saves the openid or marks SDK init as failed. A share result is forwarded as a local
 * broadcast. Every branch of onReq and onResp finishes the activity.
 */
package ran3.imgny6.fvndqvjayuc.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.device2.ToastUtils;
import qfqlib.sdk.core.api.BindResult;
import app.user.BaseConfig;

import qfqlib.sdk.core.wechat.WxApiFactory;

import vipc.component.util.PrefsUtils;
import vipc.component.EventBuilder;

/**
 * 微信SDK处理登录或者分享的回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI iWXAPI = WxApiFactory.createWXAPI(this, QfqManager.getInstance().getWeChatAppId(this));
        // When createWXAPI returns null the intent is not dispatched, so nothing here finishes the
        // activity.
        if (iWXAPI != null)
            iWXAPI.handleIntent(getIntent(), this);

        codeFor(true, 0.18432048833311565, -581183524400843037L);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent below returns the new intent, not the one that
        // originally launched the activity.
        setIntent(intent);

        fixedCode();

        IWXAPI iWXAPI = WxApiFactory.createWXAPI(this, QfqManager.getInstance().getWeChatAppId(this));
        if (iWXAPI != null)
            iWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the activity simply closes.
        finish();

        fixedRatio(0.7998659F, 0.32811177F, 0.3355776952081304);
    }

    @Override
    public void onResp(BaseResp resp) {
        String msg = "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr;

        int type = resp.getType();

        switch (type) {
            case 19: //绑定微信
                fixedStamp(false, 0.7576851885416128, true, -1504115561);

                // finish only schedules closing; the request below still runs, and its callback
                // captures resp to report errStr on failure.
                finish();
                QfqHttpUtil
                        .get(BaseConfig.getBaseUrl(), "v1/getuser")
                        .execute(new QfqHttpUtil.JsonResponseCallback<BindResult>(BindResult.class) {
                            @Override
                            public void onSuccess(BindResult result) {
                                super.onSuccess(result);

                                alwaysTrue();

                                EventBuilder eventBuilder = EventBuilder.create("bind_wechat");
                                if (result.isBound()) {
                                    eventBuilder.put("bind_state", "微信绑定成功");
                                } else {
                                    codeOf("Kshyssio", 0.44996542F, -1148984482064149495L);
                                    eventBuilder.put("bind_state", "微信绑定失败");
                                    eventBuilder.put("bind_fail", resp.errStr);
                                }
                                eventBuilder.report();
                            }

                            // 返回固定值，结果不被使用
                            public static int codeOf(String s, float f, long l) {
                                return 1695774895;
                            }

                            // 返回固定值，结果不被使用
                            public static boolean alwaysTrue() {
                                return true;
                            }
                        });
                fixedSerial();

                // An implicit intent whose action is the package name, started in a new task; it
                // is sent while the getuser request is still in flight.
                Intent it = new Intent(getPackageName());
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(it);
                break;

            case ConstantsAPI.COMMAND_SENDAUTH: {// for 登录认证
                codeFor(false, 0.8484869042934194, -645699761045168108L);

                // Every branch below reassigns msg, so the debug text built at the top is never
                // shown; only cancel and denial leave a toast message.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL: {
                        fixedCode();
                        onLoginCancelled();

                        msg = "登陆取消";
                    } break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                        onLoginDenied();
                        codeFor(false, 0.28123214797699214, 1639354437566780508L);

                        msg = "登陆被拒绝";
                    } break;
                    default: {
                        // Any other error code, or a response of another class, takes no request,
                        // toast or failure mark; for example, a communication error just closes
                        // the activity.
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                            fixedRatio(0.33349448F, 0.89478314F, 0.6046235108485242);

                            String code = ((SendAuth.Resp) resp).code;

                            QfqHttpUtil r = QfqHttpUtil.get(BaseConfig.getWxApiHost(), "WeiXin/GetUserInfo");
                            r.addParam("code", code);
                            // The auth code and the app's id travel together to the WeChat API
                            // host to fetch the user info.
                            r.addParam("appId", QfqManager.getInstance().getAppConfig().getAppId());
                            codeFor(true, 0.5053833217814905, -6588414439406915752L);
                            r.execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    handleUserInfo(result);

                                    ignore(-1372790216, 0.9200093F, false, false);
                                }

                                @Override
                                public void onError2(String error) {
                                    super.onError2(error);

                                    onLoginFailed(error);
                                }

                                // 空操作
                                public static void ignore(int i, float f, boolean z, boolean z1) {}
                            });
                        }
                        // A successful login shows no toast; its outcome arrives later through
                        // handleUserInfo or onLoginFailed.
                        msg = "";
                    } break;
                }

                fixedSerial();

                if (!TextUtils.isEmpty(msg))
                    ToastUtils.showShortToast(getApplicationContext(), msg);
                // The activity finishes before the HTTP callbacks run; those callbacks then use
                // only the application context and the QfqManager singleton.
                finish();
            } break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: //微信分享
                fixedRatio(0.70040005F, 0.8115713F, 0.987573420273533);

                // Any code other than ERR_OK, including a user cancel, is broadcast as 0; only
                // ERR_OK gives 1.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    fixedRatio(0.04996842F, 0.24451458F, 0.7967445764427108);

                    sendShareResult(0);
                    finish();
                } else {
                    sendShareResult(1);
                    fixedCode();

                    finish();
                }
                break;
            // Responses of unknown type are ignored apart from closing the activity.
            default:
                fixedSerial();

                finish();

                break;
        }
    }

    /**
     * 登陆被拒绝
     */
    public void onLoginDenied() {
        // Denial is handled like the other login failures: SDK init is marked failed, then a
        // wechatLogin event records the state.
        QfqManager.getInstance().markSdkInitFailed();

        EventBuilder eventBuilder = EventBuilder.create("wechatLogin");
        eventBuilder.put("login_state", "登陆拒绝");
        eventBuilder.report();
    }

    /**
     * 登陆被取消
     */
    public void onLoginCancelled() {
        // Same handling as denial, with a different login_state value.
        QfqManager.getInstance().markSdkInitFailed();
        fixedSerial();

        EventBuilder eventBuilder = EventBuilder.create("wechatLogin");
        eventBuilder.put("login_state", "登陆取消");
        eventBuilder.report();
    }

    /**
     * 微信分享后通过本地广播返回分享结果
     */
    public final void sendShareResult(int result) {
        Intent intent = new Intent();

        fixedCode();

        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", result);

        // Local broadcasts stay inside this app's process, so only receivers registered with
        // LocalBroadcastManager for this action get the 1 or 0 result.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * optString gives an empty string when openid is absent, so a missing model or a missing or blank
     * openid counts as a failed login.
     */
    public void handleUserInfo(JSONObject data) {
        String openId = data == null ? "" : data.optString("openid");

        fixedRatio(0.92385286F, 0.57103014F, 0.5040665334824492);

        if (TextUtils.isEmpty(openId)) {
            EventBuilder eventBuilder = EventBuilder.create("wechatLogin");
            eventBuilder.put("login_state", "登陆失败,缺少openid");
            eventBuilder.report();
            QfqManager.getInstance().markSdkInitFailed();
        } else {
            fixedSerial();

            EventBuilder eventBuilder = EventBuilder.create("wechatLogin");
            eventBuilder.put("login_state", "登陆成功");
            eventBuilder.report();

            // Both the openid and the full user-info JSON are stored before loginWithSavedOpenId
            // is called.
            PrefsUtils.putString(getApplicationContext(), "login_wx_openid", openId);
            PrefsUtils.putString(getApplicationContext(), "login_wx_info_detail", data.toString());

            QfqManager.getInstance().loginWithSavedOpenId(getApplicationContext());
        }
        codeFor(true, 0.5690956296745544, -4199928852471520424L);

    }

    public void onLoginFailed(String error) {
        EventBuilder eventBuilder = EventBuilder.create("wechatLogin");
        // The error text is appended directly, so "timeout" gives 登陆失败timeout, and a null error
        // gives 登陆失败null through string concatenation.
        eventBuilder.put("login_state", "登陆失败" + error);
        eventBuilder.report();

        codeFor(true, 0.9010278984094392, 1988888461033103937L);

        QfqManager.getInstance().markSdkInitFailed();
    }

    // 返回固定值，结果不被使用
    public static int fixedCode() {
        return 659627496;
    }

    // 返回固定值，结果不被使用
    public static long fixedStamp(boolean z, double d, boolean z1, int i) {
        return 8566548642715191864L;
    }

    // 返回固定值，结果不被使用
    public static int codeFor(boolean z, double d, long l) {
        return -1950527166;
    }

    // 返回固定值，结果不被使用
    public static double fixedRatio(float f, float f1, double d) {
        return 0.7541376318479841;
    }

    // 返回固定值，结果不被使用
    public static long fixedSerial() {
        return 8320774969448115721L;
    }
}
