// Stands in for Gloading's Gloading.initDefault(adapter) under the renamed name ext.adapter.core.store.Registry
// (see lib.loading.StatusViews): keeps the app's status view provider.
package ext.adapter.core.store;

import lib.loading.StatusViews;

public class Registry {
    private static StatusViews.ViewProvider provider;

    public static void register(StatusViews.ViewProvider viewProvider) {
        provider = viewProvider;
    }

    public static StatusViews.ViewProvider getProvider() {
        return provider;
    }
}
