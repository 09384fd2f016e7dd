/*
 * Drives the mine tab of the main screen in its two forms, the older user-center list and the
 * newer account page, after running the app to its main screen against the backend. Helpers find
 * the tab's view, read texts, and find rows by title. Others tap a view a given number of times,
 * and drain every activity the main screen has started into one decoded string that the tests
 * search for page paths.
 */
package ran3.imgny6.fvndqvjayuc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.info.QfqInfoActivity;
import ran3.imgny6.fvndqvjayuc.reward.RewardRun;
import testsupport.Await;
import testsupport.Backend;

/**
 * The "mine" tab, old and new.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends RewardRun {

    /** Figures from the stand-in, the rows, the task panel, its feed ad, each task's page, then debug (7 taps) and info (15 taps). */
    @Test
    public void userCenterShowsTheAccountAndOpensTheHiddenPages() throws Exception {
        AppRun run = new AppRun().toMainScreen();
        // The coins are set on the backend user before the tab is shown, so the wait below passes
        // only once the tab displays the backend's figure.
        user().coin = 12345;
        View page = mineTab(run);
        Await.until(() -> "12345".equals(text(page, R.id.totalBeanTv)));
        assertEquals(List.of("个人资料", "金币明细", "意见反馈", "用户协议", "隐私政策", "检查更新", "设置"), rows(page.findViewById(R.id.recyclerView)));
        ViewGroup tasks = page.findViewById(R.id.taskPnl);
        assertEquals(2, tasks.getChildCount());
        ViewGroup ad = page.findViewById(R.id.advertIv);
        assertTrue(ad.getChildCount() > 0);
        tap(tasks.getChildAt(0), 1);
        tap(tasks.getChildAt(1), 1);
        String pages = started(run);
        assertTrue(pages, pages.contains("page/invite") && pages.contains("page/help/feedbacklist"));

        // started() emptied the queue after the task taps, so this string holds only what the
        // seven taps on the update row opened.
        tap(row(page.findViewById(R.id.recyclerView), "检查更新"), 7);
        String debug = started(run);
        assertTrue(debug, debug.contains("page/help/debug"));
        tap(page.findViewById(R.id.coin_iv), 15);
        assertEquals(QfqInfoActivity.class.getName(), shadowOf(run.main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The new account page when the tab's ext asks for it. */
    @Test
    public void newAccountPageShowsTheAccountAndOpensInfo() throws Exception {
        // The backend's template is edited before the app starts, so the fifth tab (index 4)
        // carries the ext flag that selects the new account page.
        JSONArray tabs = Backend.server.state.data.getJSONObject("config").getJSONObject("template")
                .getJSONObject("bottomNavigationList").getJSONArray("list");
        tabs.getJSONObject(4).put("ext", new JSONObject().put("useNewUserCenter", true));
        AppRun run = new AppRun().toMainScreen();
        user().coin = 20000;
        View page = mineTab(run);
        Await.until(() -> "20000".equals(text(page, R.id.tv_coin)));
        assertEquals(7, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        tap(page.findViewById(R.id.iv_coin), 15);
        assertEquals(QfqInfoActivity.class.getName(), shadowOf(run.main).getNextStartedActivity().getComponent().getClassName());
    }

    static View mineTab(AppRun run) {
        run.main.pager.setCurPage(4);
        Await.idle();
        // findFirst().get() throws if neither fragment type is attached; the idle above lets the
        // pager's page switch settle first.
        Fragment fragment = run.main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCenterFragment || f instanceof QfqUserAccountFragment).findFirst().get();
        return fragment.getView();
    }

    static String text(View page, int id) {
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }

    static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.infoTv));
        }
        return titles;
    }

    /**
     * Only rows currently laid out as children are searched, and a missing title fails the test.
     */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.infoTv))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * All clicks run before a single idle, so counted taps such as 7 or 15 land with no looper
     * work between them.
     */
    static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        Await.idle();
    }

    static String started(AppRun run) {
        StringBuilder all = new StringBuilder();
        // Loops until getNextStartedActivity returns null, emptying the queue. Uri.decode turns
        // the escaped parts of toUri(0) back into plain text for the contains checks.
        for (Intent intent; (intent = shadowOf(run.main).getNextStartedActivity()) != null; ) {
            all.append(android.net.Uri.decode(intent.toUri(0))).append('\n');
        }
        return all.toString();
    }
}
