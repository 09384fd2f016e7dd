// Stands in for the app's backend: one handler per endpoint the code calls, each answering from
// the request and server.BackendState.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import server.BackendServer.Call;
import server.BackendState.User;

/**
 * The endpoints by the path the code writes (a request matches by the end of its path). A handler
 * returns the model or throws {@link Fail}; the server wraps either in the endpoint's envelope.
 * To add one: a static method here and a line in the static block.
 */
public class Endpoints {

    /** status/msg (most), statuscode/error (the red-packet host), status/message (call-show). */
    public enum Style { MSG, CODE, MESSAGE }

    public interface Handler {
        Object handle(Call call) throws JSONException;
    }

    public static class Endpoint {
        public final Style style;
        public final Handler handler;

        Endpoint(Style style, Handler handler) {
            this.style = style;
            this.handler = handler;
        }
    }

    /** A refusal: its message goes into the envelope with a non-zero status. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public static final Map<String, Endpoint> ALL = new LinkedHashMap<>();

    static {
        // the SDK (ApiClient)
        register("SubmitInfo", Style.MSG, Endpoints::submitInfo);
        register("Init", Style.MSG, Endpoints::init);
        register("ReportEvent", Style.MSG, Endpoints::reportEvent);
        register("CheckIsMatch", Style.MSG, Endpoints::checkIsMatch);
        register("binduser", Style.MSG, Endpoints::bindUser);
        register("stay", Style.MSG, Endpoints::stay);
        register("SaveSensorsProperties", Style.MSG, Endpoints::saveSensorsProperties);
        register("Ads/List", Style.MSG, Endpoints::adsList);
        register("Home/GetUpdateInfo", Style.MSG, Endpoints::updateInfo);
        // user and WeChat
        register("v1/getuser", Style.MSG, Endpoints::getUser);
        register("share/bindwechat", Style.MSG, Endpoints::bindWechat);
        register("v1/bindsharecode", Style.MSG, Endpoints::bindShareCode);
        register("WeiXin/GetUserInfo", Style.MSG, Endpoints::wxUserInfo);
        // config, check-in, user center
        register("Home/PullUpAppConfigConfig", Style.MSG, Endpoints::abTestConfig);
        register("Home/GetCheckinSetting", Style.MSG, Endpoints::checkinSetting);
        register("Home/Checkin", Style.MSG, Endpoints::checkin);
        register("Charge/MultipleDo", Style.MSG, Endpoints::multipleDo);
        register("v1/OtherTabs", Style.MSG, Endpoints::otherTabs);
        register("home/Recommend2Summary0602", Style.MSG, Endpoints::summary);
        // red packets and withdraw
        register("api/hong-bao-withdraw/first-award", Style.CODE, Endpoints::firstAward);
        register("api/hong-bao-withdraw/sign-award", Style.CODE, Endpoints::signAward);
        register("api/hong-bao-withdraw/my-wallet-award", Style.CODE, c -> dailyAward(c, "wallet"));
        register("api/hong-bao-withdraw/award-float-hong-bao", Style.CODE, c -> dailyAward(c, "float"));
        register("api/hong-bao-withdraw/is-show-float-hong-bao", Style.CODE, Endpoints::isShowFloat);
        register("api/hong-bao-withdraw/withdraw-list", Style.CODE, Endpoints::withdrawList);
        register("api/hong-bao-withdraw/withdraw-detail", Style.CODE, Endpoints::withdrawDetail);
        register("api/hong-bao-withdraw/verification-code", Style.CODE, Endpoints::needVerification);
        register("Vipc/GetVerifyCode", Style.CODE, Endpoints::verifyCode);
        register("Vipc/Verify", Style.CODE, Endpoints::verify);
        register("Withdraw/Withdraw", Style.MSG, Endpoints::withdraw);
        // call-show tab
        register("show/index", Style.MESSAGE, Endpoints::showIndex);
        register("show/like-toggle", Style.MESSAGE, Endpoints::likeToggle);
    }

    public static void register(String path, Style style, Handler handler) {
        ALL.put(path, new Endpoint(style, handler));
    }

    /** The endpoint whose path the request path ends with, on a segment boundary (longest first). */
    public static Endpoint find(String requestPath) {
        String best = null;
        for (String path : ALL.keySet()) {
            if ((requestPath.equals("/" + path) || requestPath.endsWith("/" + path))
                    && (best == null || path.length() > best.length())) {
                best = path;
            }
        }
        return best == null ? null : ALL.get(best);
    }

    // ---- the SDK

