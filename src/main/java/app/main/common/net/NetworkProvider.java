package app.main.common.net;

/**
 * 交给组件库（InitBuilder）的网络请求接口实现
 */
public class NetworkProvider {
}
