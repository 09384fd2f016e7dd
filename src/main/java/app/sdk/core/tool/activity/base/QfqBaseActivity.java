/*
 * Base activity for SDK pages that adds closePage, which replaces the exit animation with a
 * fade-out.
 */
package app.sdk.core.tool.activity.base;

import androidx.appcompat.app.AppCompatActivity;

import app.sdk.core.R;

/**
 * SDK 各页面（网页、设置、钱包与奖励弹窗）的基类
 */
public class QfqBaseActivity extends AppCompatActivity {

    /**
     * 网页在 finish() 之后调用：淡出离开
     */
    public void closePage() {
        // Has effect only right after finish(). Enter animation 0 means none.
        overridePendingTransition(0, R.anim.qfq_alpha_out);
    }
}