    /** The ad config: the data file's, with the caller's channel; a review channel gets turn 0. */
    static Object submitInfo(Call c) throws JSONException {
        String channel = c.header("channel");
        String device = c.header("deviceId");
        if (!device.isEmpty() && !channel.isEmpty()) {
            c.state.firstChannelByDevice.putIfAbsent(device, channel);
        }
        JSONObject model = new JSONObject(c.data("config").toString());
        model.put("channel", channel);
        model.put("turn", contains(c.state.data.optJSONArray("reviewChannels"), channel) ? 0 : 1);
        model.put("dimension", new JSONObject().put("channel", channel));
        if (c.user != null) {
            model.put("register_time", c.user.registerTime);
        }
        return model;
    }

    static Object init(Call c) throws JSONException {
        c.state.reports.add(new JSONObject().put("type", "init").put("appId", c.header("appId")).put("channel", c.header("channel")));
        return new JSONObject();
    }

    static Object reportEvent(Call c) throws JSONException {
        JSONObject report = new JSONObject(c.params.toString()).put("type", "event");
        if (c.user != null) {
            report.put("uid", c.user.id);
        }
        c.state.reports.add(report);
        return new JSONObject();
    }

    /** Whether the device still runs under the channel it first came with. */
    static Object checkIsMatch(Call c) throws JSONException {
        String device = c.header("deviceId").isEmpty() ? c.param("androidId") : c.header("deviceId");
        String first = c.state.firstChannelByDevice.get(device);
        return new JSONObject().put("isMatch", first == null || first.equals(c.header("channel")));
    }

    static Object bindUser(Call c) throws JSONException {
        String device = !c.header("deviceId").isEmpty() ? c.header("deviceId")
                : !c.param("androidId").isEmpty() ? c.param("androidId") : c.param("mac");
        c.user = c.state.bind(device, c.param("id"), c.user);
        return userModel(c, c.user);
    }

    static Object stay(Call c) throws JSONException {
        User user = c.user();
        user.stayMs += c.params.optLong("ms");
        c.state.reports.add(new JSONObject().put("type", "stay").put("uid", user.id).put("ms", c.params.optLong("ms")));
        return new JSONObject().put("stay", user.stayMs);
    }

    static Object saveSensorsProperties(Call c) throws JSONException {
        c.user().sensors = new JSONObject(c.params.toString());
        return new JSONObject();
    }

    /** The app's own ads for one slot. */
    static Object adsList(Call c) throws JSONException {
        JSONArray ads = new JSONArray();
        JSONArray all = c.state.data.optJSONArray("selfAds");
        for (int i = 0; i < all.length(); i++) {
            JSONObject ad = all.getJSONObject(i);
            if (ad.optString("codeId").equals(c.param("codeId"))) {
                ads.put(new JSONObject(ad.toString()).put("id", i + 1));
            }
        }
        return new JSONObject().put("adsList", ads);
    }

    /** The newer version's package, when the caller's version name is older than the data file's. */
    static Object updateInfo(Call c) throws JSONException {
        JSONObject update = c.data("update");
        String latest = update.optString("versionName");
        if (compareVersions(c.param("versionName"), latest) >= 0) {
            return new JSONObject();
        }
        return new JSONObject().put("apk", c.server.url + "/files/apk/update-" + latest + ".apk")
                .put("versionName", latest).put("must", update.optInt("must")).put("content", update.optString("content")).put("ignore", 0);
    }

    // ---- user and WeChat

    static Object getUser(Call c) throws JSONException {
        return userModel(c, c.user());
    }

    static JSONObject userModel(Call c, User user) throws JSONException {
        boolean wechat = user.nickname != null;
        return new JSONObject().put("id", user.id).put("newMember", user.newMember)
                .put("time", BackendState.format(user.registerTime, "yyyy-MM-dd HH:mm:ss"))
                .put("bound", user.openId != null).put("tokenType", wechat ? 1 : 0)
                .put("accessToken", wechat ? user.headImgUrl : "").put("refreshToken", wechat ? user.nickname : "")
                .put("shareCode", user.inviteCode == null ? "" : user.inviteCode)
                .put("shareEnabled", c.data("share").optBoolean("enabled"));
    }

    static Object bindWechat(Call c) throws JSONException {
        User user = c.user();
        String openId = c.param("openId");
        if (openId.isEmpty()) {
            throw new Fail("缺少微信信息");
        }
        User owner = c.state.usersByOpenId.get(openId);
        if (owner != null && owner != user) {
            throw new Fail("该微信号已绑定，无需重复绑定");
        }
        user.openId = openId;
        user.unionId = c.param("unionId");
        user.nickname = c.param("nickname");
        user.headImgUrl = c.param("headImgUrl");
        c.state.usersByOpenId.put(openId, user);
        return new JSONObject().put("bound", true);
    }

