package app.ads.sdk.tool.activity.pop;

/**
 * 放在广告容器 tag 上的弹窗参数：模板信息流渲染后延迟 delay 秒再展示
 */
public class QfqPopSpeModel {
    public int delay;
}
