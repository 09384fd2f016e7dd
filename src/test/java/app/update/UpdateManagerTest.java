/*
 * Checks the update flow, both from the Mine tab's update row and from UpdateDialog used directly.
 * The installed version name is faked through the shadow package manager, and the cached name in
 * AppUtils is cleared along with it. This lets one test first see the up-to-date toast and then,
 * after lowering the version, an UpdateDialog. Confirming the dialog starts QfqUpdateService,
 * which the test runs by hand until it stops itself and opens the installer. Storage is mounted
 * with registered space before each test, and the faked version is cleared after each.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

import app.device2.AppUtils;
import app.dialog.UpdateDialog;
import cn.talrolor.video.R;
import ran3.ceicgg5.gfluhsoq.tool.inner.entities.QfqUpdateInfoModel;
import ran3.imgny6.fvndqvjayuc.service.QfqUpdateService;
import ran3.imgny6.fvndqvjayuc.user.MineTab;
import testsupport.Await;
import vipc.component.util.JsonUtils;

/**
 * “我的”页的“检查更新”：已是最新版时提示；有新版时弹窗，从后端下载安装包并打开安装界面；强制更新不能取消。
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers three block counts for the downloads directory, so code that checks space
        // there sees a non-zero figure.
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 10000, 10000, 10000);
    }

    @After
    public void forgetInstalledVersion() {
        // Clears the faked name, so a later test does not inherit 1.0.0 or 1.1.0.
        installedVersion(null);
    }

    /** 已安装的版本（AppUtils 缓存了版本名，一并清掉） */
    private void installedVersion(String versionName) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        // Without this reset, a name cached by an earlier read would win over the new package
        // info.
        AppUtils.versionName = null;
    }

    @Test
    public void checkSaysNewestOrDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        MineTab mine = new MineTab();
        installedVersion("1.1.0");
        mine.tap("检查更新");
        // String.valueOf guards the null that getTextOfLatestToast gives before any toast; the
        // next line also requires that no dialog was shown.
        Await.until(() -> "当前已是最新版本1.1.0".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(ShadowDialog.getLatestDialog());

        installedVersion("1.0.0");
        Thread.sleep(1000); // 版本一行按墙上时钟数连击：800 毫秒内的再点不查更新
        mine.tap("检查更新");
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        // This update shows a cancel button; the forced test below expects it to be gone.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeButton).getVisibility());
        dialog.findViewById(R.id.positiveButton).performClick();
        // Confirming dismisses a non-forced dialog at once, and the download itself is handed to
        // the service.
        assertFalse(dialog.isShowing());

        Intent download = nextUpdateDownload();
        // The appurl extra carries the package URL, whose file name holds the target version.
        assertTrue(download.getStringExtra("appurl").endsWith("/files/apk/update-1.1.0.apk"));
        // The captured service intent is not run automatically, so the service is built from it
        // and given one start command. The test then waits for stopSelf, by which point the
        // installer intent has been started.
        QfqUpdateService service = Robolectric.buildService(QfqUpdateService.class, download).create().startCommand(0, 1).get();
        Await.until(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer receives a content URI under the app's file provider authority rather than
        // a file path.
        assertEquals("cn.talrolor.video.component.fileprovider", install.getData().getAuthority());
        // Opening the file as a zip and finding package.txt shows that a whole archive was saved,
        // not a partial or error body.
        try (ZipFile apk = new ZipFile(service.apkFile)) {
            assertNotNull(apk.getEntry("package.txt"));
        }
    }

    /** 强制更新：没有取消按钮，点升级后弹窗留下并显示下载中，再点不会重复下载 */
    @Test
    public void forcedUpdateKeepsTheDialogWhileDownloading() {
        // Built from JSON, so the model is filled as a server response would be; must set to 1
        // marks the update as forced, and backend.url is read from a system property.
        QfqUpdateInfoModel info = JsonUtils.fromJson("{\"apk\":\"" + System.getProperty("backend.url")
                + "/files/apk/update-1.1.0.apk\",\"must\":1,\"content\":\"重要更新\"}", QfqUpdateInfoModel.class);
        UpdateDialog dialog = new UpdateDialog(Robolectric.setupActivity(android.app.Activity.class), info);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());

        Button upgrade = dialog.findViewById(R.id.positiveButton);
        upgrade.performClick();
        // The second click must not start a second download, which the two nextUpdateDownload
        // checks below confirm: one intent, then null.
        upgrade.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("正在下载更新...", upgrade.getText().toString());
        assertNotNull(nextUpdateDownload());
        assertNull(nextUpdateDownload());
    }

    /** 下一个交给更新服务的下载（别的服务跳过，如之前启动留下的引导下载） */
    private Intent nextUpdateDownload() {
        Intent intent;
        // Each read consumes a start, and starts of other service classes are discarded. A second
        // call after a match therefore returns only later starts, or null.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (QfqUpdateService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
