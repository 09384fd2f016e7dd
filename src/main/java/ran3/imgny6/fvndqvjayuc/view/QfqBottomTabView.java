/*
 * Builds a bottom tab bar with one tab per module passed to setData, using the protruding flag and
 * starting index read from ModuleManager. Each tab's view holder is created lazily by
 * getTabHolder, cached in tabViews by position, and then filled by bindTab, which picks image,
 * tint and text colour from the module's config and from whether the module reports it is showing.
 * A tap on any tab ends in selectPage. selectPage tells the old and the new module about the
 * change, redraws both tabs, notifies the listener and then records the new index. onMeasure
 * always forces the bar's height to tabHeight.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.qfq.app.R;

import app.device2.DisplayUtils;
import app.main.ModuleManager;
import vipc.component.util.ImageDisplayUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * 底部Tab View
 */
public class QfqBottomTabView extends LinearLayout {

    /**
     * Exact pixel height applied in onMeasure: 72dp when protruding, otherwise 49dp.
     */
    public int tabHeight;
    /**
     * Index of the selected tab; selectPage updates it only after listeners and tab refreshes, so
     * getCurPageIndex still returns the old index inside onTabSelected.
     */
    public int curPageIndex;
    public List<IQfqModule> modules;
    /**
     * Copied from ModuleManager in setData; it stays false until then, so the constructor's height
     * is the 49dp one.
     */
    public boolean protruding;
    @Nullable
    public OnTabSelectedListener tabSelectedListener;
    /**
     * Holders keyed by tab position; setData does not clear them, so a later call reuses the
     * holder already stored at each index.
     */
    public final SparseArray<TabViewHolder> tabViews;

    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        modules = new ArrayList<>();
        tabViews = new SparseArray<>();
        // This inflated layout is discarded by removeAllViews once setData receives a non-empty
        // list.
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        updateTabHeight();
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    @Nullable
    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored so the bar is always exactly tabHeight tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.tabHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurPosition(int index) {
        // Goes through the same path as a tap, but with isUserTrigger false, so no click
        // statistics are sent.
        selectPage(index, false);
    }

