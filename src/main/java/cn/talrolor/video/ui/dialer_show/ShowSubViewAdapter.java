/*
 * Binds ringtone cards for ShowSubFragment's grid, using one item type mapped to a single layout.
 * Each bind sizes the card to a height derived from screen width, loads the cover with a small
 * thumbnail first, shows title and like state, and wires two click handlers. A card click starts
 * DialerShowDetailActivity with the full list, the position, and the label and page last set
 * through setLabelAndPage. A like click sends a toggle request and flips the local state at once,
 * without waiting for the server.
 */
package cn.talrolor.video.ui.dialer_show;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import vipc.component.util.ClickUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import thirdparty.device.screen.util.ScreenUtils;

import app.net2.ApiConfig;
import app.transform.RoundedCornersTransform;

public class ShowSubViewAdapter extends BaseMultiItemQuickAdapter<DialerShowIndex.Show, BaseViewHolder> {

    /**
     * Updated by ShowSubFragment on each refresh or load-more; read only when opening the detail
     * screen.
     */
    public int labelId = 1;
    public int currentPn = 1;


    public RequestOptions requestOptions;
    public int itemHeight;

    public ShowSubViewAdapter(List<DialerShowIndex.Show> data) {
        requestOptions = new RequestOptions().transform(new RoundedCornersTransform(8));
        //彩铃显示高度：（屏幕宽度*0.432）按 162:261 的宽高比换算
        itemHeight =  (int)(ScreenUtils.getScreenWidth() * 0.432 * 261.0 / 162.0);
        // Type 0 is the only registered type, and convert binds nothing for any other.
        addItemType(0, R.layout.layout_dialer_show_sub_item);

        // A null or empty list leaves the adapter empty until setList or addData is called.
        if (data != null && !data.isEmpty()) {
            setList(data);
        }
    }

    public void setLabelAndPage(int labelId, int pn) {
        this.labelId = labelId;
        this.currentPn = pn;
    }

    @Override
    public void convert(BaseViewHolder holder, DialerShowIndex.Show item) {
        switch (item.getItemType()) {
            case 0:
                bindItem(holder, item);
                break;
        }
    }

    public final void bindItem(BaseViewHolder holder, DialerShowIndex.Show item) {
        Context context = holder.itemView.getContext();
        // Layout params are changed only when they differ, so recycled holders already at the
        // right height are left alone.
        if(holder.itemView.getLayoutParams().height != itemHeight){
            holder.itemView.getLayoutParams().height = itemHeight;
        }
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(context)
                .load(item.detailcover);
        requestBuilder.apply(requestOptions);
        // Requests the same cover with an image-resize query for width 20, shown until the full
        // image arrives; both requests use the rounded-corner options.
        RequestBuilder<Drawable> requestBuilderThumb = Glide
                .with(context)
                .load(item.detailcover +"?x-oss-process=image/resize,w_20,limit_0");
        requestBuilderThumb.apply(requestOptions);
        requestBuilder.thumbnail(requestBuilderThumb);
        requestBuilder.into((ImageView) holder.findView(R.id.iv_show_bg));
        holder.setText(R.id.tv_show_title, item.title);
        holder.setImageResource(R.id.iv_show_like, item.getStar().islike ? R.mipmap.iv_dialer_show_love_sel : R.mipmap.iv_dialer_show_love_nor);
        holder.setText(R.id.tv_show_like, item.getStar().getStarDesc());
        // Listeners are set again on every bind because holders are recycled and these lambdas
        // capture this bind's item and holder.
        ClickUtils.setDebouncedClick(holder.itemView, () -> openDetail(holder, context));
        ClickUtils.setDebouncedClick(holder.findView(R.id.ll_show_like), () -> onLikeClicked(item, holder));
    }

    /**
     * 打开详情Activity
     */
    private void openDetail(BaseViewHolder holder, Context context) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_ORIGINAL_DATA_LIST", (Serializable) getData());
        // Read at click time, so the position reflects any moves since the row was bound.
        bundle.putInt("BUNDLE_CURRENT_ITEM_POS", holder.getAdapterPosition());
        bundle.putInt("BUNDLE_LABEL_ID", labelId);
        bundle.putInt("BUNDLE_CURRENT_PN", currentPn);
        Intent intent = new Intent(context, DialerShowDetailActivity.class)
                .putExtra("BUNDLE_SHOW", bundle);
        context.startActivity(intent);
    }

    /**
     * 收藏与取消收藏
     *
     * @param item      列表项数据
     * @param holder    列表项
     */
    private void onLikeClicked(DialerShowIndex.Show item, BaseViewHolder holder) {
        // The request is sent without waiting; the local star state flips right away, the row
        // redraws, and the server's reply is never used.
        toggleLike(item.id);
        item.toogleStart();
        notifyItemChanged(holder.getAdapterPosition());
    }

    // handle star
    public static void toggleLike(int id) {
        // Static so it can be called without an adapter instance; the empty callback ignores the
        // result.
        QfqHttpUtil request = QfqHttpUtil.post(ApiConfig.getBaseUrl(), "show/like-toggle");
        request.addParam("showid",id);
        request.execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {});
    }
}
