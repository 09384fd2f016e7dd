// Stands in for EventBus under the renamed name bus.event.core.AdIdValidator: hands on to the served EventBus's
// default bus.
package bus.event.core;

import org.greenrobot.eventbus.EventBus;

public class AdIdValidator {
    private static final AdIdValidator INSTANCE = new AdIdValidator();

    public static AdIdValidator getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
