package app.main.common.net;

/**
 * 交给组件库（InitBuilder）的进程管理接口实现
 */
public class ProcessProvider {
}
