/*
 * Show grid used as a tab page: after the parent's setup it requests the first page of its label
 * at once and keeps the status bar padding.
 */
package cn.talrolor.video.ui.cjs_show;

import android.os.Bundle;

import cn.talrolor.video.ui.dialer_show.ShowSubFragment;

/**
 * 彩铃秀页：默认标签的铃声网格，打开即加载第一页
 */
public class CjsShowFragment extends ShowSubFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        // The parent's initData runs before the first page request.
        super.initData(savedInstanceState);
        loadPage(labelId, page);
    }

    /**
     * 作为底部标签页时让出状态栏高度
     */
    @Override
    public boolean needsPadding() {
        return true;
    }

    public static CjsShowFragment newInstance() {
        CjsShowFragment fragment = new CjsShowFragment();
        // An empty bundle means getArguments() is not null.
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
