/*
 * Started service that downloads an APK for a QfqDownloadModel on a worker thread, then reports on
 * the main thread. Each start request is handled separately and ends with stopSelf(startId).
 * Progress is sent about every 5 percent, followed by a final 100 or -1, and only non-silent
 * downloads go on to install.
 */
package ran3.ceicgg5.gfluhsoq.tool.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.device.DeviceUtils;
import ran3.ceicgg5.gfluhsoq.tool.model.deliver.QfqDownloadModel;

/**
 * 下载安装包到 getExternalFilesDir(DOWNLOADS)/name.apk，进度以本地广播
 * "qufenqian.sdk.ad:action_download_broad_cast"（extra "url"、"progress"）通知页面，下完后安装（静默下载除外）
 */
public class QfqDownloadApkService extends Service {

    /**
     * Handler on the main looper, so broadcasts, the install and stopSelf run on the main thread
     * while the download runs on the worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A null context or model is ignored; the model travels as a Serializable extra.
     */
    public static void startDownload(Context context, QfqDownloadModel model) {
        if (context == null || model == null) {
            return;
        }
        Intent intent = new Intent(context, QfqDownloadApkService.class);
        intent.putExtra("model", model);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the intent is null, or its model lacks url or name, this start request ends at once.
        final QfqDownloadModel model = intent == null ? null : (QfqDownloadModel) intent.getSerializableExtra("model");
        if (model == null || model.url == null || model.name == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The file name comes only from model.name, so two models with the same name share one
        // file.
        final File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.name + ".apk");
        new Thread(() -> {
            // 已下载过的直接安装
            boolean ok;
            // The interned path string serves as the lock, so requests for the same file run one
            // at a time. The second request then finds the finished file and does not download it
            // again.
            synchronized (apkFile.getAbsolutePath().intern()) {
                // The || short-circuits, so download runs only when the existing file fails
                // isApkFileValid.
                ok = DeviceUtils.isApkFileValid(apkFile.getAbsolutePath()) || download(model, apkFile);
            }
            handler.post(() -> {
                notifyProgress(model, ok ? 100 : -1);
                if (ok && model.silent != 1) {
                    DeviceUtils.installApk(getApplicationContext(), apkFile.getAbsolutePath(), null);
                }
                // stopSelf(startId) stops the service only if no newer start request has arrived,
                // so downloads still running keep the service alive.
                stopSelf(startId);
            });
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * 先写临时文件，完整下完才改名，半截文件不会被当成已下载
     */
    private boolean download(QfqDownloadModel model, File apkFile) {
        // For example, a model named "game" writes game.apk.tmp, which becomes game.apk only after
        // the rename.
        File tmp = new File(apkFile.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            apkFile.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(model.url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength gives -1 when the length is unknown. In that case no progress is
            // sent during the download, and the completeness check below is skipped.
            long total = connection.getContentLength();
            long read = 0;
            int step = 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // 每 5% 通知一次
                    if (total > 0 && read * 100 / total >= step + 5) {
                        step = (int) (read * 100 / total);
                        // Capped at 99, so 100 is sent only from the final report after the
                        // rename.
                        final int progress = Math.min(step, 99);
                        handler.post(() -> notifyProgress(model, progress));
                    }
                }
            }
            // Success needs every byte when the length is known, and a successful rename.
            return (total < 0 || read == total) && tmp.renameTo(apkFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // After a rename there is no tmp file left to delete; after a failure this removes the
            // partial data.
            tmp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes progress into the shared model first, then broadcasts the url and progress.
     */
    private void notifyProgress(QfqDownloadModel model, int progress) {
        model.progress = progress;
        Intent intent = new Intent("qufenqian.sdk.ad:action_download_broad_cast");
        intent.putExtra("url", model.url);
        intent.putExtra("progress", model.progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
