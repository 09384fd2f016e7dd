package lib.ads.sdk.tool.model.deliver;

/**
 * 红包气泡弹窗的数据，格式同 QfqPopWindowModel
 */
public class QfqPackPopModel extends QfqPopWindowModel {
}