    /** Binds another user's share code (their id) once; the inviter earns the invite reward. */
    static Object bindShareCode(Call c) throws JSONException {
        User user = c.user();
        User inviter = c.state.usersById.get(c.param("shareCode"));
        if (inviter == null) {
            throw new Fail("邀请码无效");
        }
        if (inviter == user) {
            throw new Fail("不能填写自己的邀请码");
        }
        if (user.inviteCode != null) {
            throw new Fail("已绑定过邀请码");
        }
        user.inviteCode = inviter.id;
        c.state.earn(inviter, c.data("share").optInt("inviteReward"));
        return new JSONObject().put("shareCode", inviter.id);
    }

    /** The WeChat user behind an auth code; each code works once, the same code gives the same user. */
    static Object wxUserInfo(Call c) throws JSONException {
        String code = c.param("code");
        if (code.isEmpty() || !c.state.usedWxCodes.add(code)) {
            throw new Fail(code.isEmpty() ? "授权码为空" : "授权码已使用");
        }
        // The openid is derived from the auth code alone, so each new code yields a new WeChat
        // user with new openid and unionid, unlike WeChat's OAuth, where every code that the same
        // account authorizes for the same app resolves to the same openid; the nickname and avatar
        // are derived from that openid, while the sex, province, city, country and language are
        // fixed values here.
        String openId = "o" + sha1(code).substring(0, 27);
        return new JSONObject().put("openid", openId).put("unionid", "u" + sha1(openId).substring(0, 27))
                .put("nickname", "微信用户" + openId.substring(24)).put("headimgurl", c.image(openId.hashCode()))
                .put("sex", 1).put("province", "广东").put("city", "深圳").put("country", "中国").put("language", "zh_CN");
    }

    // ---- config, check-in, user center

