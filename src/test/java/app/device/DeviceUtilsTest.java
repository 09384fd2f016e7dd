/*
 * Checks that the device id and page key-value data survive a restart, and that the id survives
 * cleared data only while storage permission is granted. The first test starts the app to its main
 * screen, records the id and writes data through JsApiBridge, then ends the process and reads both
 * back. The second clears the qfq_config preferences between getUniqueId calls. Each test starts
 * with ConfigPrefs.prefs reset to null, so no preferences object cached from an earlier test's
 * application is reused.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.jsbridge.JsApiBridge;
import cn.talrolor.video.AppRun;
import sdk.ad.core.main.config.AdSdkManager;

/**
 * 设备 id 与网页的键值存储在重启后还在；清除数据后，有存储权限时 id 从 Download 里的文件找回。
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        // ConfigPrefs 缓存的是上一个测试的应用的 SharedPreferences
        ConfigPrefs.prefs = null;
    }

    @Test
    public void deviceIdAndPageDataAreKeptAcrossRestarts() throws Exception {
        new AppRun().toMainScreen();
        String id = AdSdkManager.getInstance().getDeviceId();
        // The id must be "vip", then twelve digits, then eight lowercase hex characters. The id
        // itself is the assertion message, so a mismatch shows it.
        assertTrue(id, id.matches("vip\\d{12}[0-9a-f]{8}"));
        JsApiBridge page = new JsApiBridge(null);
        page.writeData("coins", "12");
        page.writeData("tip", "shown");
        // Removing "tip" right after writing it checks that a removal is stored as well as a
        // write; the reload below must see null for it.
        page.removeData("tip");

        // 新进程：静态状态都不在了，存下的还在
        AppRun.endProcess();
        // Clearing the cached prefs after endProcess makes the reads below go back to the stored
        // preferences, as a new process would.
        ConfigPrefs.prefs = null;
        assertEquals(id, DeviceUtils.getUniqueId(app));
        page = new JsApiBridge(null);
        assertEquals("12", page.readData("coins"));
        assertNull(page.readData("tip"));
    }

    @Test
    public void clearedDataGetsTheIdBackFromDownloadsOnlyWithStoragePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = DeviceUtils.getUniqueId(app);
        clearData();
        assertEquals(id, DeviceUtils.getUniqueId(app));

        // Clearing before denying the permission leaves no stored id, so the next call has to
        // produce a new one; the last assertion checks that the new id is then kept.
        clearData();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String fresh = DeviceUtils.getUniqueId(app);
        assertNotEquals(id, fresh);
        assertEquals(fresh, DeviceUtils.getUniqueId(app));
    }

    private void clearData() {
        // commit writes the clear synchronously, so the next getUniqueId call already sees empty
        // preferences.
        app.getSharedPreferences("qfq_config", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
