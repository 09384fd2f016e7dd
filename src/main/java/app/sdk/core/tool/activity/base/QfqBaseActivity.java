package app.sdk.core.tool.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 各页面（网页、设置、钱包与奖励弹窗）的基类
 */
public class QfqBaseActivity extends AppCompatActivity {

    /**
     * 关闭当前页面
     */
    public void closePage() {
        finish();
    }
}
