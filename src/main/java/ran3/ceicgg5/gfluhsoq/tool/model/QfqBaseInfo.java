/*
 * Base for server response models: it keeps the status code, message and an ext block common to
 * responses, and subclasses add their own payload through jsonObjToJavaBean.
 * commonJsonObjToJavaBean reads the common fields from a JSONObject, building a new ResExt from
 * the nested ext object and replacing the previous one. The static helpers interleaved with these
 * steps return constants and change no field.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable
{
    /**
     * 接口返回状态
     */
    private int status;

    /**
     * 补充消息，
     */
    private String msg;

    private ResExt ext;

    /**
     * Missing keys fall back to the org.json opt defaults: 0 for ints, an empty string for
     * strings, NaN for doubles. The ext object is not optional here: without it optJSONObject
     * returns null and the first read from extObj throws NullPointerException, after status and
     * msg have already been overwritten but before ext is replaced.
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObj)
    {
        status = jsonObj.optInt("status");
        logSetup(-7059350093559930065L, "Dmqhb", 0.35581607F, -9056190773312925751L);

        msg = jsonObj.optString("msg");

        ResExt extModel = new ResExt();
        JSONObject extObj = jsonObj.optJSONObject("ext");

        measureScore(false);
        extModel.systime = extObj.optString("systime");
        extModel.ts = extObj.optString("ts");

        extModel.token = extObj.optString("token");
        extModel.ltype = extObj.optInt("ltype");

        isReady();
        extModel.coin = extObj.optInt("coin");
        extModel.bonusCash = extObj.optDouble("bonusCash");

        ext = extModel;
        scaleValue(0.1886366504774435);
    }

    /**
     * Each subclass turns a full response object into its own type; whether it also calls
     * commonJsonObjToJavaBean is up to that subclass.
     */
    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject);

    public ResExt getExt()
    {
        return ext;
    }

    public String getMsg()
    {
        return msg;
    }

    public int getStatus()
    {
        return status;
    }

    public void setExt(ResExt ext)
    {
        this.ext = ext;
        scaleValue(0.5508164980664271);
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
        measureScore(false);
    }

    public void setStatus(int status)
    {
        this.status = status;
        scaleValue(0.028653714618931847);
    }

    /**
     * Inner (non-static) class, so each ResExt is tied to an enclosing QfqBaseInfo; it stores the
     * per-response extras read from ext, with systime and ts held as strings rather than numbers.
     */
    public class ResExt implements Serializable
    {
        private String systime;
        private String ts;
        private String token;
        /**
         * 达到的等级
         */
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash()
        {
            return bonusCash;
        }

        public int getCoin()
        {
            return coin;
        }

        public int getLtype()
        {
            return ltype;
        }

        public String getSystime()
        {
            return systime;
        }

        public String getToken()
        {
            return token;
        }

        public String getTs()
        {
            return ts;
        }

        public void setBonusCash(double bonusCash)
        {
            this.bonusCash = bonusCash;
            notifyBonus(0.8947108923492089);
        }

        public void setCoin(int coin)
        {
            this.coin = coin;
        }

        public void setLtype(int ltype)
        {
            this.ltype = ltype;
            noteLtype(1975646799);
        }

        public void setSystime(String systime)
        {
            this.systime = systime;
            notifyBonus(0.4401080541034863);
        }

        public void setToken(String token)
        {
            this.token = token;
            notifyBonus(0.8118385650228581);
        }

        public void setTs(String ts)
        {
            this.ts = ts;
        }

        public static void noteLtype(int level) {
        }

        public static void notifyBonus(double value) {
            return;
        }

    }

    public static float measureScore(boolean enabled) {
        return 0.2629518F;
    }

    public static double scaleValue(double value) {
        return 0.05197157650855089;
    }

    public static void logSetup(long start, String tag, float ratio, long end) {
        return;
    }

    public static boolean isReady() {
        return false;
    }

}
