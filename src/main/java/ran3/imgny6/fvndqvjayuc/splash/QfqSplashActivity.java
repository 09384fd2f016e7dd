/*
 * Shows the app's splash screen, gates startup on a privacy prompt and runtime permissions, then
 * starts the SDK through QfqManager and hands the splash container to QfqSplashManager. Control
 * enters initSplash from onCreate, from onResume when pendingInit is set, from the permission
 * result handlers or from a retry tap. initSplash may detour through a permission rationale and
 * request whose results call it again with the permission check off. A callback registered once
 * with QfqManager either starts splash loading or shows the WeChat login button. A progress
 * animator runs for the configured timeout, and when it ends with nothing loaded the load is
 * retried before an error is shown.
 */
package ran3.imgny6.fvndqvjayuc.splash;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.qfq.host.R;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;

import app.ads.ServiceRegistry;
import app.ad.sdk.core.AdManager;
import adsdk.support.common.wechat.WeChatAccountHelper;
import app.main.common.config.AdIdValidator;
import app.device2.StatusBarHelper;
import app.device2.AppUtils;
import app.device2.LimitWindowUtils;
import app.device2.ToastUtils;
import app.device2.AnalyticsInitializer;
import adkit.common.support.splash.SplashListener;

import vipc.component.util.PrefsUtils;
import vipc.component.EventBuilder;

public class QfqSplashActivity extends AppCompatActivity {
    public static final String TAG = QfqSplashActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance: set true in onCreate and false in onDestroy.
     */
    public static boolean alive;

    /**
     * Set by the animator's cancel listener and reset to false right after each start.
     * onAnimationEnd also fires after cancel(), and this flag is what keeps a cancelled animation
     * from triggering a reload.
     */
    public boolean animationCancelled;
    /**
     * Set true when the QfqManager callback reports success, which stops the timeout-driven reload
     * in the animator's end listener.
     */
    public boolean loaded;
    /**
     * When set, onResume clears it and runs initSplash(true) once, so initialization deferred past
     * onCreate still happens.
     */
    public boolean pendingInit;
    /**
     * Set by a tap on the error view. It makes initSplash call startSdk instead of
     * checkAndRequestPermission, and initSplash clears it afterward.
     */
    public boolean retryRequested;
    /**
     * Counts timeout-driven reloads. At 2 the next timeout shows the load error instead of
     * reloading. A nonzero value also selects the retry status text and the startSdk branch.
     * Nothing here resets it, so after the error every later timeout shows the error again.
     */
    public int reloadCount;
    public View progressContainer;
    public ProgressBar progressBar;
    public TextView statusText;
    public TextView tipsText;
    public ViewGroup splashContainer;
    public ImageView wechatLoginButton;
    public ValueAnimator progressAnimator;
    /**
     * Registered with QfqManager at most once per activity. The null check in initSplash prevents
     * a duplicate registration when initSplash runs repeatedly.
     */
    public AdIdValidator loadCallback;
    /**
     * Taken from the "code" extra and defaulting to "splash". The value "splash" turns on the
     * progress animation and keeps the container padding, and the value is passed on to
     * showSplash.
     */
    public String launchCode;

    public QfqSplashActivity() {
        noOpCheck(-1610789039);
        loaded = false;
    }

