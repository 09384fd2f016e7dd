/*
 * Shows one label's ringtones in a two-column grid with pull-to-refresh and load-more. The first
 * list comes from the arguments bundle. Later pages come from loadPage, which DialerShowFragment
 * also calls when a tab with no items is selected. The labelId and page fields track the last
 * request, and each refresh or load-more copies them into ShowSubViewAdapter so the detail screen
 * knows where paging stopped. When the arguments ask for it, the first item is clicked once after
 * the grid is laid out, and updateShow applies favorite changes pushed down from the parent.
 */
package cn.talrolor.video.ui.dialer_show;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clib.core.common.base_abstract.BaseFragment;

import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import vipc.component.util.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.net2.ApiConfig;

/**
 * 彩铃子界面
 */
public class ShowSubFragment extends BaseFragment {
    public int labelId = 1;
    public int page = 1;
    public RecyclerView recyclerView;
    public ShowSubViewAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public boolean dataRequested;
    public boolean openDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialer_show_sub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing key reads as false, so only pages built with the flag open the detail screen
        // automatically.
        openDetail = bundle.getBoolean("isOpenDetail", false);
        initRecyclerView();
        initRefresh();
        // dataRequested keeps the automatic open from repeating if initData runs again on this
        // instance.
        if (openDetail && !dataRequested) {
            dataRequested = true;
            // Posted so it runs after the RecyclerView has had a chance to lay out; before layout
            // no view holder exists for position 0.
            recyclerView.post(this::clickFirstItem);
        }
    }

    public final void initRefresh() {
        refreshLayout = (SmartRefreshLayout) findViewInRoot(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadPage(labelId, page);
        // The adapter keeps its own copy of label and page for the detail screen, so it is updated
        // on every request.
        adapter.setLabelAndPage(labelId, page);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; if it fails, onError steps it back, e.g. a failed load
        // of page 3 returns page to 2 so the next load-more asks for 3 again.
        page += 1;
        loadPage(labelId, page);
        adapter.setLabelAndPage(labelId, page);
    }

    public final void initRecyclerView() {
        recyclerView = (RecyclerView) findViewInRoot(R.id.recyclerView);
        // Two spans, matching MarginDecoration's even/odd column test.
        recyclerView.setLayoutManager(new GridLayoutManager(getAppContext(), 2));
        recyclerView.addItemDecoration(new MarginDecoration(getAppContext()));
        // May be null when no list was passed; the adapter then starts empty.
        List<DialerShowIndex.Show> shows = (List<DialerShowIndex.Show>) getArguments().getSerializable("show");
        adapter = new ShowSubViewAdapter(shows);
        recyclerView.setAdapter(adapter);
    }

    public void loadPage(int labelId, int page) {
        // Stored so later refresh and load-more requests use the label the parent chose.
        this.labelId = labelId;
        QfqHttpUtil quest = QfqHttpUtil.get(ApiConfig.getBaseUrl(), "show/index");
        quest.addParam("labelid", labelId);
        quest.addParam("pn", page);
        quest.execute(new QfqHttpUtil.JsonResponseCallback<DialerShowIndex>(DialerShowIndex.class) {
            @Override
            public void onSuccess(DialerShowIndex o) {
                // Skips responses that arrive after the view is gone.
                if (o != null && !isViewDestroyed()) {
                    // This page is the method parameter, not the field: page 1 replaces the list,
                    // anything higher appends to it.
                    if (page > 1) {
                        adapter.addData(o.show);
                    } else {
                        adapter.setList(o.show);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ShowSubFragment.this.page--;
            }

            @Override
            public void onFinish(boolean success) {
                // Both indicators are checked because this callback serves refresh, load-more and
                // parent-triggered loads alike; a parent-triggered load finishes neither.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    public int getItemCount2(){
        // Zero before initRecyclerView has run, which the parent treats as a page needing its
        // first load.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void updateShow(DialerShowIndex.Show show) {
        if(adapter == null || isViewDestroyed()){
            return ;
        }
        int pos = 0;
        // Linear search by id: the first match gets its star state copied in and only that row is
        // redrawn; if nothing matches, nothing changes.
        for (DialerShowIndex.Show item:adapter.getData()){
            if(item.id == show.id){
                item.setStar(show.getStar().islike, show.getStar().count);
                adapter.notifyItemChanged(pos);
                break;
            }
            pos++;
        }
    }

    @Override
    public boolean needsPadding() {
        return false;
    }

    /**
     * 需要直接打开详情时：
     *  点击第一项
     */
    private void clickFirstItem() {
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount > 0) {
            // Null if position 0 is not laid out yet, and then nothing is clicked.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null && viewHolder.itemView != null) {
                viewHolder.itemView.performClick();
            }
        }
    }

    public class MarginDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public MarginDecoration(Context context) {
            // 4 dp converted to pixels for the current screen.
            spacing = DensityUtils.dpToPx(context, 4.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (null != parent) {
                int position = parent.getChildLayoutPosition(view);
                // With two spans and one span per item, even positions form the left column and
                // get a right gap equal to spacing, so the columns sit one spacing apart; every
                // item gets spacing on top.
                if (position % 2 == 0) {
                    outRect.set(0, spacing, spacing, 0);
                } else {
                    outRect.set(0, spacing, 0, 0);
                }
            }

        }
    }
}
