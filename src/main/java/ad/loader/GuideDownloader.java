/*
 * Starts a download of a guide APK listed in the ad template configuration. delayedGuide spawns a
 * thread that sleeps 10 seconds and then calls downloadGuide. downloadGuide checks the
 * configuration switches, picks the first listed package that is neither installed nor already
 * present as a valid APK file, and passes its URL and package name to the download service.
 * findGuideInfo can also look for entries that are already downloaded, and isApkDownloaded defines
 * where a downloaded APK is expected: the app's external Downloads directory, in a file named
 * after the package.
 */
package ad.loader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import sdk.ad.core.main.config.AdSdkManager;
import app.device.DeviceUtils;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqTemplate;
import ran3.ceicgg5.gfluhsoq.tool.model.deliver.QfqDownloadModel;
import ran3.ceicgg5.gfluhsoq.tool.service.QfqDownloadApkService;

/**
 * 模板引导下载能力。
 *
 * <p>延迟 10 秒后在后台线程检查配置，
 * 并把第一个未安装且未下载的引导 APK 交由下载服务下载。
 */
public class GuideDownloader {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile GuideDownloader instance;
    private static AtomicBoolean downloadStarted = new AtomicBoolean(false);
    private Handler handler = new Handler();

    public GuideDownloader() {
    }

    /**
     * 双重锁单例获取。
     */
    public static GuideDownloader getInstance() {
        if (instance == null) {
            synchronized (GuideDownloader.class) {
                if (instance == null) {
                    instance = new GuideDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 模板引导资源下载入口。
     *
     * <p>10 秒后触发下载，跳过已安装或已下载的应用，选取第一个可用引导。
     */
    public void delayedGuide(Context context) {
        // 后台线程 10 秒后触发下载
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Each call starts its own thread; an interrupt during the 10-second wait
                    // skips the download entirely.
                    Thread.sleep(10000L);
                    downloadGuide(context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    /**
     * 检查是否启用引导开关。
     * 配置存在、adTurn 与 exAdTurn 均大于零时，返回下载开关状态。
     */
    public final boolean isGuideEnabled() {
        // Every link in the configuration chain is checked for null before the download switch is
        // read. Both turn counters must be positive, so a value of 0 in either one disables the
        // guide whatever the switch says.
        if (AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload() != null
                && AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0
                && AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0) {
            return AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload().isOnoff();
        }
        return false;
    }

    public final void downloadGuide(Context context) {
        if (!isGuideEnabled()) return;

        // 查找未安装且未下载的引导资源
        QfqTemplate.GuideInfo apkGuide = findGuideInfo(context, true);
        // Nothing is downloaded when no entry matches or when the chosen entry has an empty URL.
        if (null == apkGuide || TextUtils.isEmpty(apkGuide.getUrl())) {
            return;
        }

        if (!TextUtils.isEmpty(apkGuide.getPackageName())) {
            // 交由下载服务异步下载
            QfqDownloadModel model = new QfqDownloadModel(apkGuide.getUrl(), apkGuide.getPackageName(), apkGuide.getUrl(), null, 0, 1);
            // The download is started with the application context, so the service is not tied to
            // the caller's Activity or to any other short-lived context.
            QfqDownloadApkService.startDownload(context.getApplicationContext(), model);
        }
    }

    /**
     * 在未安装的引导项中按下载状态匹配。
     *
     * @param onlyNotDownloaded true 只找尚未下载的 APK；false 只找已下载的
     */
    public final QfqTemplate.GuideInfo findGuideInfo(Context context, boolean onlyNotDownloaded) {
        QfqTemplate.GuideInfo info = null;
        // Reads the template without null checks, so callers must first make sure the
        // configuration and template exist, as downloadGuide does through isGuideEnabled.
        QfqTemplate.Download download = AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload();
        if (download != null && download.getList() != null && download.getList().size() != 0) {
            // Scans in list order and stops at the first match. Entries with an empty package name
            // or an installed package are skipped, and the download state must then equal the
            // requested one. Example: with A installed and B neither installed nor downloaded,
            // findGuideInfo(ctx, true) returns B.
            for (QfqTemplate.GuideInfo value : download.getList()) {
                if (!TextUtils.isEmpty(value.getPackageName())) {
                    if (!DeviceUtils.isPackageInstalled(context, value.getPackageName())) {
                        if (onlyNotDownloaded) {
                            if (!isApkDownloaded(context, value.getPackageName())) {
                                info = value;
                                break;
                            }
                        } else if (isApkDownloaded(context, value.getPackageName())) {
                            info = value;
                            break;
                        }
                    }
                }
            }
        }
        return info;
    }

    public final boolean isApkDownloaded(Context context, String packageName) {
        // Expects the file as <packageName>.apk in the app-specific Downloads directory. Whether
        // it counts as downloaded depends on DeviceUtils.isApkFileValid, not just on the file
        // existing.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packageName + ".apk");
        return DeviceUtils.isApkFileValid(file.getAbsolutePath());
    }

}
