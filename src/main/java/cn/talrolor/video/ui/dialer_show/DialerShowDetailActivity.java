/*
 * Full-screen pager over a serialized list of shows passed in the "BUNDLE_SHOW" bundle, starting
 * at the position given there. Each page shows the cover, title and favourite state. A debounced
 * click toggles the favourite, redraws that page and posts the changed show on EventBus so other
 * pages can sync.
 */
package cn.talrolor.video.ui.dialer_show;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vipc.component.util.ClickUtils;

import com.bumptech.glide.Glide;

/**
 * 彩铃详情：整屏逐个翻看列表中的铃声，从点击的那一个开始
 */
public class DialerShowDetailActivity extends Activity {
    public RecyclerView recyclerView;
    public BaseQuickAdapter<DialerShowIndex.Show, BaseViewHolder> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer_show_detail);
        // The bundle extra is required: without it, the next line throws NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE_SHOW");
        // The cast is unchecked; the list must hold Show items.
        List<DialerShowIndex.Show> shows = (List<DialerShowIndex.Show>) bundle.getSerializable("BUNDLE_ORIGINAL_DATA_LIST");
        adapter = new BaseQuickAdapter<DialerShowIndex.Show, BaseViewHolder>(R.layout.layout_dialer_show_sub_item, shows) {
            @Override
            protected void convert(BaseViewHolder holder, DialerShowIndex.Show item) {
                Glide.with(DialerShowDetailActivity.this).load(item.detailcover)
                        .into((ImageView) holder.getView(R.id.iv_show_bg));
                holder.setText(R.id.tv_show_title, item.title);
                holder.setImageResource(R.id.iv_show_like, item.getStar().islike ? R.mipmap.iv_dialer_show_love_sel : R.mipmap.iv_dialer_show_love_nor);
                holder.setText(R.id.tv_show_like, item.getStar().getStarDesc());
                // The debounce keeps rapid taps from toggling the favourite twice.
                ClickUtils.setDebouncedClick(holder.getView(R.id.ll_show_like), () -> onLikeClicked(item, holder));
            }
        };
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Snapping stops each fling on exactly one full-screen item.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // A missing position defaults to 0, the first show.
        recyclerView.scrollToPosition(bundle.getInt("BUNDLE_CURRENT_ITEM_POS"));
    }

    /**
     * 收藏与取消收藏，并通知列表页同步该铃声的收藏状态
     */
    private void onLikeClicked(DialerShowIndex.Show item, BaseViewHolder holder) {
        // The adapter's static toggle runs first, then the item's own state flips and the page is
        // redrawn.
        ShowSubViewAdapter.toggleLike(item.id);
        item.toogleStart();
        // Uses the holder's current position, so the redrawn row is the one that was tapped.
        adapter.notifyItemChanged(holder.getAdapterPosition());
        // Posts the same Show instance, now updated, so subscribers receive its new favourite
        // state and count.
        EventBus.getDefault().post(item);
    }
}
