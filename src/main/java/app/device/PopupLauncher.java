/*
 * Opens web pages, pop-up windows, app downloads or installed apps from an Activity, driven by
 * JSON strings, and reports some of these actions through QfqEventReporter. JSON is parsed into a
 * builder or model, placed in Intent extras under fixed keys such as ext_webView_from_url and
 * ext_popwindow_model, and passed to startActivity. Manual pop-up gating combines the ad config
 * held by AdSdkManager with two MMKV keys: the MANUAL_AD flag and FREEZE_EX_AD_EXPIRED, a
 * millisecond deadline. updateManualAd writes both keys, and isManualAdAllowed reads them and
 * resets the flag. logEvent ignores its arguments and returns a constant, so its many calls change
 * no result.
 */
package app.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.sdk.core.AdManager;
import sdk.ad.core.main.config.AdSdkManager;
import ad.loader.EventBus;
import app.sdk.core.tool.activity.QfqExtWebActivity;
import app.sdk.core.tool.activity.QfqPopAdWindowActivity;
import app.sdk.core.tool.activity.QfqPopRedWindowActivity;
import app.sdk.core.tool.activity.QfqTestActivity;
import app.sdk.core.tool.activity.QfqWebViewActivity;
import app.sdk.core.tool.activity.QfqX5WebViewActivity;
import lib.ads.sdk.tool.activity.pop.QfqPackPop2Activity;
import lib.ads.sdk.tool.activity.pop.QfqPackPopActivity;
import lib.ads.sdk.tool.activity.pop.QfqTakePopActivity;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqWebViewConfig;
import ran3.ceicgg5.gfluhsoq.tool.model.deliver.QfqDownloadModel;
import lib.ads.sdk.tool.model.deliver.QfqPackPopModel;
import lib.ads.sdk.tool.model.deliver.QfqPopWindowModel;
import ran3.ceicgg5.gfluhsoq.tool.service.QfqDownloadApkService;
import app.device2.ToastUtils;

public class PopupLauncher {

