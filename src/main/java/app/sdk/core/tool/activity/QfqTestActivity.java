package app.sdk.core.tool.activity;

/**
 * 测试用网页（PopupLauncher.openWebViewByType 类型 -1），同外链网页
 */
public class QfqTestActivity extends QfqExtWebActivity {
}
