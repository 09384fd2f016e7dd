/*
 * The same popup with the red-packet layout; only the layout id differs.
 */
package app.sdk.core.tool.activity;

import app.sdk.core.R;

/**
 * 红包气泡弹窗，行为同 QfqPopAdWindowActivity
 */
public class QfqPopRedWindowActivity extends QfqPopAdWindowActivity {
    @Override
    public int getLayoutId() {
        return R.layout.qfq_activity_pop_red;
    }
}
