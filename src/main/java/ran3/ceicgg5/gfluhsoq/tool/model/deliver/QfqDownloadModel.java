/*
 * Serializable so it can travel as an Intent extra to QfqDownloadApkService, which writes progress
 * back into it before each broadcast.
 */
package ran3.ceicgg5.gfluhsoq.tool.model.deliver;

import java.io.Serializable;

/**
 * 安装包下载任务
 */
public class QfqDownloadModel implements Serializable {
    /**
     * 下载地址
     */
    public String url;
    /**
     * 包名或文件名，保存为 name.apk
     */
    public String name;
    /**
     * 发起下载的页面地址
     */
    public String fromUrl;
    /**
     * 下载进度 0~100，失败为 -1
     */
    public int progress;
    /**
     * 1：后台静默下载（引导下载），下完不弹安装
     */
    public int silent;

    public QfqDownloadModel(String url, String name, String fromUrl, String title, int progress) {
        // This shorter constructor sets silent to 0, a normal download that ends with the install
        // step.
        this(url, name, fromUrl, title, progress, 0);
    }

    /**
     * title 为显示名，各调用方都传 null，不保存
     */
    public QfqDownloadModel(String url, String name, String fromUrl, String title, int progress, int silent) {
        this.url = url;
        this.name = name;
        this.fromUrl = fromUrl;
        this.progress = progress;
        this.silent = silent;
    }
}
