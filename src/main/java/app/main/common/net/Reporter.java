package app.main.common.net;

import org.json.JSONObject;

import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.model.req.QfqReqEventReport;
import sdk.component.common.core.EventReporter;

/**
 * EventBuilder's reporter: each analytics event goes to the backend as an event report of class
 * "QFQStat", the event name as method and its params as JSON text. The answer is not read.
 */
public class Reporter implements EventReporter {

    @Override
    public void report(String eventName, JSONObject params) {
        QfqReqEventReport req = new QfqReqEventReport();
        req.setClassName("QFQStat");
        req.setMethodName(eventName);
        req.setParamValue(params == null ? "" : params.toString());
        ApiClient.getInstance().reportEvent(req, null, null);
    }
}