    /** The A/B config for the caller's channel. */
    static Object abTestConfig(Call c) throws JSONException {
        JSONObject abtest = c.data("abtest");
        JSONObject config = new JSONObject(abtest.getJSONObject("default").toString());
        JSONObject overrides = abtest.getJSONObject("byChannel").optJSONObject(c.header("channel"));
        for (java.util.Iterator<String> keys = overrides == null ? null : overrides.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, overrides.get(key));
        }
        return config;
    }

    /**
     * checkinKeepDays is today's day (1-7) of the check-in week, counted before today's check-in too;
     * ischeckin offers the normal check-in beside the red packet.
     */
    static Object checkinSetting(Call c) throws JSONException {
        User user = c.user();
        JSONObject checkin = c.data("checkin");
        JSONObject newcomer = c.data("newcomer");
        boolean checked = user.checkinDays.contains(BackendState.today());
        return new JSONObject().put("firstStatus", user.firstAwardTaken ? 2 : 1).put("firstTitle", newcomer.optString("title"))
                .put("firstReward", newcomer.optInt("reward")).put("firstCountdown", 0)
                .put("checkinIsOpen", true).put("ischeckin", checkin.optBoolean("normal")).put("checkinRemain", checked ? 0 : 1).put("checkinCountdown", 0)
                .put("checkinKeepDays", (c.state.checkinStreak(user) - (checked ? 1 : 0)) % 7 + 1).put("checkinTimes", user.checkinDays.size())
                .put("checkinCoinList", checkin.getJSONArray("coins")).put("isAutoEjectWindow", checkin.optBoolean("autoEjectWindow"))
                .put("isautocheckin", false).put("isAutoGetVideo", false).put("isDisplayRPBtn", true).put("countdown", 0)
                .put("checkinCloseAble", checkin.optInt("closeAble")).put("checkinFromGeneral", 0).put("npVideoType", 0)
                .put("noticeList", new JSONArray());
    }

    /** checkinType 0: the day's check-in, with a key for its double reward; 1: the check-in red packet after a video. */
    static Object checkin(Call c) throws JSONException {
        User user = c.user();
        JSONObject checkin = c.data("checkin");
        String today = BackendState.today();
        if (c.intParam("checkinType") == 1) {
            if (today.equals(user.checkinPacketDay)) {
                throw new Fail("今日签到红包已领取");
            }
            user.checkinPacketDay = today;
            c.state.addDaily(user, "video", 1);
            c.state.earn(user, checkin.optInt("packetCoin"));
            return new JSONObject().put("coin", checkin.optInt("packetCoin"));
        }
        if (!user.checkinDays.add(today)) {
            throw new Fail("今日已签到");
        }
        JSONArray coins = checkin.getJSONArray("coins");
        int coin = coins.getInt((c.state.checkinStreak(user) - 1) % coins.length());
        c.state.earn(user, coin);
        int multiple = checkin.optInt("multiple");
        String key = UUID.randomUUID().toString();
        user.multipleKeys.put(key, coin * (multiple - 1));
        return new JSONObject().put("coin", coin).put("mutiple", new JSONObject().put("mutiple", multiple).put("key", key));
    }

    /** Pays a check-in's double reward once, after its video. */
    static Object multipleDo(Call c) throws JSONException {
        User user = c.user();
        Integer extra = user.multipleKeys.remove(c.param("code"));
        if (extra == null) {
            throw new Fail("奖励已领取");
        }
        c.state.addDaily(user, "video", 1);
        c.state.earn(user, extra);
        return new JSONObject().put("coin", extra);
    }

    /** The user-center entries of each asked-for group ("flags", comma-separated). */
    static Object otherTabs(Call c) throws JSONException {
        JSONObject tabs = new JSONObject();
        for (String flag : c.param("flags").split(",")) {
            if (!flag.isEmpty()) {
                JSONArray list = c.data("otherTabs").optJSONArray(flag);
                tabs.put(flag, list == null ? new JSONArray() : list);
            }
        }
        return new JSONObject().put("tabs", tabs);
    }

    static Object summary(Call c) throws JSONException {
        c.state.reports.add(new JSONObject().put("type", "summary").put("uid", c.user().id)
                .put("statisticid", c.param("statisticid")).put("eventName", c.param("eventName")));
        return new JSONObject();
    }

    // ---- red packets and withdraw

    static Object firstAward(Call c) throws JSONException {
        User user = c.user();
        if (user.firstAwardTaken) {
            throw new Fail("新人红包已领取");
        }
        user.firstAwardTaken = true;
        return award(c, user, c.data("awards").optInt("first"));
    }

    static Object signAward(Call c) throws JSONException {
        User user = c.user();
        if (BackendState.today().equals(user.signAwardDay)) {
            throw new Fail("今日签到红包已领取");
        }
        user.signAwardDay = BackendState.today();
        c.state.addDaily(user, "video", 1);
        return award(c, user, c.data("awards").optInt("sign"));
    }

    /** The wallet's watch-video packet and the floating packet: a few a day, each after a video. */
    static Object dailyAward(Call c, String what) throws JSONException {
        User user = c.user();
        if (c.state.daily(user, what) >= c.data("awards").optInt(what + "PerDay")) {
            throw new Fail("今日次数已用完");
        }
        c.state.addDaily(user, what, 1);
        c.state.addDaily(user, "video", 1);
        return award(c, user, c.data("awards").optInt(what));
    }

    static JSONObject award(Call c, User user, int coin) throws JSONException {
        c.state.earn(user, coin);
        return new JSONObject().put("coin", coin);
    }

    static Object isShowFloat(Call c) throws JSONException {
        User user = c.user();
        JSONObject awards = c.data("awards");
        return new JSONObject().put("isShowFloatHongBao", c.state.daily(user, "float") < awards.optInt("floatPerDay"))
                .put("isShowMyWallet", c.state.daily(user, "wallet") < awards.optInt("walletPerDay"));
    }

    /** The tiers, each with whether today's videos reach it; todayVideoTime is the videos left today. */
    static Object withdrawList(Call c) throws JSONException {
        User user = c.user();
        int videos = c.state.daily(user, "video");
        JSONArray tiers = c.data("withdraw").getJSONArray("tiers");
        JSONArray list = new JSONArray();
        for (int i = 0; i < tiers.length(); i++) {
            JSONObject tier = tiers.getJSONObject(i);
            int missing = tier.optInt("viewCount") - videos;
            list.put(new JSONObject().put("coin", tier.getInt("coin"))
                    .put("status", tier.optBoolean("once") && user.withdrawnTiers.contains(tier.getInt("coin")) ? 1 : 0)
                    .put("isMeetViewCount", missing <= 0).put("message", missing <= 0 ? "" : "今日再看" + missing + "个视频即可提现"));
        }
        return new JSONObject().put("todayVideoTime", Math.max(0, c.data("awards").optInt("videosPerDay") - videos))
                .put("wechat", user.openId != null ? 1 : 0).put("list", list);
    }

    static Object withdrawDetail(Call c) throws JSONException {
        return new JSONObject().put("list", new JSONArray(c.user().withdraws));
    }

    static Object needVerification(Call c) throws JSONException {
        User user = c.user();
        return new JSONObject().put("isNeedVerificationCode",
                c.intParam("coin") >= c.data("withdraw").optInt("verifyFrom") && !user.captchaPassed);
    }

    /** A new four-digit captcha for the user, as an SVG data URI. */
    static Object verifyCode(Call c) throws JSONException {
        User user = c.user();
        user.captcha = String.format("%04d", new Random().nextInt(10000));
        String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='120' height='40'><rect width='120' height='40' fill='#EEEEEE'/>"
                + "<text x='18' y='29' font-size='26' fill='#333333'>" + user.captcha + "</text></svg>";
        return new JSONObject().put("base64", "data:image/svg+xml;base64,"
                + Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8)));
    }

    /** Checks the answer to the last captcha; each captcha gets one answer. */
    static Object verify(Call c) throws JSONException {
        User user = c.user();
        user.captchaPassed = user.captcha != null && user.captcha.equals(c.param("code"));
        user.captcha = null;
        return new JSONObject().put("ok", user.captchaPassed);
    }

    static Object withdraw(Call c) throws JSONException {
        User user = c.user();
        int coin = c.intParam("coin");
        JSONObject withdraw = c.data("withdraw");
        JSONObject tier = null;
        JSONArray tiers = withdraw.getJSONArray("tiers");
        for (int i = 0; i < tiers.length(); i++) {
            if (tiers.getJSONObject(i).getInt("coin") == coin) {
                tier = tiers.getJSONObject(i);
            }
        }
        if (tier == null) {
            throw new Fail("没有该提现档位");
        }
        if (user.openId == null) {
            throw new Fail("请先绑定微信");
        }
        if (tier.optBoolean("once") && user.withdrawnTiers.contains(coin)) {
            throw new Fail("该档位只能提现一次");
        }
        if (user.coin < coin) {
            throw new Fail("您账户金币余额不足");
        }
        if (c.state.daily(user, "video") < tier.optInt("viewCount")) {
            throw new Fail("今日观看视频次数不足");
        }
        if (coin >= withdraw.optInt("verifyFrom") && !user.captchaPassed) {
            throw new Fail("请先完成验证");
        }
        user.coin -= coin;
        user.captchaPassed = false;
        user.withdrawnTiers.add(coin);
        user.withdraws.add(0, new JSONObject().put("text", String.format("提现%.2f元", coin / 10000.0))
                .put("time", BackendState.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")).put("status", "已到账"));
        return new JSONObject().put("coin", user.coin);
    }

    // ---- call-show tab

    /** The labels and one page (pn, from 1) of a label's shows, with the caller's likes. */
    static Object showIndex(Call c) throws JSONException {
        JSONObject shows = c.data("shows");
        JSONArray labels = shows.getJSONArray("labels");
        int labelId = labels.getJSONObject(0).getInt("id");
        for (int i = 0; i < labels.length(); i++) {
            if (labels.getJSONObject(i).getInt("id") == c.intParam("labelid")) {
                labelId = c.intParam("labelid");
            }
        }
        int size = shows.getInt("pageSize");
        int from = (Math.max(1, c.intParam("pn")) - 1) * size;
        JSONArray all = shows.getJSONArray("shows");
        JSONArray page = new JSONArray();
        for (int i = 0, n = 0; i < all.length(); i++) {
            JSONObject show = all.getJSONObject(i);
            if (show.getInt("label") == labelId && n++ >= from && page.length() < size) {
                int id = show.getInt("id");
                page.put(new JSONObject().put("id", id).put("title", show.getString("title")).put("detailcover", c.image(id))
                        .put("star", star(c, id, show.getInt("likes"))));
            }
        }
        return new JSONObject().put("label", labels).put("show", page).put("isOpenDetail", shows.optBoolean("isOpenDetail"));
    }

    static Object likeToggle(Call c) throws JSONException {
        User user = c.user();
        int id = c.intParam("showid");
        JSONArray all = c.data("shows").getJSONArray("shows");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) {
                boolean liked = user.likes.add(id) || !user.likes.remove(id);
                c.state.likeDelta.merge(id, liked ? 1 : -1, Integer::sum);
                return star(c, id, all.getJSONObject(i).getInt("likes"));
            }
        }
        throw new Fail("来电秀不存在");
    }

    static JSONObject star(Call c, int id, int likes) throws JSONException {
        return new JSONObject().put("islike", c.user != null && c.user.likes.contains(id))
                .put("count", likes + c.state.likeDelta.getOrDefault(id, 0));
    }

    // ---- helpers

    static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Compares dotted version names by number ("1.10" > "1.9"); a missing name is oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : -1;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : -1;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
