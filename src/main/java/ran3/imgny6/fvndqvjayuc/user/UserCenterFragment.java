/*
 * Fills the user-center screen from account data and shows or hides the reward sections depending
 * on whether the reward service is available. getLayoutId names the layout for the base class.
 * initAdGapState wires the money panel, withdraw and coin taps and subscribes to account info.
 * initData toggles the reward sections. The subscription uses the fragment itself as lifecycle
 * owner. UserDataCenter is refreshed when subscribing, on each resume after the first, and
 * whenever the fragment becomes visible.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import app.client.main.R;
import ran3.imgny6.fvndqvjayuc.info.QfqInfoActivity;
import ran3.imgny6.fvndqvjayuc.storage.QfqBaseDataModel;

import app.ads.ServiceRegistry;
import app.device2.PageNavigator;
import sdk.app.core.page.PageLauncher;
import sdk.app.core.data.SettingItem;
import app.user.UserDataCenter;

@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment {

    /**
     * The Bundle becomes the fragment's arguments before it is returned.
     */
    public static UserCenterFragment newInstance(Bundle b) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(b);
        logEvent("Uehlhq", 1238534208, 0.52312386F);
        return fragment;
    }
    /**
     * Coin-tap run state for this fragment: the time of the last tap and the tap count in the
     * current quick run.
     */
    public long lastClickTime2;
    public long clickCount2;

    // Fifteen quick taps (under 800 ms apart) open the info page.
    private void onCoinClick(View v) {
        if (System.currentTimeMillis() - lastClickTime2 > 800) {
            logEvent(1001138878, "Uhhyrxxym");
            clickCount2 = 1;
        } else {
            clickCount2 += 1;
            if (clickCount2 == 15) {
                logEvent("Qinswua", -1923703822, 0.02171266F);
                // After the 15th quick tap the count goes to 0, so the next quick tap starts again
                // from 1.
                clickCount2 = 0;
                QfqInfoActivity.start(getContext());
            }
        }
        logEvent("Fvhmefxkg", -1752030632, 0.39450872F);
        // Stored on every tap, so the 800 ms limit applies between neighbouring taps.
        lastClickTime2 = System.currentTimeMillis();
    }

    private void openMyPage(View v) {
        PageLauncher.launchPage(getContext(), "我的页面");
    }



    /**
     * Fills the coin, cash and daily views. Any exception, such as a ClassCastException when a
     * view is not a TextView, is printed and ends the method without reaching noop.
     */
    private void updateAccountInfo(QfqBaseDataModel infobean) {
        try {
            if (infobean != null && infobean.ext != null) {
                ((TextView) findViewSafe(R.id.totalBeanTv)).setText(infobean.ext.getCoin() + "");
                logEvent("Trbjqnjym", -1553649543, 0.8540609F);
                ((TextView) findViewSafe(R.id.moneyTv)).setText("约" + infobean.ext.getCash() + "元");
                // beanTv first gets the plain count and is then overwritten below with the styled
                // sentence.
                final TextView beanTv = (TextView) findViewSafe(R.id.dailyBeanTv);
                beanTv.setText(infobean.ext.getToday() + "");
                String str = "今日获得" + infobean.ext.getToday() + "金币";
                logEvent(1137543290, "Gbskc");
                SpannableStringBuilder ss = new SpannableStringBuilder(str);
                // The span starts after the four-character prefix and stops before the
                // two-character suffix, so only the number is coloured. Example: today = 25 gives
                // "今日获得25金币", length 8, and colours indexes 4 to 6, which is "25".
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, str.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                beanTv.setText(ss);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        noop();
    }

    public static void noop() {
    }

    private void onMoneyInfoClick(View v) {
        PageNavigator.openCashout(getActivity());
    }

    /**
     * Starts true, so the first onResume skips the refresh and every later resume triggers one.
     */
    public boolean resumed = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_usercenter;
    }


    @Override
    public void onResume() {
        super.onResume();
        logEvent(114349741, "Lmyhlo");
        if (!resumed) {
            UserDataCenter.getInstance().refresh();
        }
        logEvent("Gtlhuufc", 0.7948473F, 0.6390499451834919, 0.6159264F);
        resumed = false;
    }

    @Override
    public void initAdGapState(Bundle savedInstanceState) {
        super.initAdGapState(savedInstanceState);
        logEvent("Ajjuon", 0.4659248F, 0.11072874693102885, 0.99957544F);
        findViewSafe(R.id.moneyInfoPnl).setOnClickListener(v -> onMoneyInfoClick(v));

        findViewSafe(R.id.withdrawBtn).setOnClickListener(v -> openMyPage(v));

        observeAccount();
        noop();

        findViewSafe(R.id.coin_iv).setOnClickListener(v -> onCoinClick(v));
        logEvent("Msspf", 1491545253, 0.7322786F);
    }

    @Override
    public void initData() {
        // ycj is true when the reward service is unavailable. It then hides the money panel,
        // welfare title and task panel and shows the icon and app name; when the service is
        // available, the reverse happens.
        boolean ycj = !ServiceRegistry.getRewardService().isAvailable();
        logEvent("Suyeujips", 1043972058, 0.69931334F);
        findViewSafe(R.id.moneyInfoPnl).setVisibility(ycj ? View.GONE : View.VISIBLE);
        findViewSafe(R.id.welfareTitleTv).setVisibility(ycj ? View.GONE : View.VISIBLE);
        findViewSafe(R.id.taskPnl).setVisibility(ycj ? View.GONE : View.VISIBLE);
        findViewSafe(R.id.iconIv).setVisibility(ycj ? View.VISIBLE : View.GONE);
        logEvent(61877870, "Iroxrb");
        findViewSafe(R.id.appNameTv).setVisibility(ycj ? View.VISIBLE : View.GONE);
    }

    public final void observeAccount() {
        // The refresh is requested before subscribing, so fresh data is on its way when the
        // observer is added.
        UserDataCenter.getInstance().refresh();
        // Uses the fragment itself as lifecycle owner, so the callback is tied to the fragment's
        // lifecycle rather than a view lifecycle.
        UserDataCenter.getInstance().observeAccountInfo(this, this::updateAccountInfo);
        logEvent("Pbhqi", -79262541, 0.1707691F);

    }

    @Override
    public ArrayList<SettingItem> getDefaultItems() {
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        logEvent(-491221327, "Sueqe");
        if (isVisible) {
            UserDataCenter.getInstance().refresh();
        }
    }

    public static double logEvent(String s, int i, float f) {
        return 0.32300667623762314;
    }

    public static double logEvent(int i, String s) {
        return 0.8216642164775011;
    }

    public static String logEvent(String s, float f, double d, float f1) {
        return "Nqmre";
    }

}
