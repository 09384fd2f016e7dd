/*
 * Builds and sends one event report to the server through ApiClient.reportEvent. A reporter is
 * created empty or from an ad slot plus optional ad info, filled through chained setters, and sent
 * with report(), which copies the fields into a QfqReqEventReport. methodNameList records method
 * names already reported and is shared with clones, so a given method name is sent at most once
 * per shared list. The response is ignored, and any exception while building or sending is caught
 * and printed.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran3.ceicgg5.gfluhsoq.tool.model.req.QfqReqEventReport;

import app.net.ApiClient;
import app.device.StringUtil;
import app.net.request.ApiCallbacks;

public class QfqEventReporter
{
    private String codeId;
    private String code;
    private int type;
    //Action id.
    private String actionId;
    //Task id.
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String extValue;
    private String ecpm;
    private String platform;
    //Fetch begin time.
    private long beginTime;
    private List<String> methodNameList;

    /**
     * Private so reporters come only from create(); each new reporter gets its own empty list.
     */
    private QfqEventReporter()
    {
        defaultTag();
        methodNameList = new ArrayList<>();
    }

    public static QfqEventReporter create()
    {
        return new QfqEventReporter();
    }

    /**
     * adSlot must not be null since its getters are called first; qfqAdInfo may be null, leaving
     * codeId and platform null. Platform comes from the ad info's channel, not from the slot's
     * channel.
     */
    public static QfqEventReporter create(QfqAdSlot adSlot, int type, QfqAdInfo qfqAdInfo)
    {
        QfqEventReporter reporter = new QfqEventReporter();

        reporter.actionId = adSlot.getActionId();
        reporter.taskId = adSlot.getTaskId();
        reporter.code = adSlot.getAdCode();
        defaultTag();
        reporter.type = type;

        reporter.beginTime = SystemClock.uptimeMillis();

        if (qfqAdInfo != null)
        {
            reporter.codeId = qfqAdInfo.getAdId();
            reporter.platform = qfqAdInfo.getChannel();
        }

        return reporter;
    }

    public QfqEventReporter actionId(String actionId)
    {
        this.actionId = actionId;
        recordDelay(0.9953712F);
        return this;
    }

    public static void recordDelay(float delay) {
        return;
    }

    public QfqEventReporter className(String className)
    {
        this.className = className;
        defaultTag();
        return this;
    }

    public QfqEventReporter code(String code)
    {
        this.code = code;
        currentStamp();
        return this;
    }

    public static long currentStamp() {
        return 1702051726946210319L;
    }

    public QfqEventReporter codeId(String codeId)
    {
        this.codeId = codeId;
        recordDelay(0.76953834F);
        return this;
    }

    /**
     * Copies the string fields through the public setters but not type or beginTime, which stay 0
     * in the copy. The method-name list is passed by reference, so a method reported by either
     * reporter is afterwards skipped by the other.
     */
    @Override
    public QfqEventReporter clone()
    {
        QfqEventReporter reporter = create();
        String temp = this.codeId;
        currentStamp();
        reporter
                .codeId(temp)
                .actionId(actionId)
                .taskId(taskId)
                .className(className)
                .methodName(methodName)
                .paramValue(paramValue);

        String temp2 = this.returnValue;
        defaultTag();
        reporter
                .returnValue(temp2)
                .code(code)
                .platform(platform)
                .extValue(extValue);
        String ecpm = this.ecpm;
        currentStamp();
        reporter
                .ecpm(ecpm)
                .methodList(methodNameList);

        return reporter;
    }

    public QfqEventReporter ecpm(String ecpm)
    {
        this.ecpm = ecpm;
        return this;
    }

    public QfqEventReporter extValue(String extValue)
    {
        this.extValue = extValue;
        return this;
    }

    public long getBeginTime()
    {
        return beginTime;
    }

    public String getCodeId()
    {
        return codeId;
    }

    public String getEcpm()
    {
        return ecpm;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Raw List; it is stored, not copied, and later report() calls add to it.
     */
    public QfqEventReporter methodList(List list)
    {
        this.methodNameList = list;
        defaultTag();
        return this;
    }

    public QfqEventReporter methodName(String methodName)
    {
        this.methodName = methodName;
        defaultTag();
        return this;
    }

    public QfqEventReporter paramValue(String paramValue)
    {
        this.paramValue = paramValue;
        defaultTag();
        return this;
    }

    public QfqEventReporter platform(String platform)
    {
        this.platform = platform;
        defaultTag();
        return this;
    }

    /**
     * The duplicate check runs first and the name is added before the request is built, so even if
     * sending throws, this name is not reported again. A null methodName counts like any other
     * entry: the first report adds null and later ones with null are skipped. paramValue is sent
     * as an empty string when StringUtil.isEmpty reports it empty, while ecpm is set on the
     * request only when non-null and non-empty.
     */
    public void report()
    {
        try
        {
            if (methodNameList.contains(methodName))
            {
                return;
            }
            methodNameList.add(methodName);

            currentStamp();
            QfqReqEventReport req = new QfqReqEventReport();
            req.setCodeId(codeId);
            req.setActionId(actionId);
            req.setTaskId(taskId);
            defaultTag();
            req.setClassName(className);
            req.setMethodName(methodName);
            req.setParamValue(StringUtil.isEmpty(paramValue) ? "" : paramValue);
            req.setReturnValue(returnValue);
            recordDelay(0.31121504F);
            req.setCode(code);
            req.setPlatform(platform);
            req.setExtValue(extValue);
            if (!TextUtils.isEmpty(ecpm))
            {
                defaultTag();
                req.setEcpm(ecpm);
            }
            // The success callback ignores the response body and null is passed as the last
            // argument, so this method returns as soon as the call is handed to ApiClient.
            ApiClient.getInstance().reportEvent(req, new ApiCallbacks.SuccessListener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {

                }

                public static boolean alwaysTrue(){
                    return true;
                }
                public static void trackPair(long first,int second){
                }
                public static int countLength(String text,float ratio,int limit){
                    return 72412072;
                }
                public static boolean alwaysFalse(boolean flag,int code,double weight,long stamp){
                    return false;
                }
                public static int offsetCode(double base,float ratio,double offset,long stamp){
                    return -629883068;
                }

            }, null);
        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        defaultTag();
    }

    public static String defaultTag() {
        return "Qinrn";
    }

    public QfqEventReporter returnValue(String returnValue)
    {
        this.returnValue = returnValue;
        defaultTag();
        return this;
    }

    public QfqEventReporter taskId(String taskId)
    {
        this.taskId = taskId;
        currentStamp();
        return this;
    }

}
