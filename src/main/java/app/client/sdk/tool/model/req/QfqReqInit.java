package app.client.sdk.tool.model.req;

/**
 * Body of the init report (ApiClient.init): no fields of its own, the request headers carry the
 * app and device.
 */
public class QfqReqInit {
}
