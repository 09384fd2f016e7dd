package sdk.component.common.core;

import org.json.JSONObject;

/**
 * Where EventBuilder hands its events; params is null for an event without any put.
 */
public interface EventReporter {
    void report(String eventName, JSONObject params);
}
