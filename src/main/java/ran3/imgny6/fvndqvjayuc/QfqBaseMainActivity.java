/*
 * Main activity holding a QfqPager of tabs. On first creation, and on new intents that carry a
 * code, it starts the splash activity on top. A QfqManager callback builds the tabs, the startup
 * popups and the floating packet after a successful login. A receiver for the EXIT_APP action
 * finishes the activity until onDestroy unregisters it. Popup results come back through
 * onActivityResult under REQUEST_POPUP.
 */
package ran3.imgny6.fvndqvjayuc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.splash.QfqSplashActivity;
import ran3.imgny6.fvndqvjayuc.view.QfqFloatPacketView;
import ran3.imgny6.fvndqvjayuc.view.QfqPager;

import app.user.UserDataCenter;
import vip.qqf.common.module.IQfqModule;

/**
 * 启动页与主界面：底部Tab（QfqPager），启动时在上面展示闪屏页，收到 EXIT_APP 时退出
 */
public class QfqBaseMainActivity extends AppCompatActivity {
    /**
     * Request code passed to refreshHomeSetting; onActivityResult matches it to route results to
     * the popup manager.
     */
    private static final int REQUEST_POPUP = 1;
    /**
     * Public field; handleWebUrl reads its modules through pager.qfqSdk.
     */
    public QfqPager pager;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_main);
        pager = findViewById(R.id.qfq_pager);
        IntentFilter filter = new IntentFilter("EXIT_APP");
        // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this
        // receiver; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, filter);
        }
        // 底部Tab来自登录后拿到的模板，登录成功后再建
        QfqManager.getInstance().addCallback(success -> {
            // The page-size check means only the first successful login builds the pager; later
            // successful callbacks are ignored.
            if (success && pager.getPageSize() == 0) {
                pager.init(this);
                // 启动弹窗（新人礼或签到）与悬浮红包
                UserDataCenter.getInstance().refreshHomeSetting(this, REQUEST_POPUP);
                ((QfqFloatPacketView) findViewById(R.id.float_packet)).loadConfig();
            }
        });
        // Only on a fresh start; after the activity is recreated, the splash is not shown again.
        if (savedInstanceState == null) {
            startSplash(getIntent().getStringExtra("code"));
        }
    }

    /**
     * 从后台回来时 QfqSplashManager 可能经启动 Intent 带 code 到达这里
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String code = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            startSplash(code);
        }
    }

    private void startSplash(String code) {
        Intent intent = new Intent(this, QfqSplashActivity.class);
        intent.putExtra("code", code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * 切换到地址为 url 的Tab（网页 switchTab）
     */
    public void handleWebUrl(String url) {
        // Linear search over the tabs. A url that matches no module leaves the current tab as it
        // is, and TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < pager.getPageSize(); i++) {
            IQfqModule module = pager.qfqSdk.getModules().get(i);
            if (TextUtils.equals(url, module.getConfig().getUrl())) {
                pager.setCurPage(i);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_POPUP go to the popup manager; other request codes stop at
        // super.
        if (requestCode == REQUEST_POPUP) {
            UserDataCenter.getInstance().popupManager.onPopupResult(this, resultCode);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
