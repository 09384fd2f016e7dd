/*
 * Plain data holder for one running-app query from a web page.
 */
package app.sdk.core.tool.model.deliver;

/**
 * 网页查询某个应用是否在运行：包名、附加参数、起始时间（秒）和回调的 JS 函数名
 */
public class QfqRunningInfo {
    public String pkgName;
    public String opt;
    public int timestamp;
    public String callback;
}
