package lib.ads.sdk.tool.activity.pop;

import app.sdk.core.tool.activity.QfqPopRedWindowActivity;

/**
 * 红包气泡弹窗（类型 3），数据为 QfqPackPopModel
 */
public class QfqPackPop2Activity extends QfqPopRedWindowActivity {
}
