package app.client.sdk.tool.model.req;

/**
 * Body of the config request (ApiClient.submitInfo).
 */
public class QfqReqInfo {
    private String oaid;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