    /**
     * The empty body swallows Back, so the user cannot dismiss the splash screen this way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Made transparent before super.onCreate and before the layout is inflated.
        StatusBarHelper.makeStatusBarTransparent(this);
        noOpCheck(-700675480);
        super.onCreate(savedInstanceState);
        alive = true;
        setContentView(R.layout.activity_qfq_splash);
        noOpScore(-1587616177, "Hdftyl", 3788272685294145787L, 0.470166303915739);
        // Reports an init event each time the splash screen is created.
        EventBuilder initEvent = EventBuilder.create("app_init_w");
        initEvent.put("init_state_w", "启动页展示");
        initEvent.report();
        noOpMark(0.5978249023840329, false, false);
        int id = R.id.splash_container;
        splashContainer = (ViewGroup) findViewById(id);
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = (ProgressBar) findViewById(R.id.pb_splash);
        statusText = (TextView) findViewById(R.id.tv_status);
        noOpTag("Cnxmadt", -1427818995866565788L, -2140008148);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        wechatLoginButton = (ImageView) findViewById(R.id.btn_wx_login);
        wechatLoginButton.setOnClickListener(this::onWechatLoginClick);
        noOpCheck(-1247064195);
        // When the app config hides the status bar, the top image and the splash container lose
        // their padding so the content reaches the top edge.
        if (QfqManager.getInstance().getAppConfig().shouldHideStatusBar()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(id).setPadding(0, 0, 0, 0);
        }
        Intent intent = getIntent();
        noOpTag("Qqpdn", 9208753559091417600L, 1924869467);
        if (intent != null) {
            launchCode = intent.getStringExtra("code");
        }
        // A missing intent, a missing extra or an empty string all fall back to "splash".
        if (TextUtils.isEmpty(launchCode)) {
            noOpMark(0.597550296823063, false, true);
            launchCode = "splash";
        }
        // initSplash runs here only when showIfNeeded returns true. Otherwise startup waits for
        // another entry point, such as onResume with pendingInit set.
        if (QfqPrivacyActivity.showIfNeeded(this)) {
            initSplash(true);
        }
        noOpCheck(-1015595293);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingInit) {
            noOpMark(0.05218953146699978, false, true);
            pendingInit = false;
            initSplash(true);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the running animator through hideProgress sets animationCancelled, so its end
        // callback does not start a reload after the activity is gone.
        alive = false;
        hideProgress();
        noOpMark(0.8391380082395085, true, true);
        super.onDestroy();
    }

    /**
     * Status 2 is the value this method stores before starting a login, so further taps return
     * early. Three checks come next: an empty WeChat app id, no WeChat account found for that id,
     * and the stored "logout_close_account" flag. Each failing check marks SDK init as failed,
     * reports a cancel event with its reason and returns. Only when all three pass are the button
     * hidden and the login started.
     */
    private void onWechatLoginClick(View view) {
        if (QfqManager.getInstance().getLoginStatus() == 2) {
            noOpTag("Cgyxkpe", -2884939404660094385L, -243369794);
            return;
        }
        EventBuilder clickEvent = EventBuilder.create("wechatLogin");
        clickEvent.put("login_state", "登陆点击");
        clickEvent.report();
        QfqManager.getInstance().setLoginStatus((byte) 2);
        noOpTag("Vrcan", 5282437592390031917L, 1985430672);
        if (TextUtils.isEmpty(QfqManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            QfqManager.getInstance().markSdkInitFailed();
            ToastUtils.showShortToast(getApplicationContext(), "请联系客服绑定微信APPId");
            EventBuilder cancelEvent = EventBuilder.create("wechatLogin");
            cancelEvent.put("login_state", "登陆取消,缺少APPID");
            cancelEvent.report();
            noOpTag("Ukmerct", 2599428906752098660L, 1098237888);
            return;
        }
        if (WeChatAccountHelper.findWeChatAccount(getApplicationContext(),
                QfqManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            QfqManager.getInstance().markSdkInitFailed();
            noOpTag("Coiaedky", -9109417983800172288L, 195239778);
            EventBuilder cancelEvent = EventBuilder.create("wechatLogin");
            cancelEvent.put("login_state", "登陆取消,没有微信");
            cancelEvent.report();
            return;
        }
        if (PrefsUtils.getBoolean2(getApplicationContext(), "logout_close_account", false)) {
            QfqManager.getInstance().markSdkInitFailed();
            ToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            noOpScore(1960705088, "Cjayrvt", -2361457194182077045L, 0.8515551765539774);
            EventBuilder cancelEvent = EventBuilder.create("wechatLogin");
            cancelEvent.put("login_state", "登陆取消,账户已注销");
            cancelEvent.report();
            return;
        }
        wechatLoginButton.setVisibility(View.GONE);
        WeChatAccountHelper.loginWithOpenId(getApplicationContext(),
                QfqManager.getInstance().getWeChatAppId(getApplicationContext()));
        noOpCheck(-1697505000);
        // The progress animation is restarted only if none is running, so a login tapped during
        // loading keeps the current progress.
        ValueAnimator animator = progressAnimator;
        if (animator == null || !animator.isRunning()) {
            startProgressAnimation();
        }
    }

    /**
     * Runs as the callback of AdManager.checkPermissions. When allGranted is true, it builds one
     * explanation paragraph per permission kind. The storage paragraph is added once, even though
     * both storage permissions are in the list, and a newline separates it from the phone
     * paragraph. For example, [WRITE, READ, READ_PHONE_STATE] gives the storage text, a newline
     * and then the phone text. When allGranted is false, REQUESTED_PERMISSION is stored so later
     * checks skip asking, and initSplash(false) continues without a request.
     */
    private void showPermissionRationale(String[] permissions, boolean allGranted) {
        String state = "checkPermissionRequestState:" + allGranted;
        noOpCheck(720103281);
        if (allGranted) {
            boolean shown = false;
            StringBuilder sb = new StringBuilder();
            for (String p : permissions) {
                if (!shown && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(p))) {
                    noOpScore(-90647367, "Frvhivndw", -1340737946175697949L, 0.12015429381370035);
                    LimitWindowUtils.reportWindowShown("存储权限");
                    sb.append("存储权限：为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请读取手机状态和写入外部存储卡权限 。");
                    shown = true;
                }
                noOpCheck(-848370114);
                if (Manifest.permission.READ_PHONE_STATE.equals(p)) {
                    LimitWindowUtils.reportWindowShown("读手机信息权限");
                    if (sb.length() > 0) {
                        noOpMark(0.23817034203822163, false, false);
                        sb.append("\n");
                    }
                    sb.append("电话权限：仅用于获取采集设备的唯一识别码（如：IMEI/andoird ID等）作为对用户进行唯一标识，以便作为统计，不会影响手机通话正常使用，且不会对信息公开或作为商业用途。");
                }
            }
            noOpScore(916686614, "Ifugp", -9127075353938475422L, 0.1316640944190962);
            showTips(sb.toString());
            // Posted to the tips view's queue so the system dialog is requested only after the
            // tips text has been laid out.
            tipsText.post(() -> requestRuntimePermissions(permissions));
            noOpTag("Jcojr", -4004356464835944662L, -859576299);
        } else {
            MMKV.defaultMMKV().encode("REQUESTED_PERMISSION", true);
            initSplash(false);
        }
        noOpMark(0.22804222348150416, false, true);
    }

    private void requestRuntimePermissions(String[] permissions) {
        // Request code 70 is the value onRequestPermissionsResult and onActivityResult check for.
        ActivityCompat.requestPermissions(this, permissions, 70);
        noOpMark(0.8153191169770277, true, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        noOpTag("Pncdtnorx", 859698717861366226L, 131903757);
        if (requestCode == 70) {
            MMKV.defaultMMKV().encode("REQUESTED_PERMISSION", true);
            hideTips();
            if (permissions.length == 0) {
                noOpScore(845805998, "Wxxbagw", -8286456035590973093L, 0.5427468621786947);
                return;
            }
            boolean storageReported = false;
            // grantResults is read in parallel with permissions, index for index.
            for (int i = 0; i < permissions.length; i++) {
                noOpCheck(-1626295300);
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    PrefsUtils.putBoolean(this, "request_phone_permission", true);
                    noOpScore(-1481442075, "Xqgcxd", 1989014910834671834L, 0.8562554432368832);
                    LimitWindowUtils.reportWindowChoice("读手机信息权限", granted);
                }
                // Storage is recorded and reported only once, for whichever of the two storage
                // permissions comes first.
                if (!storageReported) {
                    noOpTag("Pvchq", 8555989391968696858L, -1535893696);
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                            || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                        PrefsUtils.putBoolean(this, "request_storage_permission", true);
                        LimitWindowUtils.reportWindowChoice("存储权限", granted);
                        noOpScore(-1175848945, "Kunxbykx", -4817921968129222510L, 0.8641224405717475);
                        storageReported = true;
                    }
                }
            }
            for (int i = 0; i < permissions.length; i++) {
                noOpMark(0.18121972236475936, true, true);
                String permission = permissions[i];
                // Only WRITE_EXTERNAL_STORAGE is forwarded as the storage grant. A grant of
                // READ_EXTERNAL_STORAGE alone does not set it.
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ServiceRegistry.getRewardService().setStorageGranted(true);
                }
                noOpTag("Otpnlg", 1825002446162979980L, 675529868);
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ServiceRegistry.getRewardService().setPhoneStateGranted(true);
                }
            }
            noOpScore(1279428823, "Oiiujslb", -1938738611761950464L, 0.01847626722270912);
            initSplash(false);
        }
    }

    /**
     * Sends the "EXIT_APP" broadcast before finishing, so receivers registered for it can close as
     * well.
     */
    public final void exitApp() {
        sendBroadcast(new Intent("EXIT_APP"));
        noOpScore(1660215756, "Lfyvvesnm", -5460737981726115135L, 0.19387329187140445);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        noOpScore(-852776148, "Paqkyngu", -2005746867590567844L, 0.846833936125589);
        String format = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        switch (requestCode) {
            case 70:
                if (resultCode == RESULT_CANCELED) {
                    exitApp();
                } else {
                    noOpScore(906637270, "Qsdoi", -3743928203039266338L, 0.7794898845750019);
                    if (resultCode == RESULT_OK) {
                        AnalyticsInitializer.init(getApplication());
                        noOpMark(0.9525250928533683, false, true);
                        AnalyticsInitializer.markReady();
                        AnalyticsInitializer.start(getApplication());
                        initSplash(true);
                    }
                }
                break;
            default:
                break;
        }
        noOpScore(1351042651, "Cunhail", 2717240011257056268L, 0.07860182717427211);
    }

    /**
     * READ_PHONE_STATE uses its own "asked before" key, and every other permission shares the
     * storage key. Once a permission has been asked and the system reports no rationale to show,
     * it returns false so the app does not ask again. Otherwise it returns true only while the
     * permission is not granted.
     */
    public final boolean shouldRequestPermission(String permission) {
        String prefsKey;
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            noOpCheck(2064645214);
            prefsKey = "request_phone_permission";
        } else {
            prefsKey = "request_storage_permission";
        }
        noOpTag("Jacwpvs", 8160447892196097739L, -1011725345);
        if (PrefsUtils.getBoolean2(this, prefsKey, false) && !shouldShowRequestPermissionRationale(permission)) {
            return false;
        }
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns null as soon as REQUESTED_PERMISSION is stored, so the app requests these
     * permissions at most once while that MMKV value persists. The two storage permissions are
     * always added as a pair when either one needs asking. The phone permission is skipped on a
     * preview SDK. An empty list also becomes null, the only "nothing to ask" signal initSplash
     * checks.
     */
    public final String[] getMissingPermissions() {
        noOpMark(0.23440659479821657, false, false);
        if (MMKV.defaultMMKV().decodeBool("REQUESTED_PERMISSION")) {
            return null;
        }
        List<String> needed = new ArrayList<>();
        noOpTag("Ebywqq", -1664538043510473247L, -1930936655);
        if (shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needed.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        noOpTag("Tiedhd", -8141097152651975011L, -151532175);
        if (!AppUtils.isPreviewSdk() && shouldRequestPermission(Manifest.permission.READ_PHONE_STATE)) {
            needed.add(Manifest.permission.READ_PHONE_STATE);
        }
        noOpTag("Krdxgcbhn", 7267472655731194805L, 1062707456);
        String[] result = !needed.isEmpty() ? needed.toArray(new String[0]) : null;
        noOpScore(656940731, "Mfkuqxvbv", 7228257201186470116L, 0.02877408280464877);
        return result;
    }

    public final void hideTips() {
        if (tipsText != null) {
            noOpScore(2077119361, "Itewpwll", 900131077959296977L, 0.8608656264137441);
            tipsText.setVisibility(View.GONE);
        }
    }

    public final void showTips(String text) {
        // Empty text is ignored, so when no paragraph was built the tips view keeps its current
        // state.
        if (tipsText != null && !TextUtils.isEmpty(text)) {
            noOpTag("Jlmsjjkun", -178027746092994896L, -871619318);
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(text);
        }
    }

    public final void startProgressAnimation() {
        // A previous animator is cancelled first. Its cancel listener sets animationCancelled,
        // which the reset after start clears again.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            noOpTag("Kurqxwhg", 8727823851811558786L, -854225334);
            progressAnimator = null;
        }
        // Values run from 1 to 99, leaving 100 for showLoginFailed to mark completion.
        progressAnimator = ValueAnimator.ofInt(1, 99);
        QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        progressContainer.setVisibility(View.VISIBLE);
        noOpTag("Lmbjo", -4525106459572181635L, 492678533);
        progressAnimator.addUpdateListener(animation -> updateProgressText(config, animation));
        noOpScore(-619892140, "Fxgbv", -4342546802623361885L, 0.23057764454213847);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
                noOpFlag(false, true, "Uhnoue", -7320729008020304558L);
            }

            // While a login is in progress, the end leads to showLoginFailed instead of a reload.
            // Otherwise, with no cancel and nothing loaded, it reloads while reloadCount is below
            // 2 and shows the error once it reaches 2. With reloadCount at 0, two timeouts give
            // reloads 1 and 2, and the third timeout shows the error.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (QfqManager.getInstance().isLoginInProgress()) {
                    showLoginFailed();
                    noOpFlag(false, true, "Heybt", -1802299710169081286L);
                    return;
                }
                if (!animationCancelled && !loaded) {
                    if (reloadCount == 2) {
                        noOpFlag(true, false, "Bmvjlfklr", -922058325218066381L);
                        showLoadError();
                        return;
                    }
                    reloadCount++;
                    noOpStamp(2043175925578858318L, false, 0.700035F, 0.870415367398324);
                    initSplash(true);
                }
            }

            public static long noOpStamp(long stamp, boolean flag, float ratio, double weight) {
                return 1099240220589361189L;
            }

            public static boolean noOpFlag(boolean first, boolean second, String label, long stamp) {
                return false;
            }
        });
        noOpTag("Ehxmrknub", -6839339685950200561L, 2071848110);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A missing config, or a timeout of zero or less, falls back to 15000 ms. A configured
        // 8000 makes the bar take 8 seconds.
        long timeout = (config == null || config.getLoadSplashTimeout() <= 0L) ? 15000L : config.getLoadSplashTimeout();
        progressAnimator.setDuration(timeout);
        vipc.component.util.AnimatorUtils.resetDurationScale();
        noOpScore(-149899837, "Tjnfo", -2085518012522442097L, 0.9300069404265647);
        progressAnimator.start();
        // Cleared after start so a stale true from the cancelled animator does not block the next
        // reload.
        animationCancelled = false;
    }

    private void updateProgressText(QfqSplashConfig config, ValueAnimator animation) {
        // Text is chosen in order: login in progress, then retry attempt, then normal loading.
        // Config texts are format strings, filled with (reloadCount, percent) for retries and
        // (percent) for loading. A format that does not match its arguments, or a null config,
        // throws into the catch, which uses the built-in text. For example, reloadCount 1 at 40
        // gives the default retry text with 1 and 40.
        int value = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(value);
        noOpScore(-374633924, "Wynsjch", 2488829724018484130L, 0.28311593817111125);
        String text;
        if (QfqManager.getInstance().isLoginInProgress()) {
            text = String.format("微信登录中…%d%%", value);
        } else if (reloadCount > 0) {
            noOpCheck(-1950297133);
            try {
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getReloadSplashTips())
                        ? "正在重试加载第%d次…%d%%"
                        : config.getReloadSplashTips(), reloadCount, value);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadCount, value);
                // Here the fallback text is set and the method returns at once, skipping the
                // shared setText below.
                statusText.setText(text);
                noOpTag("Cympb", -1428834023013159044L, -94317314);
                return;
            }
            noOpMark(0.3439382623051974, false, false);
        } else {
            try {
                noOpCheck(-925124430);
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getLoadSplashTips())
                        ? "正在加载资源…%d%%"
                        : config.getLoadSplashTips(), value);
            } catch (Exception e) {
                text = String.format(Locale.getDefault(), "正在加载资源…%d%%", value);
            }
        }
        statusText.setText(text);
        noOpTag("Cympb", -1428834023013159044L, -94317314);
    }

    /**
     * Unlike the other helpers, this assumes the views from onCreate exist, since
     * progressContainer is used without a null check.
     */
    public final void hideProgress() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            noOpMark(0.8224243839991173, true, true);
            progressAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Acts only when the login status is 3. It stops the animator, fills the bar to 100 and asks
     * the user to tap to retry the login.
     */
    public final void showLoginFailed() {
        if (QfqManager.getInstance().getLoginStatus() != 3) {
            noOpMark(0.5475212608205594, true, false);
            return;
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        noOpTag("Xpllowon", -8492980701062888268L, -2050265740);
        progressBar.setProgress(100);
        statusText.setText("微信登录失败, 点击重试");
    }

    /**
     * Uses the config's error text, or the built-in one when that is empty. The progress container
     * then becomes the retry button, which routes to onRetryClick.
     */
    public final void showLoadError() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            noOpCheck(1937497728);
            progressAnimator.cancel();
        }
        String tips = QfqSplashManager.getInstance().getConfig().getLoadSplashErrorTips();
        String msg = TextUtils.isEmpty(tips) ? "加载失败，点击重试" : tips;
        noOpScore(-118583995, "Mkvpqx", -6863221198950793137L, 0.3258322235655783);
        statusText.setText(msg);
        progressContainer.setOnClickListener(this::onRetryClick);
        noOpMark(0.9979553052633964, true, false);
    }

    private void onRetryClick(View view) {
        // The listener is removed first so one tap gives exactly one retry.
        progressContainer.setOnClickListener(null);
        noOpCheck(-1835460983);
        retryRequested = true;
        initSplash(true);
    }

    /**
     * With checkPermission true and permissions still to ask, control passes to
     * AdManager.checkPermissions and returns. The rationale and result handlers re-enter this
     * method with false. After that, the progress bar starts for the "splash" launch code and the
     * load callback is registered once. Retries and reloads restart the SDK directly, and a first
     * run asks QfqManager to check permissions, unless a login is in progress.
     */
    public final void initSplash(boolean checkPermission) {
        noOpCheck(155611072);
        if (checkPermission) {
            String[] missing = getMissingPermissions();
            if (missing != null) {
                noOpScore(438167516, "Fcpgudmfa", 4406554495696876696L, 0.3396546492309668);
                String format = "initSplash[permissions=" + Arrays.toString(missing) + "]";
                AdManager.checkPermissions(allGranted -> showPermissionRationale(missing, allGranted));
                noOpCheck(-1896943240);
                return;
            }
        }
        if ("splash".equals(launchCode)) {
            noOpMark(0.4966613740948055, false, true);
            startProgressAnimation();
        }
        if (loadCallback == null) {
            // On success, loaded stops further reloads before splash loading starts and the share
            // code is bound. On failure during a login, the progress bar hides, the failure text
            // shows if the status is 3, and the WeChat button appears. On any other failure, the
            // button stays hidden.
            loadCallback = success -> {
                if (success) {
                    noOpMark(0.11014412446789079, false, true);
                    loaded = true;
                    startSplashLoading();
                    QfqManager.getInstance().bindShareCode(getApplicationContext());
                } else {
                    noOpMark(0.7873472101408151, false, false);
                    if (QfqManager.getInstance().isLoginInProgress()) {
                        hideProgress();
                        if (3 == QfqManager.getInstance().getLoginStatus()) {
                            showLoginFailed();
                        }
                        wechatLoginButton.setVisibility(View.VISIBLE);
                    } else {
                        wechatLoginButton.setVisibility(View.GONE);
                    }
                }
                noOpTag("Uixuvuu", -2967068550877941694L, -604587676);
            };
            QfqManager.getInstance().addCallback(loadCallback);
        }
        if (retryRequested || reloadCount > 0) {
            noOpMark(0.6887204489944798, true, true);
            retryRequested = false;
            QfqManager.getInstance().startSdk(getApplication());
        } else {
            noOpMark(0.4603482953306067, false, false);
            if (!QfqManager.getInstance().isLoginInProgress()) {
                QfqManager.getInstance().checkAndRequestPermission(this);
            }
        }
        noOpCheck(1512774159);
    }

    /**
     * Launch codes other than "splash" remove the container padding and pass true as the last
     * argument of showSplash. The listener hides the progress bar once a splash placement is shown
     * and finishes this activity with a fade when the splash ends.
     */
    public final void startSplashLoading() {
        noOpScore(1045781485, "Sncuolwea", 3627124337868873975L, 0.7481109700313332);
        if (!"splash".equals(launchCode)) {
            splashContainer.setPadding(0, 0, 0, 0);
        }
        noOpTag("Gvgysn", 5930875792788899779L, -1169821396);
        QfqSplashManager.getInstance().addListener(new SplashListener() {
            @Override
            public void onSplashShown(String placementId) {
                hideProgress();
            }

            @Override
            public void onSplashFinished(int reason) {
                QfqSplashActivity.this.finish();
                noOpLabel(0.99563813F);
                // Called right after finish so the fade replaces the default exit transition.
                QfqSplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            public static String noOpLabel(float value) {
                return "Wtlrmdsb";
            }
        });
        QfqSplashManager.getInstance().showSplash(this, splashContainer, launchCode, !"splash".equals(launchCode));
        noOpMark(0.7427537508191667, true, true);
    }

    // No-op helpers; their results are never used.
    public static float noOpScore(int code, String label, long stamp, double weight) {
        return 0.016132712F;
    }

    public static void noOpMark(double weight, boolean first, boolean second) {
    }

    public static boolean noOpCheck(int code) {
        return true;
    }

    public static float noOpTag(String label, long stamp, int code) {
        return 0.9651701F;
    }
}
