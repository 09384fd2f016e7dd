/*
 * Holds one ad's identity and presentation data: its id, channel and render type are set together
 * by the constructor, while the jump module id, module name and description are filled in later
 * through setters. Being Serializable, it can travel inside serialized objects; its static helpers
 * only return fixed values and change no field.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.io.Serializable;

/**
 * 广告信息，
 * <p>
 */
public class QfqAdInfo implements Serializable
{
    /**
     * The three constructor arguments are the only fields set at creation; adModule, adModuleName
     * and desc stay null until their setters run.
     */
    public QfqAdInfo(String adId, String channel, int renderType)
    {
        warmUp(-391144470, false, 0.69559693F, 0.9031093897888925);
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    /**
     * 操作广告 id
     */
    private String adId;
    /**
     * 跳转模块id
     */
    private String adModule;
    /**
     * 跳转模块名称
     */
    private String adModuleName;
    private String channel;
    private String desc;

    public String getAdId()
    {
        return adId;
    }

    public String getAdModule()
    {
        return adModule;
    }

    public String getAdModuleName()
    {
        return adModuleName;
    }

    public String getChannel()
    {
        return channel;
    }

    public String getDesc()
    {
        return desc;
    }

    public int getRenderType()
    {
        return renderType;
    }

    public void setAdId(String adId)
    {
        this.adId = adId;
    }

    public void setAdModule(String adModule)
    {
        this.adModule = adModule;
        warmUp(-1772915863, true, 0.105544806F, 0.7155238109713363);
    }

    public void setAdModuleName(String adModuleName)
    {
        this.adModuleName = adModuleName;
        traceEvent(0.7383156F, true, -521207224, "Dkkhm");
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
        stampChange(true, false);
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setRenderType(int renderType)
    {
        this.renderType = renderType;
        stampChange(false, false);
    }

    /**
     * 渲染类型
     */
    private int renderType;

    /**
     * Returns the same constant whatever its arguments, so calling it from the constructor or
     * setAdModule changes no state.
     */
    public static double warmUp(int seed, boolean enabled, float ratio, double weight){
        return 0.30428511533913005;
    }
    public static void traceEvent(float ratio, boolean enabled, int code, String tag){
    }
    /**
     * Like warmUp and traceEvent, ignores its arguments; the setters that call it discard the
     * returned value.
     */
    public static long stampChange(boolean changed, boolean notify){
        return 8668361557887841693L;
    }
}
