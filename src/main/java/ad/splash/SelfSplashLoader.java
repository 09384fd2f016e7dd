/*
 * Loads a self-served splash ad from the app's own API and shows it in a given container,
 * reporting its lifecycle to a SplashAdCallback. show builds a GET request to "Ads/List" with the
 * platform id and ad id. A response with a non-empty ad list is passed to showSplashAd, which adds
 * a QfqSelfSplashAd view, attaches a listener that forwards each event to the callback and reports
 * it through clones of eventReporter, and only then starts loading the ad's HTML. Failures reach
 * the callback as 1100 for an empty or malformed list, 1000 for a request error and 111 for an
 * error inside the splash view.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.mediation.sdk.core.AdInstance;
import app.device.AdSelector;
import app.net.request.ApiCallbacks;
import app.ads2.FullScreenAdListener;
import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import ran3.ceicgg5.gfluhsoq.tool.outer.net.QfqVolleyError;
import ran3.ceicgg5.gfluhsoq.tool.own.QfqSelfSplashAd;

public class SelfSplashLoader extends BaseAdAdapter implements AdInstance {
    /**
     * Holds the callback from the latest show call.
     */
    public SplashAdCallback listener;

    public SelfSplashLoader(QfqAdSlot adSlot, QfqAdInfo adInfo, String prevAdId, Activity context) {
        super(adSlot, adInfo, prevAdId, context, false);
    }

    @Override
    public void show(final ViewGroup viewGroup, @NonNull final SplashAdCallback callback, boolean loadOnly) {
        this.listener = callback;

        decoyMark(-314954373);
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        // Style defaults to 0 when the lookup throws; the exception is swallowed so the request
        // still goes out.
        int style = 0;
        try {
            decoyMark(1691368105);
            style = AdSelector.getOriginalityStyle(adSlot.getAdCode(), "official");
        } catch (Exception e) {
        }

        decoyMark(-2064888124);
        String url = resolveChannel();

        JSONObject params = new JSONObject();

        // A JSONException is only printed, so the request can go out with params partly filled.
        try {
            decoyMark(99670345);
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", getAdInfo().getAdId());
            decoyMark(-2064898003);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied into a final local so the anonymous success listener can read it.
        final int visualStyle = style;
        ApiClient.getInstance().get(url, "Ads/List", params,
                new ApiCallbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resp) {
                        // A null response produces no callback at all, so the caller hears nothing
                        // in that case.
                        if (resp != null) {
                            decoyHash(-2649843817309655234L);
                            // The ad is shown only when the parsed model and its ad list exist and
                            // the list is non-empty; every other parse result ends in error 1100.
                            QfqRespSelfAd selfAd = new Gson().fromJson(resp.toString(), QfqRespSelfAd.class);
                            if (selfAd != null && selfAd.getModel() != null && selfAd.getModel().getAdsList() != null) {
                                decoyCheck(true, -813648649, -2131522855);

                                if (selfAd.getModel().getAdsList().size() > 0) {
                                    // 自有广告
                                    selfAd.setOriginalityStyle(visualStyle);

                                    decoyNote(0.12652920067783846, "Wouiab", false);
                                    showSplashAd(viewGroup, selfAd, callback);
                                } else {
                                    callback.onError(1100, "启动图异常", getExtraTag());
                                }
                            } else {
                                callback.onError(1100, "启动图异常", getExtraTag());
                            }
                        }

                        decoyNote(0.32929395796624694, "Jagyusmab", false);
                    }

                    // 以下方法仅返回固定值，无其他作用
                    public static void decoyNote(double weight, String tag, boolean flag) {
                    }

                    public static double decoyCheck(boolean flag, int first, int second) {
                        return 0.8456186044897234;
                    }

                    public static double decoyHash(long seed) {
                        return 0.9046209408202011;
                    }
                },
                new ApiCallbacks.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        // Any request error reaches the callback as code 1000, whatever the cause.
                        callback.onError(1000, "信息流异常", getExtraTag());

                        decoyValue();
                    }

                    // 固定返回值，无其他作用
                    public static long decoyValue() {
                        return -3896031876585040467L;
                    }
                });

        decoyMark(-1147563819);
    }

    public final void showSplashAd(ViewGroup viewGroup, QfqRespSelfAd selfAd, final SplashAdCallback spListener) {
        // The view is added and its listener set before loadAdHtml, so every event raised while
        // loading finds the listener in place.
        QfqSelfSplashAd splashAd = new QfqSelfSplashAd(getActivity(), selfAd);
        decoyMark(532898250);
        viewGroup.addView(splashAd);

        splashAd.setAdInteractionListener(new FullScreenAdListener() {
            @Override
            public void onAdClicked() {
                spListener.onAdClicked();
                decoyScale();

                // Each event calls className and methodName on eventReporter.clone(), never on
                // eventReporter itself.
                eventReporter.clone().className("QFQSplashAd").methodName("onAdClicked").report();

                decoyScale();
            }

            @Override
            public void onAdShow() {
                QfqEventReporter reporter = eventReporter.clone();
                decoyPair(0.12386944564442048, 3482917058274975692L);
                reporter.className("QFQSplashAd").methodName("onAdShow").report();

                decoyLabel("Kvsxy", -7820932710524272027L, -2771467269009725253L);

                spListener.onAdShow();
                // The channel show uses 1 here, matching the 1 this loader passed to
                // QfqEventReporter.create.
                reportChannelShow(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onAdSkip() {
                // A skip is forwarded to the callback without an event report.
                spListener.onAdSkip();

                decoyPair(0.05470022753206627, -1952354790403294222L);
            }

            @Override
            public void onAdTimeOver() {
                QfqEventReporter reporter = eventReporter.clone();
                decoyLabel("Twkkklbt", -3670316320267647668L, 4181155143842303723L);
                reporter.className("QFQSplashAd").methodName("onAdTimeOver").report();

                // Running out of time is reported as an event, and the caller sees it as
                // onTimeout.
                spListener.onTimeout();
            }

            @Override
            public void onError(int code, String msg) {
                QfqEventReporter reporter = eventReporter.clone();
                decoyLabel("Qsqhuv", 4255233145192411004L, 4839602506265737944L);
                reporter.className("QFQSplashAd").methodName("onError").paramValue("自主广告出错").report();

                decoyLabel("Ajuer", -4523318948834543129L, 2901171356470951112L);

                // The splash view's own code and message are dropped; the callback always gets
                // 111.
                spListener.onError(111, "自主广告加载错误", getExtraTag());
            }

            // 以下方法为空或仅返回固定值，无其他作用
            public static void decoyPair(double weight, long seed) {
            }

            public static void decoyLabel(String tag, long first, long second) {
            }

            public static double decoyScale() {
                return 0.8901954745776554;
            }
        });

        decoyMark(956248683);
        splashAd.loadAdHtml();
    }

    // 固定返回值，无其他作用
    public static int decoyMark(int code) {
        return 1110846832;
    }
}
