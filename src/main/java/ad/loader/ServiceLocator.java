/*
 * Holds one shared instance of each service implementation, created when the class is first
 * loaded. Every getter returns that same object, so all callers use one instance per service.
 */
package ad.loader;

import ad.splash.AdProviderImpl;
import ad.splash.UserSession;
import app.ads.AdController;
import app.ads.RewardServiceImpl;
import ad.sdk.core.base.AdProviderApi;
import ad.sdk.core.base.TaskFactory;

/**
 * 静态服务定位器。
 *
 * <p>持有 {@link AdProviderApi}、{@link TaskFactory} 与 {@link AdController} 的默认实现。
 */
public class ServiceLocator {

    public static final AdProviderApi host = new AdProviderImpl();
    public static final TaskFactory taskService = new UserSession();
    public static final AdController guideService = new RewardServiceImpl();

    public static AdProviderApi getHost() {
        return host;
    }

    public static TaskFactory getTaskService() {
        return taskService;
    }

    public static AdController getGuideService() {
        return guideService;
    }
}
