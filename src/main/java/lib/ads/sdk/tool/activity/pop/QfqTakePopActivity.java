package lib.ads.sdk.tool.activity.pop;

import app.sdk.core.tool.activity.QfqPopRedWindowActivity;

/**
 * 领取弹窗（类型 4、5），数据为 QfqPackPopModel
 */
public class QfqTakePopActivity extends QfqPopRedWindowActivity {
}
