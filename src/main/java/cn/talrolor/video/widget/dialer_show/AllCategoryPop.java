/*
 * Popup that shows every label in a GridView. The CategoryAdapter is given the selected label id
 * so it can mark the current one. A tap closes the popup first, then passes the tapped position
 * and that label's id to the callback.
 */
package cn.talrolor.video.widget.dialer_show;

import android.app.Activity;
import android.view.Gravity;
import android.widget.GridView;

import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.transform.adapter.CategoryAdapter;

/**
 * 全部分类弹窗：网格列出所有标签，当前标签高亮，点选后回调并关闭
 */
public class AllCategoryPop extends BasePopupWindow {

    public interface OnCategorySelected {
        void onSelected(int index, int labelId);
    }

    public AllCategoryPop(Activity activity, List<DialerShowIndex.Label> labels, int selectedLabelId, OnCategorySelected callback) {
        super(activity);
        setContentView(R.layout.layout_dialer_show_all_category_pop);
        // 显示在锚点（标签栏）下方
        setPopupGravity(Gravity.BOTTOM);
        GridView gridView = findViewById(R.id.categoryGv);
        gridView.setAdapter(new CategoryAdapter(activity, labels, selectedLabelId));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The position indexes the same labels list the adapter was built from, so it maps
            // straight to the tapped label.
            callback.onSelected(position, labels.get(position).id);
        });
    }
}
