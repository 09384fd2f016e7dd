/*
 * Checks that the feed and banner ad views, built from layout attributes, show ads for several ad
 * codes. Each test loops over codes, readies the app for each through the base class, attaches the
 * view to an activity and waits until its listener or callback reports. The code is each
 * assertion's message, so a failure names it.
 */
package ran3.imgny6.fvndqvjayuc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ad.sdk.core.AdDialogHelper;
import cn.talrolor.video.R;
import ran3.imgny6.fvndqvjayuc.ad.AdTestBase;

@RunWith(RobolectricTestRunner.class)
public class QfqAdViewsTest extends AdTestBase {

    // the feed view loads the ad of its code, of each channel and render type, and shows it
    @Test
    public void feedAdViewShowsItsAd() throws Exception {
        for (String code : new String[]{"t_csj", "t_csj_express", "t_gdt", "t_gdt_express", "t_ks", "t_official", "t_csj_un", "t_top_un"}) {
            AppCompatActivity activity = startedApp(code);
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.qfq_ad_code, code).build();
            QfqFeedAdView view = new QfqFeedAdView(activity, attrs);
            activity.setContentView(view);
            List<String> events = new ArrayList<>();
            // Records each show and each error message for the string check below.
            view.setListener(new AdDialogHelper.FeedAdListener() {
                @Override
                public void onAdShow() {
                    events.add("show");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onError(int errCode, String msg) {
                    events.add("error " + msg);
                }
            });
            awaitPlayed(() -> !events.isEmpty());
            // Any first event other than a show fails here, and the view must also have added the
            // ad's views as children.
            assertEquals(code, "[show]", events.toString());
            assertTrue(code, view.getChildCount() > 0);
        }
    }

    // the banner view, auto-loading from its layout, shows its banner and again after its interval, not while paused
    @Test
    public void bannerViewShowsAndReloadsAfterItsInterval() throws Exception {
        for (String code : new String[]{"t_gdt", "t_csj_express", "t_csj_un"}) {
            startedApp(code);
            // A separate activity, only created, so the test decides when it starts, resumes and
            // pauses.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
            AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.qfq_banner_ad_code, code)
                    .addAttribute(R.attr.qfq_interval, "10000").addAttribute(R.attr.qfq_auto_load_banner, "true").build();
            QfqBannerAdView view = new QfqBannerAdView(controller.get(), attrs);
            List<Boolean> results = new ArrayList<>();
            // Set before attaching and resuming, so the result of the automatic first load is
            // recorded.
            view.setCallback(results::add);
            controller.get().setContentView(view);
            controller.start().resume();
            awaitPlayed(() -> !results.isEmpty());
            assertEquals(code, "[true]", results.toString());
            // Moves the main looper's clock by 10 seconds, the interval set above, so the reload
            // comes due.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            awaitPlayed(() -> results.size() > 1);
            assertEquals(code, "[true, true]", results.toString());
            // While paused, 20 seconds (two intervals) pass and the count must stay at two.
            controller.pause();
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
            assertEquals(code, 2, results.size());
        }
    }
}
