package ran3.imgny6.fvndqvjayuc.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ad.jsbridge.JsApiBridge;
import app.device2.PageNavigator;
import app.main.common.bind.BindResultNotifier;
import app.sdk.core.tool.activity.QfqWebViewActivity;
import app.user.UserDataCenter;
import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import sdk.ad.core.main.config.AdSdkManager;
import server.BackendState;
import testsupport.Await;
import testsupport.Backend;
import vipc.component.util.PrefsUtils;

/**
 * WeChat login, account bind, share code, share result and the return from a mini-program.
 * No WeChat app is installed here, so WXEntryActivity gets the responses that the WeChat SDK would
 * hand it (onResp), started through the alias that WeChat calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /** WXEntryActivity as WeChat starts it: `<package>.wxapi.WXEntryActivity`, the manifest's alias. */
    static WXEntryActivity entry() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    /**
     * With isWeChatLogin and no saved openid the start stops at the login button; WeChat absent,
     * a tap fails with its message; an auth code then gives the user info, the saved openid, the
     * login, the bind and the main screen.
     */
    @Test
    public void weChatLoginFromTheSplashButtonToTheMainScreen() throws Exception {
        QfqManager.getInstance().getAppConfig().setWeChatLogin(true);
        AppRun run = new AppRun().launch();
        run.tapPrivacy(R.id.tv_positive);
        run.answerPermissions(true);
        Await.until(() -> run.splash.wechatLoginButton.getVisibility() == View.VISIBLE);
        assertFalse(QfqManager.getInstance().isSdkInitialized());
        assertEquals(1, QfqManager.getInstance().getLoginStatus());

        run.splash.wechatLoginButton.performClick();
        Await.idle();
        assertEquals(3, QfqManager.getInstance().getLoginStatus());
        assertEquals("微信登录失败, 点击重试", run.splash.statusText.getText().toString());
        assertEquals(View.VISIBLE, run.splash.wechatLoginButton.getVisibility());

        WXEntryActivity wx = entry();
        wx.onResp(auth(BaseResp.ErrCode.ERR_OK, "code-1"));
        assertTrue(wx.isFinishing());
        run.untilMainScreen();

        String openId = PrefsUtils.getString(run.app, "login_wx_openid");
        assertTrue(openId.startsWith("o"));
        Await.until(() -> PrefsUtils.getBoolean2(run.app, "login_wx_info_detail_bind_success", false));
        BackendState.User user = Backend.server.state.usersByOpenId.get(openId);
        assertEquals(user.id, AdSdkManager.getInstance().getUserId());
        assertTrue(user.nickname.startsWith("微信用户"));
    }

    /** A cancelled and a denied auth each fail the login with their toast. */
    @Test
    public void cancelledOrDeniedAuthFailsTheLogin() {
        Object[][] cases = {{BaseResp.ErrCode.ERR_USER_CANCEL, "登陆取消"}, {BaseResp.ErrCode.ERR_AUTH_DENIED, "登陆被拒绝"}};
        for (Object[] c : cases) {
            QfqManager.getInstance().setLoginStatus((byte) 2);
            WXEntryActivity wx = entry();
            wx.onResp(auth((Integer) c[0], null));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(wx.isFinishing());
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(3, QfqManager.getInstance().getLoginStatus());
            assertFalse(QfqManager.getInstance().isSdkInitialized());
        }
    }

    /**
     * The saved WeChat info is bound after login: a server error is retried once and then shown,
     * and the bind stays undone; "already bound" counts as done; once done it is not sent again.
     */
    @Test
    public void bindsTheWeChatAccountOnceAndTakesAlreadyBoundAsDone() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        QfqManager manager = QfqManager.getInstance();
        List<String> urls = AppRun.requestedUrls();

        PrefsUtils.putString(run.app, "login_wx_info_detail", new JSONObject().put("nickname", "甲").toString());
        manager.bindWeChatAccount(run.app);
        Await.idle();
        assertEquals(2, urls.stream().filter(u -> u.endsWith("share/bindwechat")).count());
        assertEquals("缺少微信信息", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, BindResultNotifier.getInstance().getResult().getValue());
        assertFalse(PrefsUtils.getBoolean2(run.app, "login_wx_info_detail_bind_success", false));

        Backend.server.state.bind("another-phone", "oTaken", null);
        PrefsUtils.putString(run.app, "login_wx_info_detail", new JSONObject().put("openid", "oTaken").put("nickname", "乙").toString());
        manager.bindWeChatAccount(run.app);
        Await.idle();
        assertEquals(Boolean.TRUE, BindResultNotifier.getInstance().getResult().getValue());
        assertTrue(PrefsUtils.getBoolean2(run.app, "login_wx_info_detail_bind_success", false));
        assertEquals("乙", UserDataCenter.getInstance().getUserData().refreshToken);

        manager.bindWeChatAccount(run.app);
        Await.idle();
        assertEquals(3, urls.stream().filter(u -> u.endsWith("share/bindwechat")).count());
        assertEquals(Boolean.TRUE, BindResultNotifier.getInstance().getResult().getValue());
    }

    /** A share code on the clipboard (1-10 letters or digits) is bound once the SDK has started. */
    @Test
    public void shareCodeFromTheClipboardIsBoundAfterInit() throws Exception {
        BackendState.User inviter = Backend.server.state.bind("inviter-phone", "", null);
        AppRun run = new AppRun();
        ((ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", inviter.id));
        run.toMainScreen();
        Await.until(() -> inviter.id.equals(UserDataCenter.getInstance().getUserData().shareCode));
        assertEquals(inviter.id, Backend.server.state.usersById.get(AdSdkManager.getInstance().getUserId()).inviteCode);
    }

    /** A share that WeChat reports as cancelled reaches the page that is open as a failure (0). */
    @Test
    public void shareResultReachesTheOpenPage() throws Exception {
        new AppRun().toMainScreen();
        Activity from = Robolectric.setupActivity(Activity.class);
        PageNavigator.openPageWithTitle(from, "https://site.example/page/share", "分享");
        QfqWebViewActivity page = Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = page.mWebView;
        ((JsApiBridge) shadowOf(web).getJavascriptInterface("QFQ2019")).share("wechat", "1", "标题", "描述");

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry().onResp(resp);
        Await.until(() -> "javascript:QFQ2019.onShareResult('wechat',0)".equals(shadowOf(web).getLastLoadedUrl()));
    }

    /** Back from a mini-program: the user is fetched again and the app comes back to the front. */
    @Test
    public void returnFromAMiniProgramFetchesTheUserAndBringsTheAppBack() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        List<String> urls = AppRun.requestedUrls();
        WXEntryActivity wx = entry();
        wx.onResp(new WXLaunchMiniProgram.Resp());

        assertTrue(wx.isFinishing());
        Intent back = shadowOf(wx).getNextStartedActivity();
        assertEquals(run.main.getClass().getName(), run.app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        Await.until(() -> urls.stream().anyMatch(u -> u.contains("/v1/getuser")));
    }
}
