package ran3.imgny6.fvndqvjayuc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ad.sdk.core.base.TaskFactory;
import app.ad.sdk.core.AdManager;
import app.net2.ApiConfig;
import app.user.UserDataCenter;
import app.wallet.WithdrawManager;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqUserInfo;
import ran3.imgny6.fvndqvjayuc.reward.QfqNewcomerRewardV2Dialog;
import ran3.imgny6.fvndqvjayuc.storage.QfqExtModel;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class QfqHttpUtilTest {

    /** Writes down what a request's callback hears, in order. */
    static class Recorder<T> extends QfqHttpUtil.JsonResponseCallback<T> {
        final List<String> heard = new ArrayList<>();
        T model;

        Recorder(Class<T> clazz) {
            super(clazz);
        }

        Recorder(Type type) {
            super(type);
        }

        @Override
        public void onSuccess(T model) {
            this.model = model;
            heard.add("success " + model);
        }

        @Override
        public void onError2(String message) {
            heard.add("error " + message);
        }

        @Override
        public void onExtLoaded(QfqExtModel extModel) {
            heard.add("ext " + extModel.getCoin());
        }

        @Override
        public void onFinish(boolean status) {
            heard.add("finish " + status);
        }
    }

    /** A typed GET and a POST through the SDK to the backend: the model reaches the caller, a refusal its error callback and toast. */
    @Test
    public void typedGetAndPostReachTheCallerAndARefusalItsErrorCallback() {
        Await.idle();
        AdManager.start(true, null);
        Await.idle();
        QfqUserInfo[] user = new QfqUserInfo[1];
        AdManager.getTaskFactory().login(null, new JSONObject(), new TaskFactory.ActionCallback<QfqUserInfo>() {
            @Override
            public void onSuccess(QfqUserInfo data, String raw) {
                user[0] = data;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        Await.until(() -> user[0] != null);

        Recorder<DialerShowIndex> shows = new Recorder<>(DialerShowIndex.class);
        QfqHttpUtil.get(ApiConfig.getBaseUrl(), "show/index").addParam("labelid", 2).addParam("pn", 1).execute(shows);
        Await.until(() -> shows.heard.contains("finish true"));
        assertEquals(4, shows.model.label.size());
        assertEquals("新年来电秀", shows.model.show.get(0).title);

        Recorder<Map<String, Double>> award = new Recorder<>((Type) Map.class);
        QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award").execute(award);
        Await.until(() -> award.heard.contains("finish true"));
        assertEquals(3000.0, award.model.get("coin"), 0);
        assertEquals(3000, UserDataCenter.getInstance().getCoinBalance());

        // the server's refusal reaches the newcomer popup's error callback, which shows it
        QfqNewcomerRewardV2Dialog newcomer = Robolectric.buildActivity(QfqNewcomerRewardV2Dialog.class).setup().get();
        newcomer.requestFirstAward();
        Await.until(() -> "新人红包已领取".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3000, UserDataCenter.getInstance().getCoinBalance());
    }

    /** The envelope rules every caller rests on. */
    @Test
    public void envelopeRules() throws Exception {
        // statuscode without an error text is still a failure
        assertEquals(List.of("error ", "finish false"), heard("{\"statuscode\":3}"));
        // statuscode decides before status; the model of a JSONObject caller is the model, not the envelope
        assertEquals(List.of("success {\"a\":1}", "ext 7", "finish true"),
                heard("{\"statuscode\":0,\"status\":1,\"model\":{\"a\":1},\"ext\":{\"coin\":7}}"));
        // status fails with msg, else message
        assertEquals(List.of("error m1", "finish false"), heard("{\"status\":1,\"msg\":\"m1\",\"message\":\"m2\"}"));
        assertEquals(List.of("error m2", "finish false"), heard("{\"status\":1,\"message\":\"m2\"}"));
        // no model: the caller hears success with null
        assertEquals(List.of("success null", "finish true"), heard("{\"status\":0}"));

        // a transport error reaches the error callback, then onFinish(false)
        Recorder<JSONObject> transport = new Recorder<>(JSONObject.class);
        transport.loadCallback.onError("HTTP 500");
        assertEquals(List.of("error HTTP 500", "finish false"), transport.heard);

        // a caller that overrides onError hears server and transport failures, and onFinish still runs
        List<String> failures = new ArrayList<>();
        Recorder<JSONObject> page = new Recorder<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String message) {
                failures.add(message);
            }
        };
        page.loadCallback.onSuccess(new JSONObject("{\"status\":1,\"msg\":\"busy\"}"));
        page.loadCallback.onError("timeout");
        assertEquals(List.of("busy", "timeout"), failures);
        assertEquals(List.of("finish false", "finish false"), page.heard);
        assertTrue(UserDataCenter.getInstance().getCoinBalance() >= 0);
    }

    static List<String> heard(String envelope) throws Exception {
        Recorder<JSONObject> recorder = new Recorder<>(JSONObject.class);
        recorder.loadCallback.onSuccess(new JSONObject(envelope));
        return recorder.heard;
    }
}