    /**
     * 设置数据
     */
    public void setData(List<IQfqModule> modules) {
        // A null or empty list keeps the current tabs and state unchanged.
        if (modules == null || modules.isEmpty()) {
            return;
        }

        protruding = ModuleManager.getInstance().isProtruding();
        curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        // Must follow the protruding update above, because updateTabHeight reads that flag.
        updateTabHeight();
        this.modules = modules;
        removeAllViews();
        for (int i = 0; i < modules.size(); i++) {
            // Only the starting module is told it is selected here, with user-trigger false and
            // statistics(false); the other modules get no call.
            if (curPageIndex == i) {
                IQfqModule module = modules.get(i);
                module.onModuleSelected(getContext(), true, false);
                module.statistics(false);
            }
            // Stores each module's position in its config before its tab is built.
            modules.get(i).getConfig().setTmpPos(i);
            addTab(i);
        }
    }

    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    @Nullable
    public IQfqModule findModuleByName(String name) {
        // Returns the first module whose config name matches exactly; modules with no config are
        // skipped, and an empty name or no match gives null.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config == null || !name.equals(config.getName())) {
                continue;
            }
            return module;
        }
        return null;
    }

    public void addTab(int index) {
        TabViewHolder holder = getTabHolder(index);
        if (holder != null) {
            bindTab(holder, index);
            addView(holder.rootView);
        }
    }

    @Nullable
    public final TabViewHolder getTabHolder(int index) {
        // Returns null for an index outside the module list, so addTab then adds nothing.
        if (index < 0 || index >= modules.size()) {
            return null;
        }

        QfqModuleConfig config = modules.get(index).getConfig();
        TabViewHolder holder = tabViews.get(index);
        if (holder == null) {
            View tabView;
            // The layout is chosen from the module's own config, so protruding and normal tabs can
            // appear in one bar; attachToRoot is false because addTab adds the view itself.
            if (config.isProtruding()) {
                tabView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                tabView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
            }
            holder = new TabViewHolder(tabView);
            tabViews.append(index, holder);
        }
        return holder;
    }

    public final void updateTabHeight() {
        if (protruding) {
            tabHeight = DisplayUtils.dpToPx(getContext(), 72);
        } else {
            tabHeight = DisplayUtils.dpToPx(getContext(), 49);
        }
    }

    public final void bindTab(TabViewHolder holder, int index) {
        if (index < 0 || index >= modules.size()) {
            return;
        }

        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        boolean useIconTint = config.isUseIconTint();
        String imgUrl;
        // Selected state: the selected image is used if set. Tinting with the selected colour
        // applies only when tinting is on and there is no selected image. For example, with
        // useIconTint true and an empty selectedImg, the normal image is shown tinted with the
        // selected colour.
        if (module.isShowing()) {
            imgUrl = config.getSelectedImg();
            if (useIconTint && TextUtils.isEmpty(imgUrl)) {
                holder.iconView.setImageTintList(ColorStateList.valueOf(parseColor(config.getSelectedColor())));
            } else {
                holder.iconView.setImageTintList(null);
            }
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = config.getNormalImg();
            }
            holder.titleView.setTextColor(parseColor(config.getSelectedColor()));
        } else {
            imgUrl = config.getNormalImg();
            holder.iconView.setImageTintList(useIconTint ? ColorStateList.valueOf(parseColor(config.getNormalColor())) : null);
            holder.titleView.setTextColor(parseColor(config.getNormalColor()));
        }
        // The placeholder is set before loading so the default tab icon shows until the image from
        // imgUrl is loaded.
        ImageDisplayUtils.setPlaceholder(holder.iconView, R.drawable.icon_default_tab);
        ImageDisplayUtils.loadImageWithSize(holder.iconView, imgUrl, 0, 0, 0, 0);
        // Protruding tabs get a transparent background and separate click targets on icon and
        // title. Normal tabs use one click target on the content view. Every one of these leads to
        // selectPage(index, true).
        if (config.isProtruding()) {
            holder.rootView.setBackgroundColor(0);
            holder.iconView.setOnClickListener(v -> onIconClick(index, v));
            holder.titleView.setOnClickListener(v -> onTextClick(index, v));
        } else {
            holder.rootView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.contentView.setOnClickListener(v -> onContentClick(index, v));
        }
        holder.titleView.setText(config.getTitle());
    }

    private void onIconClick(int index, View v) {
        onTabClick(index);
    }

    private void onTextClick(int index, View v) {
        onTabClick(index);
    }

    private void onContentClick(int index, View v) {
        onTabClick(index);
    }

    public final void onTabClick(int index) {
        selectPage(index, true);
    }

    public final void refreshTab(int index) {
        // Only tabs that already have a holder can be redrawn; other indexes are ignored.
        TabViewHolder holder = tabViews.get(index);
        if (holder == null) {
            return;
        }
        bindTab(holder, index);
    }

    public final int parseColor(String colorStr) {
        // An empty or unparseable string yields 0, which is fully transparent; "#FF0000" gives
        // 0xFFFF0000.
        if (TextUtils.isEmpty(colorStr)) {
            return 0;
        }

        try {
            return Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * index must be inside the module list, because modules.get is called here with no bounds
     * check.
     */
    public final void selectPage(int index, boolean isUserTrigger) {
        IQfqModule module = modules.get(index);
        // A module whose config action is 1 is told it is not selected and never becomes the
        // current page; curPageIndex and every tab stay as they are.
        if (1 == module.getConfig().getAction()) {
            module.onModuleSelected(getContext(), false, isUserTrigger);
            if (isUserTrigger) {
                module.statistics(true);
            }
            return;
        }

        // Selecting the page already current does nothing: no callbacks, no statistics.
        if (this.curPageIndex == index) {
            return;
        }

        // The old module is notified and its tab rebound before the new one is handled, since
        // bindTab picks colours from each module's isShowing().
        modules.get(this.curPageIndex).onModuleSelected(getContext(), false, false);
        refreshTab(this.curPageIndex);
        module.onModuleSelected(getContext(), true, isUserTrigger);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(index);
        }
        if (isUserTrigger) {
            module.statistics(true);
        }
        refreshTab(index);
        this.curPageIndex = index;
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int index);
    }

    /**
     * Finds the icon, title and content views by id in one tab's inflated view. contentView is
     * used for clicks only by non-protruding tabs.
     */
    public static class TabViewHolder {

        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public View contentView;

        public TabViewHolder(View view) {
            rootView = view;
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_name);
            contentView = view.findViewById(R.id.content);
        }
    }
}
