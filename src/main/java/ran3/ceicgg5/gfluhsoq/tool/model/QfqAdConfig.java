/*
 * Holds an ad configuration as a tree of plain mutable beans. QfqAdConfig keeps one AdConfigModel,
 * which holds lists of PriorityBean, PlatformBean and PositionBean plus two UnitedEnable objects,
 * and each PositionBean can point to its own PriorityBean and Originalities. Every nested type is
 * a non-static inner class, so each instance must be created from an existing enclosing instance
 * and keeps a reference to it. Values go in through setters and come out through getters, and no
 * method reads one field to compute another, so fields can be set in any order. Many setters also
 * call a static helper of their class whose result is discarded, so the bean ends up in the same
 * state as with a plain assignment.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QfqAdConfig extends QfqBaseInfo {

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned model are
     * seen by everything else that holds this config.
     */
    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Root of the configuration tree. Because AdConfigModel is an inner class, an instance has to
     * be built as someConfig.new AdConfigModel() and is tied to that QfqAdConfig.
     */
    private AdConfigModel model;

    // Fixed-value helpers; they have no side effects.
    public static double baseRatio() {
        return 0.4120991001392148;
    }

    public static void noop() {}

    /**
     * Both arguments are ignored. For example, mixSeed(0.5, 3) and mixSeed(-1.0, 0) both return
     * 407991116.
     */
    public static int mixSeed(double d, int i) {
        return 407991116;
    }

    public static double scaleRatio() {
        return 0.7071039516336779;
    }

    /**
     * Ignores both floats and gives back the same string on every call, whatever the inputs, NaN
     * included.
     */
    public static String pairLabel(float f, float f1) {
        return "Rgafaekk";
    }

    /**
     * Flat holder for the top-level settings. On a new instance the int fields start at 0,
     * register_time at 0L, and every String, List, Map, QfqTemplate and UnitedEnable field at
     * null, so readers must handle null before iterating or dereferencing.
     */
    public class AdConfigModel {
        private int turn;
        private int day;
        private String channel;
        private String activity_platform;
        private String aid;
        private int adTurn;
        private QfqTemplate template;
        private int exAdTurn;
        private Map<String, String> dimension;
        private List<PriorityBean> priority;
        private int off;
        private int adPopConfirm;
        private int isForceWaterfall;
        private List<PlatformBean> platform;
        private String csite;
        private String ab_test_groups;
        private List<PositionBean> position;
        /**
         * This is the only long field in the model, so values above the int limit of 2147483647
         * fit without being cut down.
         */
        private long register_time;
        private int appId;
        /**
         * csj_unEnable and top_unEnable share the UnitedEnable type but are separate objects. Each
         * has its own format flags and splash code and is null until its setter runs.
         */
        private UnitedEnable csj_unEnable;
        private UnitedEnable top_unEnable;
        private String platform_str;

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            // The double returned by modelWeight is dropped, so the only effect of this setter is
            // the assignment above.
            modelWeight(163698541, 0.16765087814974966, 0.4375342F);
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            // Plain assignment with no range check and no helper call. Any int, negative or zero
            // included, is kept exactly as given.
            this.adPopConfirm = adPopConfirm;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            modelWeight(-1326568111, 0.6897586934697175, 0.67176306F);
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            // Stores the UnitedEnable reference itself. Later edits to that object's flags show up
            // through getCsj_unEnable without calling this setter again.
            modelWeight(-153672939, 0.9511914498171974, 0.52603483F);
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            modelWeight(1142675775, 0.9049919324463356, 0.5777052F);
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            modelWeight(118853206, 0.6774938397530909, 0.03500116F);
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
            // appId is an int here and is stored without validation. A value such as -1 is kept
            // as-is.
            modelWeight(610469148, 0.7561978323033509, 0.7054769F);
        }

        public long getRegister_time() {
            return register_time;
        }

        public void setRegister_time(long register_time) {
            // The helper call does not touch register_time, so the value read back equals the one
            // passed, e.g. 1234567890123L.
            this.register_time = register_time;
            modelWeight(-1608772724, 0.3716056796444104, 0.85316575F);
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            // Keeps the caller's list, not a copy. Adding or removing PositionBean entries in that
            // list afterwards changes what getPosition returns. A null argument is also accepted
            // and stored.
            this.position = position;
            modelWeight(-1474460399, 0.28090765750202196, 0.06231916F);
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;
            modelWeight(-185594985, 0.0400384643977455, 0.288895F);
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public void setPlatform(List<PlatformBean> platform) {
            // Same sharing rule as setPosition: the PlatformBean list is kept by reference, and
            // null is allowed.
            this.platform = platform;
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            // Any int is stored. The model itself attaches no meaning to 0 versus non-zero; that
            // is up to the code that reads getOff.
            this.off = off;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            // Like the other flag-style fields this is an int, not a boolean. Values other than 0
            // and 1 are stored without complaint.
            this.isForceWaterfall = isForceWaterfall;
            modelWeight(-1531461691, 0.49616655410119714, 0.47069114F);
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public void setPriority(List<PriorityBean> priority) {
            // The PriorityBean list is shared with the caller, so mutating it later changes this
            // model's priority entries in place.
            this.priority = priority;
            modelWeight(-1703997722, 0.45301750406278174, 0.14721835F);
        }

        public int getTurn() {
            return turn;
        }

        public void setTurn(int turn) {
            this.turn = turn;
            modelWeight(684214000, 0.5654512646667169, 0.64588684F);
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
            modelWeight(-2020737258, 0.19197345097244456, 0.15698767F);
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            // No helper call here. This sets only AdConfigModel's channel, which is independent of
            // PlatformBean's field of the same name.
            this.channel = channel;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
            modelWeight(788741958, 0.7616864173583839, 0.4160425F);
        }

        public int getAdTurn() {
            return adTurn;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            modelWeight(1035977529, 0.8601585557992192, 0.7521499F);
        }

        public QfqTemplate getTemplate() {
            return template;
        }

        public void setTemplate(QfqTemplate template) {
            // Stores the QfqTemplate reference as given, and null replaces any earlier template.
            this.template = template;
            modelWeight(-205655417, 0.8676854742907998, 0.15419F);
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            modelWeight(561743945, 0.2771841420444745, 0.88174707F);
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            // The map is kept by reference, so puts or removes on the caller's map after this call
            // are visible through getDimension.
            this.dimension = dimension;
        }

        // Fixed-value helper; it has no side effects.
        public static double modelWeight(int i, double d, float f) {
            // Every argument is ignored. For example, setTurn's call modelWeight(684214000,
            // 0.5654512646667169, 0.64588684F) yields 0.8607327394180335, the same value every
            // other setter gets.
            return 0.8607327394180335;
        }
    }

    /**
     * Groups one splash code string with six int switches, one per ad format. On a new instance
     * all switches read 0 and splashBottomCode reads null.
     */
    public class UnitedEnable
    {
        private String splashBottomCode;

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
        }

        private int bannerEnable;
        private int feedEnable;
        private int fullscreenEnable;
        private int interactionEnable;
        private int rewardEnable;
        private int splashEnable;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            // tagStamp returns a fixed long that is thrown away, so bannerEnable is the only field
            // changed here.
            tagStamp("Phsekat", "Tublk", -7657850881455005566L);
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            // The first argument is false in both blendWeight calls, but blendWeight ignores it
            // along with the rest, so the call has no effect on feedEnable.
            blendWeight(false, 0.34187671862738755, 0.25635457F, 0.44572876966915675);
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            // Plain assignment: fullscreenEnable is the one switch in this class whose setter
            // calls no helper.
            this.fullscreenEnable = fullscreenEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            blendWeight(false, 0.18141206501869744, 0.5425395F, 0.53226151677789);
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            tagStamp("Aaabos", "Alaoqo", -7442982607216254160L);
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            // checkSplash returns false, but the result is not used, and the assignment has
            // already happened above it, so splashEnable is stored regardless.
            checkSplash(1549812418189664918L, 0.09189767F, false);
        }

        // Fixed-value helpers; they have no side effects.
        public static boolean isFlagged(long l) {
            // Returns false for any l, including 0, Long.MIN_VALUE and Long.MAX_VALUE.
            return false;
        }

        public static boolean checkSplash(long l, float f, boolean z) {
            return false;
        }

        public static float blendWeight(boolean z, double d, float f, double d1) {
            // The same float comes back whatever the inputs, so mixing true or false with any
            // numbers cannot change it.
            return 0.7632933F;
        }

        public static long tagStamp(String s, String s1, long l) {
            // Both strings and the long are ignored. tagStamp("Phsekat", "Tublk",
            // -7657850881455005566L) and tagStamp("Aaabos", "Alaoqo", -7442982607216254160L) both
            // give 1547837507437613562L.
            return 1547837507437613562L;
        }
    }

    /**
     * One entry per platform. It has id, channel and appKey, and for each of six ad formats
     * (reward, splash, banner, feed, fullscreen, interaction) a String value plus an int render
     * type. Strings start null and render types start at 0.
     */
    public class PlatformBean {
        private String id;
        private String channel;
        private String appKey;
        private String reward;
        private int rewardRenderType;
        private String splash;
        private int splashRenderType;
        private String banner;
        private int bannerRenderType;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String interaction;
        private int interactionRenderType;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // platformRatio takes no input and its result is discarded, so setting appKey changes
            // no other field.
            platformRatio();
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            // adjustRatio's return value is ignored. The render type is stored unchecked, so any
            // int, including negatives, is kept.
            adjustRatio(0.42564406140263245);
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            adjustRatio(0.22083588280599564);
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            adjustRatio(0.012209585738053752);
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            // No helper call: fullscreen is a plain assignment and accepts null.
            this.fullscreen = fullscreen;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            adjustRatio(0.8472003813158802);
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            platformRatio();
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            platformRatio();
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
            platformRatio();
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            // splashRenderType is stored with no helper call and no range check.
            this.splashRenderType = splashRenderType;
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            platformRatio();
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            platformRatio();
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
            // The fixed value from adjustRatio is dropped. reward keeps exactly the string passed,
            // null included.
            adjustRatio(0.8970744758485829);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            adjustRatio(0.2083320483496185);
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            // Sets only this platform entry's channel. AdConfigModel.channel is a separate field
            // and is not updated.
            this.channel = channel;
        }

        // Fixed-value helpers; they have no side effects.
        public static double adjustRatio(double d) {
            // Ignores d. For example, adjustRatio(0.8472003813158802) from setBannerRenderType and
            // adjustRatio(0.2083320483496185) from setId both return 0.1584271579403682.
            return 0.1584271579403682;
        }

        public static double platformRatio() {
            // Returns 0.0804996367596158 every time and reads no instance state; it is static, so
            // it cannot see any PlatformBean fields.
            return 0.0804996367596158;
        }
    }

    /**
     * Holds seven pairs of ints, each a value and a matching Style value, under the names
     * official, ks, gdt, dk, csj, ow and to. All fourteen fields start at 0.
     */
    public class Originalities {

        private int official;
        private int officialStyle;
        private int ks;
        private int ksStyle;
        private int gdt;
        private int gdtStyle;
        private int dk;
        private int dkStyle;
        private int csj;
        private int csjStyle;
        private int ow;
        private int owStyle;
        private int to;
        private int toStyle;

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            // officialWeight's float is discarded, so official is the only field this setter
            // changes.
            officialWeight();
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
            // styleTag ignores its argument and its result is not kept, so ks is set exactly to
            // the given int.
            styleTag("Sreluaabp");
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            // styleCode returns a fixed int that is dropped, leaving gdtStyle and the other fields
            // untouched.
            styleCode("Lcwxxbhp", 0.9743152F);
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            styleCode("Gcpunxo", 0.40855187F);
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            styleTag("Voguc");
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            styleTag("Xkaim");
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            styleTag("Dcynnpn");
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            // ow and owStyle are the only pair in this class whose setters call no helper.
            this.ow = ow;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            styleTag("Bkyelpus");
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            styleCode("Vctmi", 0.28901345F);
        }

        // Fixed-value helpers; they have no side effects.
        public static void ignoreRange(long l, long l1, int i) {}

        public static String styleTag(String s) {
            // The argument is ignored. styleTag("Sreluaabp") and styleTag("Voguc") return the same
            // string.
            return "Avvkvhu";
        }

        public static float officialWeight() {
            return 0.004440546F;
        }

        public static int styleCode(String s, float f) {
            // Returns -1999738622 for every input, e.g. styleCode("Vctmi", 0.28901345F) and
            // styleCode("Gcpunxo", 0.40855187F).
            return -1999738622;
        }
    }

    /**
     * Per-source int values under the same seven names used by Originalities, plus a type and an
     * int array. It serves both as an item in AdConfigModel's priority list and as the single
     * priority2020 object of a PositionBean.
     */
    public class PriorityBean {

        private int type;
        private int official;
        private int ks;
        private int gdt;
        private int dk;
        private int csj;
        private int ow;
        private int to;
        /**
         * null until setNewPriority runs. Callers must check for null before reading its length.
         */
        private int[] newPriority;

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            priorityStamp("Mijovih", true);
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            // Plain assignment with no helper call; any int is accepted for ks.
            this.ks = ks;
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            priorityStamp("Tvqiwrmuo", false);
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            priorityStamp("Kyrgfbge", false);
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            priorityStamp("Bnrwlssyp", false);
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            priorityStamp("Whcbe", false);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            priorityStamp("Qlrysia", true);
        }

        public int[] getNewPriority() {
            // Returns the stored array itself, so writing to an element, e.g. getNewPriority()[0]
            // = 5, changes this bean's data.
            return newPriority;
        }

        public void setNewPriority(int[] newPriority) {
            // The array reference is kept, not copied. Later changes to the caller's array are
            // reflected here, and a null or empty array is accepted as is.
            this.newPriority = newPriority;
            priorityStamp("Ecowsy", false);
        }

        // Fixed-value helper; it has no side effects.
        public static long priorityStamp(String s, boolean z) {
            // Ignores both arguments. The true and false flags passed by different setters all
            // yield -1163545507946144693L.
            return -1163545507946144693L;
        }
    }

    /**
     * One element of AdConfigModel's position list. It mixes per-source String values, int render
     * types, a cache value, board token and name, desc, code, two *_un strings with int enables,
     * and optional nested PriorityBean and Originalities objects. Everything is null or 0 until
     * set.
     */
    public class PositionBean {
        private int type;
        private int officialRenderType;
        private int cache;
        private String boardToken;
        private String boardName;

        private int owRenderType;

        private int csjRenderType;
        private int ksRenderType;
        private int gdtRenderType;

        private String desc;
        private String csj_un;
        private String gdt;
        private String dk;
        private String ow;
        private String official;

        private String code;
        private String csj;
        private String ks;

        private PriorityBean priority2020;

        private Originalities originalities;

        /**
         * Has the same name as AdConfigModel's csj_unEnable, but is an int here rather than a
         * UnitedEnable object, so the two are read and written differently.
         */
        private int csj_unEnable;

        private int top_unEnable;

        private String top_un;

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            positionWeight(92853427, true, 0.7662751F);
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(int top_unEnable) {
            // Plain assignment with no helper call, unlike the matching setCsj_unEnable above.
            this.top_unEnable = top_unEnable;
        }

        public String getTop_un() {
            return top_un;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            positionWeight(-1532837784, false, 0.10815889F);
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public void setOriginalities(Originalities originalities) {
            // Keeps the Originalities reference as given. Edits made to that object later are
            // visible through this position, and null clears it.
            this.originalities = originalities;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public void setPriority2020(PriorityBean priority2020) {
            // Stores a reference to the PriorityBean. The same object may also appear in
            // AdConfigModel's priority list, and a change through either path is then seen by
            // both.
            this.priority2020 = priority2020;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCsj() {
            return csj;
        }

        public void setCsj(String csj) {
            this.csj = csj;
            // matchCode always returns true, but the result is not checked, so csj is stored
            // whatever it is.
            matchCode(-6641913717930630750L, "Lsitc");
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            boardTag("Vttttk", true);
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
            // tripleTag's string is discarded, and its three int arguments do not depend on ks.
            tripleTag(-1575556195, 1668914754, -359043692);
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            tripleTag(-1096188910, 551526054, -1645258522);
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            boardTag("Nunsihua", true);
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            matchCode(7676201816828882638L, "Xfrpcwnd");
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            // No helper call: csjRenderType takes any int directly.
            this.csjRenderType = csjRenderType;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            boardTag("Jduiy", false);
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            tripleTag(1715084531, 779297180, -1791143060);
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
            // The cache value is stored as an int without bounds. positionWeight's result does not
            // influence it.
            positionWeight(1997326766, false, 0.76828694F);
        }

        public String getOw() {
            return ow;
        }

        public void setOw(String ow) {
            this.ow = ow;
            tripleTag(-157077715, -235002482, -1785563217);
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            positionWeight(1175966692, true, 0.83057296F);
        }

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            positionWeight(-774067650, false, 0.7986805F);
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            // Plain assignment; dk is one of the few String fields here set without a helper call.
            this.dk = dk;
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
            positionWeight(1134467354, true, 0.18684351F);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            // The type is stored as given; positionWeight runs after the assignment and cannot
            // alter it.
            positionWeight(-315441779, true, 0.4967054F);
        }

        // Fixed-value helpers; they have no side effects.
        public static String boardTag(String s, boolean z) {
            // Returns the same string for every argument pair, e.g. boardTag("Jduiy", false) and
            // boardTag("Vttttk", true).
            return "Mdlsxxx";
        }

        public static boolean matchCode(long l, String s) {
            return true;
        }

        public static String tripleTag(int i, int i1, int i2) {
            // All three ints are ignored, so tripleTag(1715084531, 779297180, -1791143060) gives
            // the same result as any other call.
            return "Llsbpfh";
        }

        public static double positionWeight(int i, boolean z, float f) {
            // Ignores i, z and f and returns 0.1152634540568368 for every call, e.g.
            // positionWeight(-315441779, true, 0.4967054F) from setType.
            return 0.1152634540568368;
        }
    }
}
