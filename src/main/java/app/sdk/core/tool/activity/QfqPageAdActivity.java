/*
 * Full-page activity that shows one feed ad, loaded into its container using the intent's "codeId"
 * extra, together with a close text that finishes it.
 */
package app.sdk.core.tool.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.sdk.core.R;
import app.sdk.core.tool.activity.base.QfqBaseActivity;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;

/**
 * 网页打开的整页广告（extra codeId 为广告位）
 */
public class QfqPageAdActivity extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_page_ad);
        findViewById(R.id.page_ad_close_tv).setOnClickListener(v -> finish());
        // The code id is passed on as read, including null when the extra is missing; no result
        // listener is given.
        QfqAdLoaderUtil.loadFeedAdDefault(this, (ViewGroup) findViewById(R.id.page_ad_container),
                getIntent().getStringExtra("codeId"), null);
    }
}
