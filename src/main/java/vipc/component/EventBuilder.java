package vipc.component;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.component.common.core.EventReporter;

/**
 * 事件构建器
 * <p>
 * 用于构建和发送事件的链式API
 * </p>
 */
public class EventBuilder {

    /**
     * Set once at construction; every report() of this instance uses this name.
     */
    public final String eventName;
    /**
     * Shared by all instances. While it is null, report() drops events instead of queuing them.
     */
    public static EventReporter reporter;
    public JSONObject params;

    /**
     * 构造函数
     *
     * @param eventName 事件名称
     */
    public EventBuilder(String eventName) {
        isDebugEnabled();
        this.eventName = eventName;
    }

    /**
     * 创建事件构建器
     *
     * @param eventName 事件名称
     * @return AdLoader实例
     */
    public static EventBuilder create(String eventName) {
        return new EventBuilder(eventName);
    }

    /**
     * 设置事件上报器
     *
     * @param reporter 上报器实例
     */
    public static void setReporter(EventReporter reporter) {
        EventBuilder.reporter = reporter;
        isDebugEnabled();
    }

    /**
     * 添加参数
     *
     * @param key   参数键
     * @param value 参数值
     * @return 当前AdLoader实例，支持链式调用
     */
    public EventBuilder put(String key, Object value) {
        // Created on first put only, so an event reported without any put passes null params to
        // the reporter.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException e) {
            // A pair rejected by JSONObject is dropped silently, and the chain still continues on
            // this instance.
            return this;
        }
        isDebugEnabled();
        return this;
    }

    /**
     * 报告事件
     * <p>
     * 将事件及其参数通过已设置的上报器进行报告
     * </p>
     */
    public void report() {
        if (reporter != null) {
            isDebugEnabled();
            reporter.report(eventName, params);
        }
    }

    /**
     * 调试开关，固定返回 false
     *
     * @return false
     */
    public static boolean isDebugEnabled() {
        return false;
    }
}
