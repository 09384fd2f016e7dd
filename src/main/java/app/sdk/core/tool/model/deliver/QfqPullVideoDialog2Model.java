package app.sdk.core.tool.model.deliver;

/**
 * 第二种拉起视频弹窗的数据，格式同 QfqPullVideoDialogModel
 */
public class QfqPullVideoDialog2Model extends QfqPullVideoDialogModel {
}
