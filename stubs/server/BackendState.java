// Stands in for the app's backend: the state of server.BackendServer, built only from the requests
// it has served and from the data file backend-data.json.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Everything the stand-in remembers: users by device id, token, user id (= share code) and WeChat
 * openid, with their coins, check-ins, red packets, withdrawals, captcha, likes and daily counts;
 * each device's first channel, used WeChat codes, extra likes per show and every report received.
 */
public class BackendState {

    public final JSONObject data;

    public final Map<String, User> usersByDevice = new HashMap<>();
    public final Map<String, User> usersByToken = new HashMap<>();
    public final Map<String, User> usersById = new HashMap<>();
    public final Map<String, User> usersByOpenId = new HashMap<>();
    public final Map<String, String> firstChannelByDevice = new HashMap<>();
    public final Set<String> usedWxCodes = new HashSet<>();
    public final Map<Integer, Integer> likeDelta = new HashMap<>();
    /** Event reports, init reports, summaries and stay reports, in arrival order. */
    public final List<JSONObject> reports = new ArrayList<>();
    public int nextUserId = 100001;

    public BackendState(JSONObject data) {
        this.data = data;
    }

    public static class User {
        public final String id;
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final long registerTime = System.currentTimeMillis();
        /** True only in the answer to the bind that created the user. */
        public boolean newMember;
        public String openId;
        public String unionId;
        public String nickname;
        public String headImgUrl;
        /** The share code this user bound (the inviter's id). */
        public String inviteCode;
        public int coin;
        public final Set<String> checkinDays = new TreeSet<>();
        public String checkinPacketDay;
        public String signAwardDay;
        public boolean firstAwardTaken;
        /** Key of a check-in's double reward → the extra coins it pays once. */
        public final Map<String, Integer> multipleKeys = new HashMap<>();
        /** "what:yyyy-MM-dd" → count (videos, wallet and float packets, coins earned). */
        public final Map<String, Integer> daily = new HashMap<>();
        public final List<JSONObject> withdraws = new ArrayList<>();
        public final Set<Integer> withdrawnTiers = new HashSet<>();
        public String captcha;
        public boolean captchaPassed;
        public final Set<Integer> likes = new HashSet<>();
        public long stayMs;
        public JSONObject sensors;

        User(String id) {
            this.id = id;
        }
    }

    /**
     * The user of this WeChat openid when one is given, else of this device, else the one whose
     * token the request carries; a new one when none is known. The openid is attached to a user
     * that has none.
     */
    public User bind(String device, String openId, User current) {
        User user = openId.isEmpty() ? null : usersByOpenId.get(openId);
        if (user == null && !device.isEmpty()) {
            user = usersByDevice.get(device);
        }
        if (user == null) {
            user = current;
        }
        boolean created = user == null;
        if (created) {
            user = new User(String.valueOf(nextUserId++));
            usersByToken.put(user.token, user);
            usersById.put(user.id, user);
        }
        user.newMember = created;
        if (!device.isEmpty()) {
            usersByDevice.put(device, user);
        }
        if (!openId.isEmpty() && user.openId == null) {
            user.openId = openId;
            usersByOpenId.put(openId, user);
        }
        return user;
    }

    public int daily(User user, String what) {
        Integer count = user.daily.get(what + ":" + today());
        return count == null ? 0 : count;
    }

    public void addDaily(User user, String what, int n) {
        user.daily.put(what + ":" + today(), daily(user, what) + n);
    }

    public void earn(User user, int coin) {
        user.coin += coin;
        addDaily(user, "coin", coin);
    }

    /** Days checked in in a row, up to today (or yesterday while today is still open). */
    public int checkinStreak(User user) {
        long day = System.currentTimeMillis();
        if (!user.checkinDays.contains(format(day, "yyyy-MM-dd"))) {
            day -= 86400000L;
        }
        int streak = 0;
        while (user.checkinDays.contains(format(day, "yyyy-MM-dd"))) {
            streak++;
            day -= 86400000L;
        }
        return streak;
    }

    public static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
