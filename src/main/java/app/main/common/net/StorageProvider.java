package app.main.common.net;

/**
 * 交给组件库（InitBuilder）的存储接口实现
 */
public class StorageProvider {
}
