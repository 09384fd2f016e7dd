/*
 * Shows the app's own feed ad. showIn requests the ad list from the "Ads/List" endpoint with the
 * platform id and ad id, parses the reply with Gson, and inserts a QfqSelfSplashAd view into the
 * container. The view's show, click and error events are then forwarded to the FeedAdListener. A
 * reply with no ads gives error 1100, and a failed request gives 1000.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.sdk.core.AdDialogHelper;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import app.ads2.FullScreenAdListener;
import app.device.AdSelector;
import app.net.ApiClient;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;
import ran3.ceicgg5.gfluhsoq.tool.own.QfqSelfSplashAd;

/**
 * 自有信息流：从 "Ads/List" 取广告放进容器，点跳过时移除
 */
public class FeedAdAdapter extends BaseAdAdapter implements AdDialogHelper {

    public FeedAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void showIn(ViewGroup container, @NonNull FeedAdListener listener) {
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only printed, and the request still goes out with whatever
            // keys were already added.
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", getAdInfo().getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().get(resolveChannel(), "Ads/List", params, resp -> {
            QfqRespSelfAd selfAd = new Gson().fromJson(resp.toString(), QfqRespSelfAd.class);
            // Any missing level, from the parsed object down to an empty ads list, counts as no
            // fill and reports 1100.
            if (selfAd == null || selfAd.getModel() == null || selfAd.getModel().getAdsList() == null
                    || selfAd.getModel().getAdsList().isEmpty()) {
                listener.onError(1100, "信息流异常");
                return;
            }
            QfqSelfSplashAd adView = new QfqSelfSplashAd(getActivity(), selfAd);
            adView.setAdInteractionListener(new FullScreenAdListener() {
                @Override
                public void onAdClicked() {
                    dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }

                @Override
                public void onAdShow() {
                    dispatchAdEvent("QFQFeedAd", "onAdShow", "");
                    listener.onAdShow();
                    reportChannelShow(getAdInfo().getChannel(), 0);
                }

                @Override
                public void onAdSkip() {
                    // Skip removes the ad view but sends nothing to the listener.
                    container.removeAllViews();
                }

                @Override
                public void onAdTimeOver() {
                }

                @Override
                public void onError(int code, String msg) {
                    dispatchAdEvent("QFQFeedAd", "onError", msg);
                    // The listener gets a fixed message; the view's own msg goes only into the
                    // event report.
                    listener.onError(1100, "信息流异常");
                }
            });
            // The container is cleared before the view is added, and the HTML loads only after the
            // view is attached.
            container.removeAllViews();
            container.addView(adView);
            adView.loadAdHtml();
        }, error -> listener.onError(1000, "信息流异常"));
    }

    @Override
    public void destroy() {
    }
}
