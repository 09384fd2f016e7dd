package sdk.component.common.loader;

/**
 * LoaderCallback.onLoaderReady 的结果
 */
public class LoaderResult {
}