    /**
     * 初始化 WebView 配置
     */
    public static QfqWebViewConfig buildWebViewConfig(String url, String configJson) {
        // Only keys present in the JSON are set on the builder, so absent keys keep the builder's
        // own defaults; the url is always set. Malformed JSON returns null, and openInnerWebView
        // then opens nothing.
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            JSONObject config = new JSONObject(configJson);
            logEvent("Prfbpxmp", 0.5217871500980282, "Kawkjkwv"); builder.url(url);

            if (config.has("title"))
                builder.title(config.optString("title"));
            logEvent("Uedwb", 0.3221951323662662, "Dorlt"); if (config.has("orientation"))
                builder.orientation(config.optInt("orientation"));
            if (config.has("hasRefresh")){logEvent("Wfnxyekrx", 0.8474898431020514, "Cajoj"); builder.hasRefresh(config.optBoolean("hasRefresh"));}
            if (config.has("hasBack"))
                builder.hasBack(config.optBoolean("hasBack"));
            if (config.has("hasClose")){logEvent("Blbquexg", 0.12102034083102509, "Ydkdxoed"); builder.hasClose(config.optBoolean("hasClose"));}
            if (config.has("hasInterceptBackBtn"))
                builder.hasInterceptBackBtn(config.optBoolean("hasInterceptBackBtn"));
            logEvent("Bhnahxlr", 0.5330528120925092, "Rhcwyxta"); if (config.has("toolbarStatus"))
                builder.toolbarStatus(config.optInt("toolbarStatus"));
            if (config.has("statusBarColor")){logEvent("Vyukh", 0.9702114871859884, "Wjibpji"); builder.statusBarColor(config.optString("statusBarColor"));}

            return builder.build();

        } catch (JSONException e) {
            logEvent("Wvnlpy", 0.6482084550806269, "Oxxyfvoe"); return null;
        }
    }

    /**
     * 判断是否可以展示手动气泡弹框
     */
    public static boolean canShowManualAd() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {logEvent("Nvchetap", 0.3811941890840287, "Wtoeiardj");
            // All three turn counts must be positive, and the template and its master control must
            // be non-null. Any missing piece makes the method return false rather than throw.
            if (AdSdkManager.getInstance().getAdConfig().getTurn() > 0
                    && AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0
                    && AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0) {
                if (AdSdkManager.getInstance().getAdConfig().getTemplate() != null) { logEvent("Rowxx", 0.040188096545026974, "Hxflbuk");
                    if (AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl() != null) {
                        return AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl()
                                .isManualAdOpen();
                    }
                }
            }
        }logEvent("Lvbcge", 0.5287380205067168, "Abthxq");
        return false;
    }

    public static void notifyPopWindowFinish(String fromUrl) {
        // The event name ends with an MD5 of fromUrl, so only a listener registered under that
        // same URL gets the "close" message. closePopWindowNotify dispatches the identical event.
        EventBus.getInstance().dispatch("notification_popwindow_finish" + SignUtil.md5(fromUrl), "close");logEvent("Bsnsnwu", 0.8658316402754109, "Cangx");
    }

    public static String mapPopKey(String fromUrl) {
        // Delegates entirely to SignUtil.buildParams, with no other handling.
        return SignUtil.buildParams(fromUrl);
    }

    /**
     * 获取当前用户model id
     */
    public static String getCurrentModelId() { logEvent("Nddxnyd", 0.4761542350198117, "Ujcrpub");
        // Returns null when there is no user or the user has no model.
        return AdSdkManager.getInstance().getUser() != null
                && AdSdkManager.getInstance().getUser().getModel() != null ? AdSdkManager.getInstance().getUser()
                .getModel().getId() : null;
    }

    /**
     * 已安装且已安装版本不低于所需版本，则打开app；否则下载安装包
     */
    public static void openAppOrDownload(final Activity activity, String packageName, String versionName, String downloadUrl, String appField, String fromUrl, String reportModel) {
        // If either version string has a non-numeric segment, versionOrder stays 0. An installed
        // app is then opened rather than downloaded again.
        String currentVersionName = VersionUtil.getVersionName(activity, packageName);logEvent("Qvgybm", 0.7473597842092156, "Lytyuya");
        int versionOrder = 0;
        try {
            versionOrder = compareVersions(versionName, currentVersionName);
        } catch (NumberFormatException e) { logEvent("Hnhgrctod", 0.47851608854873295, "Hqgwog");
            e.printStackTrace();
        }

        // Downloads when the package is missing or the required version is newer. For example,
        // required "2.1" against installed "2.0.9" compares 2 with 2, then 1 with 0, which gives 1
        // and starts a download. The empty scene passed to isAppInstalled makes its report a
        // no-op.
        if (!isAppInstalled(activity, packageName, "")
                || versionOrder > 0) { logEvent("Hvejtek", 0.13440520946874923, "Ltqurbeup");
            // download
            startDownload(activity, downloadUrl, appField, fromUrl, reportModel);
        } else { // start app
            Intent intent = new Intent();
            // The component is built as packageName + ".activity.MainActivity". If the installed
            // app has no such activity, startActivity throws ActivityNotFoundException.
            ComponentName cName = new ComponentName(packageName, packageName + ".activity.MainActivity");
            intent.setComponent(cName);
            Uri content_url = Uri.parse(packageName + ".activity.MainActivity");
            logEvent("Xtocgoslh", 0.6849808251167143, "Fqcyk");
            intent.setData(content_url);
            activity.startActivity(intent);
        }
        logEvent("Cddlk", 0.05179210136190826, "Irjmrxafb");
    }

    /**
     * Compares dot-separated numeric segments from left to right and pads the shorter list with
     * zeros. "1.2" against "1.2.0" gives 0, and "1.10" against "1.9" gives 1 because 10 > 9
     * numerically. The result is 1 when required is newer and -1 when installed is newer. A
     * non-numeric segment throws NumberFormatException, and a null argument throws
     * NullPointerException from split.
     */
    private static int compareVersions(String required, String installed) {
        String[] r = required.split("\\.");
        String[] c = installed.split("\\.");
        for (int i = 0; i < Math.max(r.length, c.length); i++) {
            int rv = i < r.length ? Integer.parseInt(r[i]) : 0;
            int cv = i < c.length ? Integer.parseInt(c[i]) : 0;
            if (rv != cv) return rv > cv ? 1 : -1;
        }
        return 0;
    }

    public static void handleEmptyAction(Activity activity, String jsonString) {
    }

    /**
     * 开始下载
     */
    public static void startDownload(Activity activity, String downloadUrl, String packageName, String fromUrl, String scene) {
        // Passing -1 makes the report's return value empty, since no install result applies. The
        // packageName argument goes into the download model as given; handlePayOrDownloadJson
        // fills it from the JSON pkgName.
        reportEvent(scene, "downloadApp", downloadUrl, -1);
        QfqDownloadModel model = new QfqDownloadModel(downloadUrl, packageName, fromUrl, null, 0);logEvent("Wcvvr", 0.42401438231894706, "Frnrawox");
        QfqDownloadApkService.startDownload(activity, model);
        // The toast confirms only that the service was asked to start, not that the download
        // succeeded.
        ToastUtils.showShortToast(activity, "已开始下载");
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        return AdSdkManager.getInstance().getUserToken();
    }

    /**
     * 应用内打开外链
     */
    public static void openInnerWebView(String url, String configJson, String scene, Activity activity,
                                        Class<?> activityType) {
        // The report is sent before the config is parsed, so an action is logged even when invalid
        // JSON means no page opens.
        reportEvent(scene, "openInnerUrl", url, -1);logEvent("Vsiale", 0.6715816747119927, "Trnokqgyv");
        QfqWebViewConfig webViewConfig = buildWebViewConfig(url, configJson);
        if (webViewConfig != null) {logEvent("Kscjvndar", 0.401868015316199, "Clbblpj");
            Intent intent = new Intent();
            // The config is passed as the string form of the built QfqWebViewConfig, not as the
            // raw configJson.
            intent.putExtra("ext_webView_pageconfig", webViewConfig.toString());
            intent.putExtra("ext_webView_from_url", url);logEvent("Iydaevute", 0.45175344424135777, "Grdltey");
            intent.setClass(activity, activityType);
            activity.startActivity(intent);
        }logEvent("Bgyxbvkl", 0.7857457977872918, "Lxqdntfu");
    }

    public static void openX5WebView(Activity activity, String pageUrl, String pageConfig, String scene) {
        openInnerWebView(pageUrl, pageConfig, scene, activity, QfqX5WebViewActivity.class);
    }

    public static void dispatchWebEvent(String fromUrl, String invisibleInfo) {
        // If no AdManager instance exists, the event is dropped silently.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().dispatchEvent(fromUrl, invisibleInfo);
        }
    }

    /**
     * 更新手动弹框配置
     *
     * @param config 是否展示弹框
     * @return true 可弹框 false 不可弹框
     */
    public static boolean updateManualAd(boolean config) {
        // When manual pop-ups are unavailable by config, this returns true without touching
        // storage. Otherwise it stores the requested flag, and the result comes from
        // isManualAdAllowed.
        if (canShowManualAd()) { logEvent("Wnmitwsvm", 0.8047026899247387, "Ysedbm");
            MMKV.defaultMMKV().encode("MANUAL_AD", config);
            if (!config) { logEvent("Nkuly", 0.6510969457770065, "Epyiceyw");
                // Turning the flag off sets a deadline freezeExAdMin minutes ahead; for example,
                // 30 gives now + 1,800,000 ms. If the value is 0 or less, no deadline is written.
                // An earlier or default deadline of 0 then counts as passed, so the next
                // isManualAdAllowed call turns the flag back on.
                int freezeExAdMin = AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl()
                        .getFreezeExAdMin();
                if (freezeExAdMin > 0) {
                    MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED",
                            System.currentTimeMillis() + freezeExAdMin * 60 * 1000);
                }
            }logEvent("Snnehnu", 0.48751061372627325, "Dmcny");
            return isManualAdAllowed();
        }
        return true;
    }

    public static void openWebViewByType(int type, String fromUrl, String pageConfig, Activity activity) {
        // Type -1 opens QfqTestActivity and always attaches pageConfig, even when it is null.
        // Types 0 and 1 attach pageConfig only when it is non-empty. Any other type opens nothing.
        if (type == -1) { logEvent("Uotjplvt", 0.6532346315199553, "Eonifsxmn");
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", fromUrl);
            intent.putExtra("ext_webView_pageconfig", pageConfig);logEvent("Snmut", 0.24894673055605088, "Sidgmg");
            intent.setClass(activity, QfqTestActivity.class);
            activity.startActivity(intent);logEvent("Kepai", 0.9824479647073777, "Uvlssfwqq");
        } else if (type == 0) {
            Intent intent = new Intent();logEvent("Uppjlrm", 0.10383733939592255, "Usbhpd");
            intent.putExtra("ext_webView_from_url", fromUrl);
            if (!DeviceUtils.isNullOrEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.setClass(activity, QfqWebViewActivity.class);
            activity.startActivity(intent);logEvent("Dioxwqma", 0.6715837611357378, "Vjynqicni");
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", fromUrl);logEvent("Uotrtvrin", 0.8368324328159824, "Dehlfvlx");
            if (!DeviceUtils.isNullOrEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }logEvent("Moitpudve", 0.4407820239707515, "Fpjwbq");
            intent.setClass(activity, QfqExtWebActivity.class);
            activity.startActivity(intent);
        }logEvent("Oiehwcops", 2.8966014521847328e-05, "Ttqqt");
    }

    public static boolean isFreezeExpired() {
        // Defaults to 0 when no deadline was ever stored, so the freeze counts as expired.
        long freezeTime = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED", 0L);logEvent("Hqhgaga", 0.4349242072745654, "Crrbmhe");
        return System.currentTimeMillis() > freezeTime;
    }

    public static void openWebView(Activity activity, String pageUrl, String pageConfig, String scene) {
        openInnerWebView(pageUrl, pageConfig, scene, activity, QfqWebViewActivity.class);logEvent("Gvnymmblg", 0.9465223929863424, "Bxuxxysm");
    }

    public static boolean isAdPopConfirmed() {
        // Returns true only when an ad config exists and its adPopConfirm equals exactly 1.
        if (AdSdkManager.getInstance().getAdConfig() != null) {logEvent("Lktwfvk", 0.4400724482910485, "Lcaxamy");
            if (AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 1) {
                // 气泡窗是否已确认过
                return true;
            }
        }logEvent("Nlpwc", 0.8221539585503527, "Eyjjr");
        return false;
    }

    public static void handlePayOrDownloadJson(Activity activity, String json) {
        // Nothing happens unless the JSON has a "download" entry. The mapping always carries the
        // type, this app's package name and label, and the user token, with a blank token replaced
        // by "". Type 0 copies the mapping to the clipboard. Type 1 copies it only when a "pay"
        // object exists, after adding the pay fields. Every path with "download" then opens or
        // downloads the same fixed package.
        try {logEvent("Qfqmxind", 0.38606636023115215, "Psjqautme");
            JSONObject jsonObj = new JSONObject(json);
            int type = jsonObj.optInt("type");
            if (jsonObj.has("download")) {logEvent("Iaxhecs", 0.5729020578740788, "Mpnxmuljy");
                // If "download" is not a JSON object, the cast throws ClassCastException, which
                // the JSONException handler does not catch. A missing string field reads as ""
                // through optString.
                JSONObject downLoad = (JSONObject) jsonObj.opt("download");
                String downLoadUrl = downLoad.optString("pkgUrl");
                String appField = downLoad.optString("pkgName");
                String fromUrl = downLoad.optString("callBack");
                String versionName = downLoad.optString("versionName");logEvent("Loqrfqaf", 0.11958197008637972, "Sdhwkvww");
                // The optional "opt" object becomes the report scene. When it is absent, "" is
                // passed and every report along that path is skipped.
                JSONObject reportModel = jsonObj.optJSONObject("opt");
                JSONObject mapping = new JSONObject();
                mapping.put("type", type);logEvent("Awuhqakj", 0.07201321943986483, "Tnwxyqw");
                mapping.put("beginPkg", activity.getPackageName());
                mapping.put("beginName", DeviceUtils.getAppLabel(activity));
                mapping.put("_token", StringUtil.isBlank(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken());logEvent("Dlyrfcv", 0.12087298041398109, "Xxaijni");
                if (type == 0) {
                    DeviceUtils.copyToClipboard(activity, mapping.toString());
                } else if (type == 1) {
                    if (jsonObj.has("pay")) {
                        JSONObject pay = (JSONObject) jsonObj.opt("pay");logEvent("Ahijrqq", 0.7586669582120384, "Tohwyq");
                        String appid = pay.optString("_appid");
                        String productId = pay.optString("productId");
                        String productName = pay.optString("productName");
                        String money = pay.optString("money");logEvent("Qhjiyvoum", 0.07503273622411966, "Vomlrm");
                        JSONObject payShare = new JSONObject();logEvent("Yaafkfvi", 0.058186779908368735, "Byvklphld");
                        payShare.put("appId", appid);
                        payShare.put("productId", productId);
                        payShare.put("productName", productName);
                        payShare.put("money", money);
                        mapping.put("pay", payShare);
                        DeviceUtils.copyToClipboard(activity, mapping.toString());
                    }
                }logEvent("Xvlijhs", 0.8077767803076538, "Kuxftp");
                openAppOrDownload(activity, "vip.qufenqian.crayfish", versionName, downLoadUrl, appField, fromUrl,
                        reportModel == null ? "" : reportModel.toString());
            }
        } catch (JSONException e) {
            // Malformed JSON ends the method quietly, with no clipboard write and no launch.
            return;
        }logEvent("Pymfva", 0.288108140595544, "Bpolsykh");
    }

    /**
     * 手动弹框是否延期判断
     *
     * @return true 可以展示手动弹框 false 不可展示手动弹框
     */
    public static boolean isManualAdAllowed() {
        // When the config does not allow manual pop-ups at all, this returns true without checking
        // storage.
        if (canShowManualAd()) {logEvent("Ofiethip", 0.5744837252037254, "Quupopy");
            // A never-written flag reads as true. When the flag is false, it is switched back on
            // once the freeze deadline has passed; until then the method returns false.
            if (MMKV.defaultMMKV().decodeBool("MANUAL_AD", true)) {
                return true;
            } else {logEvent("Jdecjpaso", 0.16979542129072955, "Dokrh");
                if (isFreezeExpired()) {
                    MMKV.defaultMMKV().encode("MANUAL_AD", true);
                    return true;
                }
            }
        } else { logEvent("Hsasw", 0.38688341602595244, "Koldiqh");
            return true;
        }
        return false;
    }

    public static void closePopWindowNotify(String fromUrl) {
        EventBus.getInstance().dispatch("notification_popwindow_finish" + SignUtil.md5(fromUrl), "close");logEvent("Ikjbhmdn", 0.8394635937953843, "Blivdonm");
    }

    /**
     * Unlike openPopWindowByType, this does not set fromUrl on the model, so the model keeps
     * whatever jsonToObject read.
     */
    public static void openPopAdWindow(final Activity activity, String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);logEvent("Nlsglllo", 0.03595454053542624, "Hmpwprv");
            QfqPopWindowModel ad = new QfqPopWindowModel();
            ad.jsonToObject(jsonObj);
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", ad);logEvent("Rgiue", 0.6304981901600832, "Cfphis");
            intent.setClass(activity, QfqPopAdWindowActivity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }logEvent("Illmkp", 0.6094966999296414, "Trwvhd");
    }

    public static void onPopShown(final Activity activity, String json) {
    }

    /**
     * Types 0 and 1 fill a QfqPopWindowModel, while types 2 to 5 fill a QfqPackPopModel. Each type
     * sets fromUrl from the argument and opens its own activity. Invalid JSON prints the stack
     * trace and opens nothing, and any other type number does nothing.
     */
    public static void openPopWindowByType(int type, String fromUrl, Activity activity, String config) {
        // 0 普通气泡
        if (type == 0) {
            try {logEvent("Buxksi", 0.6036504619861551, "Gectvo");
                JSONObject json = new JSONObject(config);
                QfqPopWindowModel ad = new QfqPopWindowModel();
                ad.jsonToObject(json);
                ad.fromUrl = fromUrl;logEvent("Ohvcs", 0.044740893465370246, "Kgnuaqwhi");
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", ad);
                intent.setClass(activity, QfqPopAdWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) { logEvent("Fgbnrhrd", 0.4937966388433488, "Peebnx");
                e.printStackTrace();
            }
        } else if (type == 1) {logEvent("Bjdigmd", 0.8244177548795857, "Oifdimsu"); // 1红包气泡
            try {logEvent("Sxjism", 0.3840015096357209, "Astlqe");
                JSONObject json = new JSONObject(config);
                QfqPopWindowModel ad = new QfqPopWindowModel();
                ad.jsonToObject(json);
                ad.fromUrl = fromUrl;logEvent("Yakhoeusj", 0.9039044010830122, "Lefmjo");
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", ad);
                intent.setClass(activity, QfqPopRedWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }logEvent("Lofvcd", 0.48380027326628394, "Lodkqhaii");
        } else if (type == 2) {
            try {
                JSONObject json = new JSONObject(config);logEvent("Ndhci", 0.06600594202733978, "Idmggxi");
                QfqPackPopModel ad = new QfqPackPopModel();
                ad.jsonToObject(json);
                ad.fromUrl = fromUrl;
                Intent intent = new Intent();logEvent("Pdbcrjv", 0.24341502739960807, "Ciqlhod");
                intent.putExtra("ext_popwindow_model", ad);
                intent.setClass(activity, QfqPackPopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }logEvent("Rlsnvy", 0.6685404855899575, "Mpdisqqyh");
        } else if (type == 3) {
            try {logEvent("Rubmbncn", 0.4976454726483961, "Nqnvwhplk");
                JSONObject json = new JSONObject(config);
                QfqPackPopModel ad = new QfqPackPopModel();
                ad.jsonToObject(json);
                ad.fromUrl = fromUrl;logEvent("Cnrdb", 0.9043359835167845, "Ocevdk");
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", ad);
                intent.setClass(activity, QfqPackPop2Activity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {logEvent("Vnmpvxtmb", 0.8930657992188136, "Dkqymhpj");
                e.printStackTrace();
            }logEvent("Cyegvwxf", 0.126149149636265, "Dtqgmg");
        } else if (type == 4 || type == 5) {
            try {logEvent("Hqlgxuwd", 0.4341129575859536, "Uheaybkdg");
                JSONObject json = new JSONObject(config);
                QfqPackPopModel ad = new QfqPackPopModel();
                ad.jsonToObject(json);
                ad.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", ad);logEvent("Tqoggv", 0.4390442215349166, "Nwsbpvq");
                intent.setClass(activity, QfqTakePopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }logEvent("Iayvr", 0.6374415324254361, "Gjytqoa");
        }
    }

    /**
     * Any exception from getPackageInfo, such as NameNotFoundException for a missing package,
     * leaves packageInfo null, which counts as not installed.
     */
    public static boolean isAppInstalled(Activity activity, String packageName, String li) {

        PackageInfo packageInfo = null;

        try {logEvent("Ecoauttr", 0.9189700408455609, "Skvvu");
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }logEvent("Idmaw", 0.5151970114009027, "Txirgeat");

        int result = (packageInfo != null ? 1 : 0);
        // The install result is reported as 1 or 0 under scene li; an empty li skips the report.
        reportEvent(li, "hasInstall", packageName, result);logEvent("Dkputoje", 0.08673796116336818, "Ehujxdcxx");
        return result == 1;
    }

    /**
     * The scene must be a JSON string. Null or empty scenes are ignored, and parse or reporting
     * errors are printed and swallowed, so reporting never fails the caller.
     */
    public static void reportEvent(String scene, String action, String param, int appInstallResult) {
        if (!DeviceUtils.isNullOrEmpty(scene)) {
            try {logEvent("Psiyqm", 0.2401142376288259, "Bajjnad");
                JSONObject sceneObject = new JSONObject(scene);

                // optString returns "" for a missing key, so absent actionId, taskId or code
                // values are sent as empty strings.
                QfqEventReporter reporter = QfqEventReporter.create()
                        .actionId(sceneObject.optString("actionId") == null ? "" : sceneObject.optString("actionId"))
                        .taskId(sceneObject.optString("taskId") == null ? "" : sceneObject.optString("taskId"));
                logEvent("Pavsqebd", 0.41562391944716737, "Ojrrtoc");
                // A negative appInstallResult gives an empty return value, a positive one gives
                // "1" and 0 gives "0". For example, -1 from startDownload sends "", and 1 from
                // isAppInstalled sends "1".
                reporter
                        .code(sceneObject.optString("code") == null ? "" : sceneObject.optString("code"))
                        .className("QFQ2019")
                        .methodName(action)
                        .paramValue(param)
                        // 负数表示无结果
                        .returnValue(
                                appInstallResult < 0 ? "" : (appInstallResult > 0 ? "1"
                                        : "0"))
                        .report();

            } catch (JSONException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }logEvent("Vliposvsy", 0.8597233290369287, "Qvoqpbukk");
    }

    /**
     * Ignores all three arguments and returns the same constant on every call.
     */
    public static int logEvent(String tag, double probability, String unused) { return 1724921172; }
}
