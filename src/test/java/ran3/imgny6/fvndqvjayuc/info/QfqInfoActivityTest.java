/*
 * Checks that fifteen taps on the Mine tab's coin icon open QfqInfoActivity while fourteen do not,
 * then starts that activity from the captured intent. It checks the app info text, that the
 * ad-config JSON list has items, and that tapping the info copies it to the clipboard.
 */
package ran3.imgny6.fvndqvjayuc.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qfq.host.app.R;
import qfq.host.app.info.lib.JsonRecyclerView;
import ran3.imgny6.fvndqvjayuc.user.MineTab;

/**
 * “我的”页金币图标连点 15 下打开信息页：应用信息与广告配置（JSON 列表），点信息复制到剪贴板。
 */
@RunWith(RobolectricTestRunner.class)
public class QfqInfoActivityTest {

    @Test
    public void fifteenQuickTapsOnTheCoinOpenTheInfoPage() throws Exception {
        MineTab mine = new MineTab();
        View coin = mine.page.getView().findViewById(cn.talrolor.video.R.id.coin_iv);
        for (int i = 0; i < 14; i++) {
            coin.performClick();
        }
        // Fourteen taps start nothing, so the fifteenth is the one that opens the page.
        assertNull(shadowOf(mine.run.app).getNextStartedActivity());
        coin.performClick();
        Intent intent = shadowOf(mine.run.app).getNextStartedActivity();
        assertEquals(QfqInfoActivity.class.getName(), intent.getComponent().getClassName());

        // The shadow only records the started intent; building the activity from it creates the
        // page for real.
        QfqInfoActivity page = Robolectric.buildActivity(QfqInfoActivity.class, intent).setup().get();
        TextView info = page.findViewById(R.id.tv_app_info);
        // The full text is the failure message, so a missing packageName line shows what the page
        // did print.
        assertTrue(info.getText().toString(), info.getText().toString().contains("packageName: cn.talrolor.video"));
        assertTrue(((JsonRecyclerView) page.findViewById(R.id.rv_ad_info)).getAdapter().getItemCount() > 0);
        // The clipboard check compares the primary clip with the same text shown on the page.
        info.performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(info.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
