/*
 * Request body of eleven optional String fields, each written through its own setter, with no
 * getters. Numeric-looking values such as ecpm are also strings, so the caller decides how they
 * are formatted.
 */
package ran3.ceicgg5.gfluhsoq.tool.model.req;

/**
 * Body of an event report (ApiClient.reportEvent). Unset fields are left out of the JSON.
 */
public class QfqReqEventReport {
    private String codeId;
    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String code;
    private String platform;
    private String extValue;
    /**
     * Kept as a String like the other fields, so the caller chooses the number's text form.
     */
    private String ecpm;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
