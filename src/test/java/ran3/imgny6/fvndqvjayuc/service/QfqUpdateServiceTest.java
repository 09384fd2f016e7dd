/*
 * Checks how the update service judges a finished download by its length. A loopback HTTP server
 * serves two responses: one declares 1000 bytes but sends only 100, and the other sends 100 bytes
 * with no Content-Length. Each download starts the service with the URL in the "appurl" extra and
 * waits until the service stops itself. Only the complete download should leave an install
 * activity started on the application.
 */
package ran3.imgny6.fvndqvjayuc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import testsupport.Await;

/**
 * 更新包下载的长度判断：少于 Content-Length 的截断下载算失败，不带 Content-Length 的完整下载算成功。
 */
@RunWith(RobolectricTestRunner.class)
public class QfqUpdateServiceTest {

    private HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block figures of 10000 each (total, free, available) for the downloads
        // directory, so StatFs queries on that path report non-zero space.
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 10000, 10000, 10000);
        // Port 0 lets the system pick a free port, and download() reads it back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // 声明 1000 字节却只发 100 字节就断开
        server.createContext("/truncated.apk", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[100]);
            out.flush();
            // The close comes with 900 declared bytes still owed; any exception it throws is
            // dropped so the handler ends quietly and the client sees a short body.
            try {
                exchange.close();
            } catch (Exception ignored) {
            }
        });
        // 分块传输，没有 Content-Length
        server.createContext("/chunked.apk", exchange -> {
            // A response length of 0 makes the JDK server use chunked encoding, so the client gets
            // no Content-Length to compare against.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100]);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once and frees its port after each test.
        server.stop(0);
    }

    @Test
    public void truncatedDownloadFailsAndOneWithoutLengthInstalls() {
        download("/truncated.apk");
        // A null here means the truncated file started no activity, and so no install.
        assertNull(shadowOf(app).getNextStartedActivity());

        download("/chunked.apk");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private void download(String path) {
        Intent intent = new Intent(app, QfqUpdateService.class)
                .putExtra("appurl", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        // Completion is judged only by the service stopping itself, which Await.until polls for;
        // startCommand passes flags 0 and start id 1.
        QfqUpdateService service = Robolectric.buildService(QfqUpdateService.class, intent).create().startCommand(0, 1).get();
        Await.until(() -> shadowOf(service).isStoppedBySelf());
    }
}
