/*
 * Builds the ringtone tab screen. One request to show/index returns the label list plus the first
 * page for the current label, and these become tabs in a ViewPager where each page is a
 * ShowSubFragment. Only the tab whose label id is 1 receives the preloaded list and the
 * open-detail flag. Other tabs load their first page when selected, either by swiping or through
 * the category popup's callback to selectPage. EventBus events, registered in initData and
 * unregistered in onDestroy, refresh a favorite on the visible page or jump once to a requested
 * label.
 */
package cn.talrolor.video.ui.dialer_show;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import clib.core.common.base_abstract.BaseFragment;

import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;
import cn.talrolor.video.widget.dialer_show.AllCategoryPop;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import razerdp.basepopup.BasePopupWindow;

import vipc.component.util.ClickUtils;

import app.net2.ApiConfig;
import app.util.IntHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import thirdparty.session.core.manager.SessionManager;

/**
 * 彩铃界面
 */
public class DialerShowFragment extends BaseFragment {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public List<DialerShowIndex.Label> labels = new ArrayList<>();
    public FragmentPagerItemAdapter pagerAdapter;
    /**
     * Index of the selected tab, kept by onPageSelected so favorite events reach the page the user
     * is looking at.
     */
    public int currentPosition;
    public SessionManager.AdEventSink userSession;
    /**
     * Set by the first IntHolder event, so at most one jump to a label is made, even if that first
     * event matched no label.
     */
    public boolean messageHandled;

    /**
     * 缓存每个标签的铃声列表，避免重复加载
     */
    public HashMap<String, List<DialerShowIndex.Show>> showsByLabel = new HashMap<>();

    /**
     * 当前标签 ID，默认为 1
     */
    public int currentLabelId = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialer_show;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        userSession = SessionManager.getInstance().getSession(getActivity());
        tabLayout = (SmartTabLayout) findViewInRoot(R.id.viewPagerTab);
        viewPager = (ViewPager) findViewInRoot(R.id.viewPager);
        // 请求标签列表及当前标签的第一页数据
        loadLabels();
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Tabs and labels come from the same response in the same order, so the tab
                // position indexes labels directly.
                DialerShowIndex.Label labelItem = labels.get(position);
                // 该标签尚无缓存数据时，按需加载第一页
                List<DialerShowIndex.Show> list = showsByLabel.get(labelItem.text);
                // A null entry means no list was stored under this label text; only then is the
                // page's item count checked, so a page that already holds items is not requested
                // again.
                if (list == null) {
                    currentLabelId = labelItem.id;
                    ShowSubFragment fragment = (ShowSubFragment) pagerAdapter.getPage(position);

                    if (fragment.getItemCount2() == 0) {
                        fragment.loadPage(currentLabelId, 1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 右侧更多按钮弹出分类选择弹窗
        ClickUtils.setDebouncedClick(findViewInRoot(R.id.moreIv),  new Runnable() {
            @Override
            public void run() {
                showCategoryPopup();
            }
        });
        // Matched by the unregister in onDestroy; until then both onMessageEvent handlers receive
        // posted events on the main thread.
        EventBus.getDefault().register(this);
    }

    public final void loadLabels() {
        // Balanced by hideLoading in onFinish.
        userSession.prepare();
        QfqHttpUtil request = QfqHttpUtil.get(ApiConfig.getBaseUrl(), "show/index");
        request.addParam("labelid", currentLabelId);
        request.addParam("pn", 1);
        // 初始加载第一页时写入 labels 与默认展示的铃声列表
        request.execute(new QfqHttpUtil.JsonResponseCallback<DialerShowIndex>(DialerShowIndex.class) {

            @Override
            public void onSuccess(DialerShowIndex data) {
                // A null body builds no adapter, so pagerAdapter stays null and event handling
                // returns early.
                if(data != null){
                    FragmentPagerItems.Creator builder  = FragmentPagerItems.with(getAppContext());
                    for(DialerShowIndex.Label tab:data.label){
                        int labelId = tab.id;
                        // Only the label with id 1 gets the response's list and isOpenDetail flag,
                        // and labels is filled inside this branch, so a response without such a
                        // label leaves labels empty and the popup and IntHolder lookup find
                        // nothing.
                        if(1  == labelId){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("show", (Serializable) data.show);
                            bundle.putBoolean("isOpenDetail", data.isOpenDetail);

                            labels.addAll(data.label);

                            builder.add(tab.text, ShowSubFragment.class, bundle);
                        }else {
                            builder.add(tab.text, ShowSubFragment.class);
                        }

                        // The request asked for currentLabelId, so data.show belongs to that
                        // label; with the default of 1 this is the same tab that got the bundle.
                        if(tab.id == currentLabelId){
                            showsByLabel.put(tab.text, data.show);
                        }

                    }
                    // Posting to the tab layout runs the pager setup on its message queue; until
                    // that runnable executes, pagerAdapter is null.
                    tabLayout.post(() -> {
                        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), builder.create());
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setViewPager(viewPager);
                    });
                }
            }

            @Override
            public void onFinish(boolean success) {
                userSession.hideLoading();
            }
        });
    }

    /**
     * 选中某个标签并跳转到对应页面。
     *
     * @param index   标签索引
     * @param labelId 标签ID
     */
    private void selectPage(int index, int labelId) {
        // Called by AllCategoryPop with the chosen tab index and its label id; the id is stored
        // before the pager moves so the load below uses it.
        currentLabelId = labelId;
        viewPager.setCurrentItem(index);
        ShowSubFragment fragment = (ShowSubFragment) pagerAdapter.getPage(index);
        if (fragment.getItemCount2() == 0) {
            fragment.loadPage(currentLabelId, 1);
        }
    }

    /**
     * 显示分类弹窗
     */
    private void showCategoryPopup() {
        // Gets the shared labels list and the current id so the popup can mark the selection; the
        // user's choice comes back through selectPage.
        BasePopupWindow popup = new AllCategoryPop(getActivity(), labels, currentLabelId, this::selectPage);
        // Anchored to the tab bar's parent view.
        popup.showPopupWindow((View) tabLayout.getParent());
    }

    /**
     * 接受一个列表更新事件
     *
     * @param showItem 列表项目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialerShowIndex.Show showItem) {
        // 收藏状态改变后通知当前页局部刷新
        if (isViewDestroyed()) {
            return;
        }
        // The pager may not exist yet, since its adapter is created only after loadLabels gets its
        // response.
        if (pagerAdapter == null) {
            return;
        }
        // Only the page at currentPosition is updated; other pages keep their old star state until
        // their data is loaded again.
        ShowSubFragment fragment = (ShowSubFragment) pagerAdapter.getPage(currentPosition);
        if (fragment != null) {
            fragment.updateShow(showItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder intHolder) {
        if (intHolder != null && !messageHandled) {
            messageHandled = true;
            if (labels != null && !labels.isEmpty()) {
                for (int i = 0; i < labels.size(); i++) {
                    if (intHolder.value == labels.get(i).id) {
                        // Clicking the tab lets the tab layout move the pager, so the page change
                        // listener handles loading the same way as for a manual tap.
                        tabLayout.getTabAt(i).performClick();
                        break;
                    }
                }
            }
        }
    }

    /**
     * The arguments bundle is empty; this fragment reads nothing from it.
     */
    public static DialerShowFragment newInstance() {
        Bundle args = new Bundle();

        DialerShowFragment fragment = new DialerShowFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
