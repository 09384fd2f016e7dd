/*
 * Checks the guide download and QfqDownloadApkService. startDownload only queues a service intent,
 * which the test then runs itself with run, and the progress values arrive as local broadcasts
 * that setUp collects in order. The first test covers the silent guide download and the fact that
 * it never repeats. The second uses a loopback HTTP server to cover a truncated download, and then
 * shows that an existing file is installed without being fetched again.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import cn.talrolor.video.AppRun;
import ran3.ceicgg5.gfluhsoq.tool.model.deliver.QfqDownloadModel;
import ran3.ceicgg5.gfluhsoq.tool.service.QfqDownloadApkService;
import testsupport.Await;

/**
 * 引导安装包在配置到达 10 秒后静默下载；下载服务的进度、截断与已下载的规则。
 */
@RunWith(RobolectricTestRunner.class)
public class GuideDownloaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> progress = new ArrayList<>();

    @Before
    public void setUp() {
        // Marks external storage as mounted so getExternalFilesDir gives a usable directory under
        // Robolectric.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // JUnit builds a new test instance for each test, so each test's receiver fills its own,
        // initially empty, progress list.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a progress extra is recorded as 0.
                progress.add(intent.getIntExtra("progress", 0));
            }
        }, new IntentFilter("qufenqian.sdk.ad:action_download_broad_cast"));
    }

    @Test
    public void guideApkDownloadsSilentlyTenSecondsAfterTheConfigAndOnlyOnce() throws Exception {
        // 引导在配置到达 10 秒（墙上时钟）后才下载（Await 等 30 秒）
        new AppRun().toMainScreen();
        // Polls until the guide's service intent shows up, which happens only after the ten-second
        // delay.
        Await.until(() -> nextDownload("com.example.partner") != null);
        // lastDownload holds the intent that nextDownload found inside the lambda, because the
        // lambda itself can only return a boolean.
        run(lastDownload);

        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.example.partner.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The package.txt entry inside the downloaded apk names the package, which shows the
            // served archive arrived whole.
            assertEquals("com.example.partner", new String(zip.getInputStream(zip.getEntry("package.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        // The last broadcast of a completed download carries 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        assertNull("静默下载不打开安装界面", installer());

        // 已下载的引导不再下载
        GuideDownloader.getInstance().downloadGuide(app);
        // Once the file exists, a second downloadGuide starts no service for that package.
        assertNull(nextDownload("com.example.partner"));
    }

    /** 截断的下载算失败（-1，不留文件，不安装）；已下载的包不再下载，直接打开安装界面 */
    @Test
    public void truncatedDownloadFailsAndADownloadedPackageInstallsAtOnce() throws Exception {
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Announces 1000 bytes but writes only 100 before closing, so the body ends short of
            // its declared length.
            exchange.sendResponseHeaders(200, 1000);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[100]);
            out.flush();
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            QfqDownloadApkService.startDownload(app, new QfqDownloadModel(url, "com.example.game", url, null, 0));
            run(nextDownload("com.example.game"));
            File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.example.game.apk");
            // -1 marks a failure. Neither the apk nor its .tmp file may be left behind, and no
            // installer may open.
            assertEquals(Integer.valueOf(-1), progress.get(progress.size() - 1));
            assertFalse(apk.exists());
            assertFalse(new File(apk.getPath() + ".tmp").exists());
            assertNull(installer());

            // Writing a file at the target path makes the service treat the package as already
            // downloaded.
            try (FileOutputStream out = new FileOutputStream(apk)) {
                out.write("downloaded".getBytes(StandardCharsets.UTF_8));
            }
            QfqDownloadApkService.startDownload(app, new QfqDownloadModel(url, "com.example.game", url, null, 0));
            run(nextDownload("com.example.game"));
            // The unchanged content proves nothing was fetched again.
            assertEquals("downloaded", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            Intent install = installer();
            // The install intent points through the app's provider authority at the apk file.
            assertEquals("cn.talrolor.video.QfqSdkProvider", install.getData().getAuthority());
            assertTrue(install.getData().getPath().endsWith("com.example.game.apk"));
        } finally {
            server.stop(0);
        }
    }

    private Intent lastDownload;

    /** 下一个交给下载服务的该包的下载（其他服务跳过，如之前的测试启动留下的引导下载） */
    private Intent nextDownload(String name) {
        Intent intent;
        // Popping started services consumes them, so any intent skipped here is gone for later
        // calls.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (QfqDownloadApkService.class.getName().equals(intent.getComponent().getClassName())
                    && name.equals(((QfqDownloadModel) intent.getSerializableExtra("model")).name)) {
                lastDownload = intent;
                return intent;
            }
        }
        return null;
    }

    private void run(Intent download) {
        // Flags 0 and start id 1. The service then runs on its own until it stops itself.
        QfqDownloadApkService service = Robolectric.buildService(QfqDownloadApkService.class, download).create().startCommand(0, 1).get();
        Await.until(() -> shadowOf(service).isStoppedBySelf());
    }

    /** 打开安装界面的意图，没有则为 null */
    private Intent installer() {
        Intent intent;
        // Non-installer activities are consumed and discarded while searching for the
        // package-archive MIME type.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if ("application/vnd.android.package-archive".equals(intent.getType())) {
                return intent;
            }
        }
        return null;
    }
}
