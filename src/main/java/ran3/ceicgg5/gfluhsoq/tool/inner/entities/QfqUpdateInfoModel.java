/*
 * Update info exposed only through getters. must and ignore are int flags, so callers compare them
 * with 1 rather than test a boolean.
 */
package ran3.ceicgg5.gfluhsoq.tool.inner.entities;

/**
 * 版本更新信息：apk 为新版下载地址（空表示没有新版），must 为 1 时强制更新，ignore 为 1 时不提示
 */
public class QfqUpdateInfoModel {
    private String apk;
    private int must;
    private String content;
    private int ignore;

    public String getApk() {
        return apk;
    }

    public int getMust() {
        return must;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }
}
