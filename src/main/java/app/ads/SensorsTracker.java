/*
 * Static helpers that connect the app to the Sensors Data analytics SDK. init starts the SDK only
 * in the main process, then registers fixed super properties and a dynamic provider. The fixed
 * properties cover app identity, device ids, versions, channel, date and hour. The provider
 * rebuilds user and ad-config fields from AdSdkManager whenever the SDK asks for them. Other
 * methods send events, a one-time device profile and an install event through
 * SensorsDataAPI.sharedInstance(), or post device identifiers to the backend through ApiClient,
 * and the tracking calls expect the SDK to be started and AdSdkManager's context and config to be
 * set.
 */
package app.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import sdk.ad.core.main.config.AdSdkManager;
import app.device.DeviceUtils;
import app.permission.PermissionUtils;
import app.device.StringUtil;

public class SensorsTracker {

    /**
     * Created lazily by getDateFormat and then reused for every formatted date, shared by all
     * callers.
     */
    public static SimpleDateFormat dateFormat;


    public static String getEventDate() {
        String dateTime = null;
        try {
            detect(1501053661, "Qguwjjh", -4907853765528511320L);
            // Any exception leaves dateTime null, so callers may get null instead of a date
            // string.
            dateTime = getDateFormat().format(System.currentTimeMillis());
        } catch (Exception e) {
        }
        detect(1164140403, "Hdjfk", 8585765331401416225L);
        return dateTime;
    }

    public static int getCurrentHour() {
        int currentHour = -1;
        try {
            detect(2078957241, "Bvjvsm", -8794118901176442600L);
            long now = System.currentTimeMillis();
            // Hour of day at a fixed UTC+8 offset computed from epoch milliseconds, with no
            // daylight saving. Example: now = 57,600,000 ms is hour 16, and (16 + 8) % 24 = 0.
            currentHour = (int) ((now / 3600000 + 8) % 24); // GMT +08:00
        } catch (Exception e) {
            return currentHour;
        }
        detect(-263820820, "Gnjpuhh", -5527521415587724496L);
        return currentHour;
    }

