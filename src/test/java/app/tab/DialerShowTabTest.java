/*
 * Opens the app to its main screen and finds the DialerShowFragment among the main activity's
 * fragments. It checks the label tabs, each label's list page, paging, refresh, likes, the
 * category popup and the detail screen against the shows data in the backend state. Every test
 * calls openTab first, because that sets main and tab. page, item, refresh and loadMore each work
 * on one ShowSubFragment, and the waits let the clock move. Some tests change the backend's data
 * in place through Backend.server.state.data to steer a case.
 */
package app.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;
import cn.talrolor.video.ui.dialer_show.DialerShowDetailActivity;
import cn.talrolor.video.ui.dialer_show.DialerShowFragment;
import cn.talrolor.video.ui.dialer_show.ShowSubFragment;
import ran3.imgny6.fvndqvjayuc.QfqBaseMainActivity;
import testsupport.Await;
import testsupport.Backend;

/**
 * The call-show tab as the main screen creates it from the template, against the backend
 * stand-in's show/index and show/like-toggle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DialerShowTabTest {
    /**
     * Both are set by openTab, and the other helpers read them.
     */
    QfqBaseMainActivity main;
    DialerShowFragment tab;

    /** The main screen, on the template's default tab, its first label shown. */
    void openTab() throws Exception {
        main = new AppRun().toMainScreen().main;
        // The wait needs the fragment, its pager adapter and a loaded first page; tab is assigned
        // inside the condition, so it keeps the fragment found last.
        Await.until(() -> (tab = find()) != null && tab.pagerAdapter != null && page(0).getItemCount2() > 0);
    }

    DialerShowFragment find() {
        // Returns the first DialerShowFragment the fragment manager lists, or null until one has
        // been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialerShowFragment) {
                return (DialerShowFragment) f;
            }
        }
        return null;
    }

    ShowSubFragment page(int i) {
        return (ShowSubFragment) tab.pagerAdapter.getPage(i);
    }

    /** Pulls the page's list down and waits, the clock moving, until its refresh has gone back. */
    static void refresh(ShowSubFragment page) {
        // If the refresh cannot start, autoRefresh returns false and the test fails here rather
        // than in the wait. The wait ends once the layout is back to None.
        assertTrue(page.refreshLayout.autoRefresh());
        Await.until(() -> page.refreshLayout.getState() == RefreshState.None);
    }

    /** Pulls the page's list up for the next page and waits until its footer has gone back. */
    static void loadMore(ShowSubFragment page) {
        assertTrue(page.refreshLayout.autoLoadMore());
        Await.until(() -> page.refreshLayout.getState() == RefreshState.None);
    }

    View item(ShowSubFragment page, int position) {
        // RecyclerView makes view holders only after measure and layout, so the list is laid out
        // at 1080 by 1920 first. A position outside that area has no holder, and reading its
        // itemView would throw.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void labelsAsTabsGridRefreshAndNextPage() throws Exception {
        openTab();
        String[] texts = {"热门", "最新", "搞笑", "风景"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView) tab.tabLayout.getTabAt(i)).getText().toString());
        }
        ShowSubFragment first = page(0);
        // The page shows two columns, and the first page holds six shows.
        assertEquals(2, ((GridLayoutManager) first.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(6, first.getItemCount2());

        loadMore(first);
        // The next page brings four more, giving ten; the tenth, at index 9, is checked by title.
        assertEquals(10, first.getItemCount2());
        assertEquals("萤火来电秀", first.adapter.getData().get(9).title);

        refresh(first);
        // Refresh replaces the list with the first page again, so the count goes back to six.
        assertEquals(6, first.getItemCount2());
    }

    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        openTab();
        ShowSubFragment first = page(0);
        JSONObject shows = Backend.server.state.data.getJSONObject("shows");
        // A non-numeric pageSize makes the next-page request fail; the count staying at six shows
        // that nothing was added.
        shows.put("pageSize", "broken");
        loadMore(first);
        assertEquals(6, first.getItemCount2());

        // With pageSize 6 restored, pulling again asks for the same page, and its first item lands
        // at index 6.
        shows.put("pageSize", 6);
        loadMore(first);
        assertEquals(10, first.getItemCount2());
        assertEquals("雪山来电秀", first.adapter.getData().get(6).title);
    }

    @Test
    public void serverAskingForDetailOpensFirstShow() throws Exception {
        // Setting isOpenDetail before the tab loads makes the tab start the detail screen for the
        // first show by itself.
        Backend.server.state.data.getJSONObject("shows").put("isOpenDetail", true);
        Intent[] started = new Intent[1];
        // The monitor records only the first intent for DialerShowDetailActivity, and returns null
        // so the start goes ahead normally.
        Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (started[0] == null && intent.getComponent() != null
                        && DialerShowDetailActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                }
                return null;
            }
        };
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor);
        openTab();
        // The monitor is removed as soon as the tab is open, so it cannot catch starts made later.
        InstrumentationRegistry.getInstrumentation().removeMonitor(monitor);
        assertNotNull(started[0]);
        assertEquals(0, started[0].getBundleExtra("BUNDLE_SHOW").getInt("BUNDLE_CURRENT_ITEM_POS"));
    }

    @Test
    public void secondLabelLoadsOnFirstView() throws Exception {
        openTab();
        tab.tabLayout.getTabAt(1).performClick();
        // The second label's page loads when it is selected and holds four shows; selecting tab
        // index 1 sets currentLabelId to 2.
        Await.until(() -> page(1).getItemCount2() == 4);
        assertEquals("新年来电秀", page(1).adapter.getData().get(0).title);
        assertEquals(2, tab.currentLabelId);
    }

    @Test
    public void likeToggleChangesStarAndCount() throws Exception {
        openTab();
        ShowSubFragment first = page(0);
        View card = item(first, 0);
        card.findViewById(R.id.ll_show_like).performClick();
        // Idling runs the UI work posted by the like. The holder is looked up again afterwards
        // because the row may have been rebound.
        shadowOf(Looper.getMainLooper()).idle();
        card = item(first, 0);
        assertEquals("238", ((TextView) card.findViewById(R.id.tv_show_like)).getText().toString());
        assertEquals(R.mipmap.iv_dialer_show_love_sel,
                shadowOf(((ImageView) card.findViewById(R.id.iv_show_like)).getDrawable()).getCreatedFromResId());

        // the backend keeps the like for this user: a refresh brings it back
        Await.idle();
        // Idling first lets the like request be answered before the refresh asks for the list
        // again. The reloaded first show must still be liked, with count 238.
        refresh(first);
        DialerShowIndex.Show show = first.adapter.getData().get(0);
        assertTrue(show.getStar().islike);
        assertEquals(238, show.getStar().count);
    }

    @Test
    public void categoryPopupSelectsLabel() throws Exception {
        openTab();
        tab.getView().findViewById(R.id.moreIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is found as the application's latest popup window, and its grid has one cell
        // per label.
        GridView grid = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.categoryGv);
        assertEquals(4, grid.getCount());
        // Clicking cell 3 moves the pager to page 3 and sets currentLabelId to 4; that page then
        // loads three shows.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Await.until(() -> page(3).getItemCount2() == 3);
        assertEquals(3, tab.viewPager.getCurrentItem());
        assertEquals(4, tab.currentLabelId);
        assertEquals("湖光来电秀", page(3).adapter.getData().get(0).title);
    }

    @Test
    public void tapOpensDetailWithThatShow() throws Exception {
        openTab();
        ShowSubFragment first = page(0);
        // Taps the third card, at position 2, which should open the detail screen for that show.
        item(first, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DialerShowDetailActivity.class.getName(), intent.getComponent().getClassName());
        // resolveActivity checks that the detail activity is declared, as a real start would need.
        assertNotNull(main.getPackageManager().resolveActivity(intent, 0));

        // delivered as Android delivers it: through a Parcel, so the detail screen holds copies
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel is rewound to 0, so createFromParcel reads the intent from its start.
        parcel.setDataPosition(0);
        DialerShowDetailActivity detail = Robolectric.buildActivity(DialerShowDetailActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        RecyclerView pager = detail.recyclerView;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // The detail pager opens at the tapped position, 2, and shows that show's title.
        assertEquals(2, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        View shown = pager.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("烟花来电秀", ((TextView) shown.findViewById(R.id.tv_show_title)).getText().toString());

        // a like on the detail screen reaches the list
        shown.findViewById(R.id.ll_show_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Although the detail screen holds parceled copies, a like there updates the list's own
        // show at index 2 to liked, with count 312.
        DialerShowIndex.Show inList = first.adapter.getData().get(2);
        assertTrue(inList.getStar().islike);
        assertEquals(312, inList.getStar().count);
    }
}
