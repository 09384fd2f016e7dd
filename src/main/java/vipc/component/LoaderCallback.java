package vipc.component;

import sdk.component.common.loader.LoaderResult;

/**
 * 加载器回调接口
 */
public interface LoaderCallback {

    /**
     * 加载就绪回调
     *
     * @param result 加载结果包装器
     */
    void onLoaderReady(LoaderResult result);
}
