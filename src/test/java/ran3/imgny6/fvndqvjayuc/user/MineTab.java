package ran3.imgny6.fvndqvjayuc.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.talrolor.video.AppRun;
import cn.talrolor.video.R;
import testsupport.Await;

/**
 * The "mine" tab of the main screen, reached as a user does: the app run to its main screen, then
 * the tab that the template names QFQ_MINE.
 */
public final class MineTab {
    public final AppRun run;
    public final UserCenterFragment page;

    public MineTab() throws Exception {
        run = new AppRun().toMainScreen();
        run.main.pager.setCurPage(run.main.pager.getTabPosition("QFQ_MINE"));
        Await.until(() -> find() != null && find().getView() != null);
        page = find();
    }

    private UserCenterFragment find() {
        for (Fragment f : run.main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return (UserCenterFragment) f;
            }
        }
        return null;
    }

    /** Taps the settings row whose title is {@code title}. */
    public void tap(String title) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        Await.until(() -> row(list, title) != null);
        row(list, title).performClick();
    }

    private static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView info = list.getChildAt(i).findViewById(R.id.infoTv);
            if (info != null && title.contentEquals(info.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