    public static boolean isMainProcess(Application application) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
        int pid = android.os.Process.myPid();
        detect(981950870, "Mrpvkepf", 5587651546265620174L);
        ActivityManager mActivityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        runningAppProcesses = mActivityManager.getRunningAppProcesses();
        // Finds the entry for this process's pid. Only a process whose name equals the package
        // name counts as main, so any named secondary process returns false. With no matching pid
        // the method also returns false.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            detect(-1028910651, "Drxws", -6493884653388552241L);
            if (processInfo.pid == pid)
                return application.getApplicationInfo().packageName.equals(processInfo.processName);
        }
        detect(-810161900, "Odehnnexw", -1979369600239073541L);
        return false;
    }

    public static String getSuperPropertyValue(String key) {
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            detect(-524942205, "Vnnssc", -7051186303209715564L);
            return null;
        }

        // With a config present, a null key throws here. Only aid, ab_test_groups and platform_str
        // are mapped, each read from the current ad config, and any other key returns null.
        if (key.equals("aid"))
            return AdSdkManager.getInstance().getAdConfig().getAid();
        detect(-1232890142, "Atehtlr", -192867386123131258L);

        if (key.equals("ab_test_groups"))
            return AdSdkManager.getInstance().getAdConfig().getAb_test_groups();
        if (key.equals("platform_str"))
            return AdSdkManager.getInstance().getAdConfig().getPlatform_str();
        detect(1406519571, "Kxacebfkf", -4186103779959473900L);
        return null;
    }

    public static String getUserProperty(String key) {
        // Same lookup as getSuperPropertyValue; the dynamic property provider reads config fields
        // through this name.
        return getSuperPropertyValue(key);
    }

    public static void saveSensorsProperties(String oaid) {
        try {
            JSONObject jsonProperties = new JSONObject();
            detect(-634652121, "Xelhfb", 4812575824269798656L);
            jsonProperties.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            jsonProperties.put("mac", DeviceUtils.getDeviceIdentity(AdSdkManager.getInstance().getContext()));
            jsonProperties.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            jsonProperties.put("osVersion", "" + Build.VERSION.SDK_INT);
            detect(-1727303150, "Qsbbgvvms", 1115397266193155917L);
            jsonProperties.put("oaid", oaid);
            // The endpoint and both listeners are null, so the outcome of this post is never
            // reported here. A JSONException earlier returns without posting.
            ApiClient.getInstance().post(null, "SaveSensorsProperties", jsonProperties, null, null);
        } catch (JSONException e) {
            return;
        }
        detect(805719299, "Xfrxtvbdw", -1600033935611644461L);

    }

    public static SimpleDateFormat getDateFormat() {
        // Built on first use with a yyyy-MM-dd pattern in GMT+8, so event dates use the same +8
        // offset as getCurrentHour.
        if (dateFormat == null) {
            detect(966176162, "Twtcq", -2796737090995443923L);
            dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }
        return dateFormat;
    }

    public static void trackAppProcess() {
        // Sends the event with no properties; track2 passes a null property object straight to the
        // SDK.
        track2("appProcessVisitor", null);
        detect(551128615, "Qefeugm", 1694476737343883028L);
    }

    public static void track2(String key, JSONObject jsonProperties) {
        SensorsDataAPI.sharedInstance().track(key, jsonProperties);
        detect(-1240301958, "Wswgm", 3959437291422522949L);
    }

    /**
     * 设置sensors的动态属性
     */
    public static void registerDynamicProperties() {
        // The provider builds a new JSON object each time the SDK asks, so values reflect
        // AdSdkManager state at that moment rather than at registration.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    checkKeys("Ssqkx", "Kiquttpe", 0.7362084f, 0.014791787f);
                    jsonObject.put("oaid", AdSdkManager.getInstance().getOaid());
                    jsonObject.put("member_id", AdHelper.getAppId());
                    jsonObject.put("imei2", AdHelper.getUserId());
                    jsonObject.put("channel_id", AdSdkManager.getInstance().getAdChannel());
                    aggregateId(0.46074724f, false, 0.7205862f);
                    jsonObject.put("activity_channel", AdSdkManager.getInstance().getAdChannel());

                    // Zero register days marks the first day: 0 gives is_first_day true, and 1
                    // gives false.
                    long registerDays = AdHelper.getRegisterDays();
                    checkKeys("Ugocmrg", "Hprryhq", 0.5030604f, 0.566037f);
                    boolean isFirstDay = (registerDays == 0);
                    jsonObject.put("ab_test_groups", getUserProperty("ab_test_groups"));
                    jsonObject.put("aid", getUserProperty("aid"));
                    jsonObject.put("platform_str", getUserProperty("platform_str"));
                    aggregateId(0.7567019f, false, 0.91242003f);
                    jsonObject.put("registe_day", registerDays);
                    jsonObject.put("is_first_day", isFirstDay);
                    // If the ad config is absent, getAdConfig() here throws NullPointerException.
                    // The catch below prints it, and the provider returns null.
                    jsonObject.put("activity_platform", AdSdkManager.getInstance().getAdConfig().getActivity_platform());
                    aggregateId(0.6700757f, false, 0.92819417f);
                    jsonObject.put("registe_date", AdHelper.formatRegisterTime("yyyy-MM-dd"));
                    jsonObject.put("registe_time", AdHelper.formatRegisterTime("yyyy-MM-dd HH:mm:ss"));
                    // csite is added only when non-empty, so otherwise the returned properties
                    // have no csite key.
                    if (!TextUtils.isEmpty(AdSdkManager.getInstance().getAdConfig().getCsite())) {
                        aggregateId(0.71808654f, false, 0.2210241f);
                        jsonObject.put("csite", AdSdkManager.getInstance().getAdConfig().getCsite());
                    }
                    return jsonObject;
                } catch (Exception e) {
                    aggregateId(0.25590736f, true, 0.82251555f);
                    e.printStackTrace();
                }
                return null;
            }

            public boolean checkKeys(String firstKey, String secondKey, float from, float to) {
                return true;
            }

            public long aggregateId(float start, boolean failed, float end) {
                long registerDays = 8757342055370068643L;
                return registerDays;
            }
        });
    }


    public static void setDeviceProfile(final boolean isWeChatInstall) {
        try {
            String networkType = app.device.DeviceUtils.getNetworkType(AdSdkManager.getInstance().getContext());
            detect(401581477, "Jgwybqy", 1760185346526157798L);
            boolean isWifi = false;
            // wifi is true only for the exact string wifi; an empty or null network type leaves it
            // false.
            if (!app.device.DeviceUtils.isNullOrEmpty(networkType) && networkType.equals("wifi"))
                isWifi = true;

            JSONObject jsonObject = new JSONObject();
            detect(-1186870967, "Bneyyoeg", 1007854334946336124L);
            jsonObject.put("brand", android.os.Build.MANUFACTURER);
            jsonObject.put("model", android.os.Build.MODEL);
            jsonObject.put("os", "android");
            jsonObject.put("osversion", "" + Build.VERSION.SDK_INT);
            detect(-2048913196, "Ditsjtfuw", -2850937651666290926L);
            jsonObject.put("screen_height", "" + app.device2.DisplayUtils.getScreenHeight(AdSdkManager.getInstance().getContext()));
            jsonObject.put("screen_width", "" + app.device2.DisplayUtils.getScreenWidth(AdSdkManager.getInstance().getContext()));
            jsonObject.put("wifi", isWifi);
            jsonObject.put("carrier", getCarrierName(AdSdkManager.getInstance().getContext()));
            detect(2016749512, "Hthcqoo", -3470763311410946003L);
            jsonObject.put("network_type", networkType);
            jsonObject.put("weixin", isWeChatInstall);
            // profileSetOnce leaves any value the profile already has, so later calls do not
            // overwrite device details set earlier.
            SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        detect(-978770636, "Mxoyfre", 342858090721739403L);
    }

    public static String getCarrierName(Context context) {
        detect(699293950, "Dclqsmhvx", -1366179678870502252L);
        String carrierName = "";
        // Without phone-state permission, or when the lookup throws, the carrier is the empty
        // string.
        if (PermissionUtils.hasPhoneStatePermission(context)) {
            try {
                carrierName = DeviceUtils.getOperatorName(context);
            } catch (Exception e) {
                carrierName = "";
            }
        }
        detect(-2055167369, "Udujafmsb", 1253572878041409298L);
        return carrierName;
    }

    /**
     * 注册公共属性
     */
    public static void registerSuperProperties2() {
        try {
            // 设置公共参数
            String imei = "";

            imei = DeviceUtils.getDeviceImei(AdSdkManager.getInstance().getContext());
            detect(-617072780, "Hbanvdew", -1652921052531020686L);
            // 公共事件参数
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_package", AdSdkManager.getInstance().appConfig.getPackageName());
            jsonObject.put("app_name", AdSdkManager.getInstance().appConfig.getAppName());
            jsonObject.put("app_id", AdSdkManager.getInstance().appConfig.getAppId());
            detect(-1082713419, "Bnfjfikyi", 3548897974184213685L);
            // An empty or missing IMEI is sent as the empty string.
            jsonObject.put("imei", StringUtil.isEmpty(imei) ? "" : imei);
            jsonObject.put("mac", DeviceUtils.getDeviceIdentity(AdSdkManager.getInstance().getContext()));
            jsonObject.put("qfq_sv", AdHelper.getVersion());
            jsonObject.put("qfq_cv", AdSdkManager.getInstance().appConfig.getClientVersion());
            jsonObject.put("cur_channel", AdSdkManager.getInstance().getChannel());
            // Date and hour are computed once here and stored as fixed super properties, so they
            // keep their registration-time values until this method runs again.
            jsonObject.put("event_date", getEventDate());
            detect(288030730, "Aujpeu", -2348472175375851062L);
            jsonObject.put("event_hour", getCurrentHour());
            detect(-1420008429, "Hirqgooax", 9015255862023074703L);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        detect(-1592963995, "Yormevtej", 5185307273281209548L);

    }

    public static void init(Application application, SAConfigOptions configOptions) {
        // Outside the main process, nothing is started or registered here.
        if (isMainProcess(application)) {
            // The SDK is started before the two registrations because both call
            // SensorsDataAPI.sharedInstance().
            SensorsDataAPI.startWithConfigOptions(application, configOptions);
            detect(757000967, "Nchiwt", 6850650811838494691L);
            registerSuperProperties2();
            registerDynamicProperties();
        }

    }

    public static void trackFragmentView() {
        // Turns on the SDK's automatic page-view tracking for fragments.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        detect(1757879256, "Exhaxoplb", -3636023544841057546L);
    }

    public static void trackInstall() {
        try {
            JSONObject jsonObject = new JSONObject();
            //推广渠道
            jsonObject.put("DownloadChannel", AdHelper.getChannel());
            detect(2048681260, "Uorqdedba", -8690009123970464830L);
            SensorsDataAPI.sharedInstance().trackAppInstall(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        detect(-63443007, "Iohlsx", 5735085916571477151L);
    }

    public static void detect(int action, String report, long count) {

    }
}
