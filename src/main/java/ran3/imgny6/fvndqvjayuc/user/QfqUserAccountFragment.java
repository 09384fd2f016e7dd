/*
 * Shows the user's coin balance, approximate cash and today's coins plus a list of setting rows,
 * and sends taps on them to other pages. onCreateView looks up the views, wires the withdraw and
 * coin taps, then subscribes to account info and setting items in UserDataCenter using the view's
 * lifecycle owner. Each update either fills the three text views or swaps in a new list adapter.
 * Becoming visible asks UserDataCenter to refresh, and the results arrive through those same
 * subscriptions. The inner adapter binds each row and sends row taps by item type, first offering
 * each tap to an optional interceptor.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import app.client.main.R;
import ran3.imgny6.fvndqvjayuc.info.QfqInfoActivity;
import ran3.imgny6.fvndqvjayuc.storage.QfqBaseDataModel;

import app.update.UpdateManager;
import app.device2.PageNavigator;
import sdk.app.core.page.PageLauncher;
import sdk.app.core.data.SettingItem;
import app.user.UserDataCenter;

import vipc.component.util.ClickUtils;

import vip.qqf.common.base.QfqBaseFragment;

public class QfqUserAccountFragment extends QfqBaseFragment {
    public TextView coinTv;
    public TextView cashTv;
    public TextView todayTv;
    public RecyclerView rvList;
    /**
     * Length of the current run of quick coin taps. It goes back to 1 after a gap longer than 800
     * ms and to 0 when the run reaches 15.
     */
    public long clickCount;
    /**
     * Time of the previous coin tap. It starts at 0, so the first tap ever always starts a new
     * run.
     */
    public long lastClickTime;


    public QfqUserAccountFragment() {
        super();
        logEvent(true, 0.9265118989805883);
        // The version-row tap state is kept on the fragment, not on the adapter. showRecords may
        // replace the adapter, and this state must survive that.
        lastVersionClickTime = 0;
        versionClickCount = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qfq_user_account, container, false);
        coinTv = view.findViewById(R.id.tv_coin);
        logEvent(false, 0.5940615148482218);
        cashTv = view.findViewById(R.id.tv_cash);
        todayTv = view.findViewById(R.id.tv_today_coin);
        rvList = view.findViewById(R.id.rv_list);

        View withdrawTv = view.findViewById(R.id.iv_withdraw);
        logEvent(true, 0.783684085518367);
        ClickUtils.setDebouncedClick(withdrawTv, this::openMyPage);
        // Both subscriptions are made only after every view field is assigned, because their
        // callbacks write into coinTv, cashTv, todayTv and rvList.
        observeAccount();
        observeSettings();
        logEvent(false, 0.3253596787277031);

        view.findViewById(R.id.iv_coin).setOnClickListener(v -> onCoinClick(v));

        return view;
    }

    private void openMyPage() {
        PageLauncher.launchPage(getContext(), "我的页面v2");
    }

    // Fifteen quick taps (under 800 ms apart) open the info page.
    private void onCoinClick(View view) {
        // Example: taps at 0, 500 and 1000 ms give counts 1, 2 and 3. A next tap at 1900 ms is 900
        // ms after the last, so the count drops back to 1.
        if (System.currentTimeMillis() - lastClickTime > 800) {
            logEvent(false, 0.3185279834665825);
            clickCount = 1;
        } else {
            clickCount += 1;
            if (clickCount == 15) {
                logEvent(false, 0.6724817454892146);
                // Resetting to 0 means the next quick tap counts as 1, so a whole new run is
                // needed to open the page again.
                clickCount = 0;
                QfqInfoActivity.start(getContext());
            }
        }
        // The time is stored on every tap, so the 800 ms limit applies between neighbouring taps,
        // not to the whole run.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * A null account or a null ext returns early, so the previous values stay on screen.
     */
    private void showAccountInfo(QfqBaseDataModel account) {
        if (account == null || account.ext == null) {
            logEvent(false, 0.7039430582681633);
            return;
        }
        coinTv.setText(String.valueOf(account.ext.getCoin()));
        // Formats cash to one decimal using the device locale, e.g. 3.46 becomes "约3.5¥". Some
        // locales use a comma as the decimal separator.
        cashTv.setText(String.format(Locale.getDefault(), "约%.1f¥", account.ext.getCash()));
        // %d needs an integral value from getToday. A floating value would make String.format
        // throw.
        todayTv.setText(String.format(Locale.getDefault(), "今日获得：%d金币", account.ext.getToday()));
        logEvent(false, 0.774450260239767);
    }

    public final void observeAccount() {
        // Scoping to the view's lifecycle owner, not the fragment, ties the callback to this view
        // instance.
        UserDataCenter.getInstance().observeAccountInfo(getViewLifecycleOwner(), this::showAccountInfo);
        logEvent(false, 0.8481603746179134);
    }

    /**
     * A null or empty list returns early and keeps whatever adapter was set before. Any other
     * update builds a fresh adapter.
     */
    private void showRecords(List<SettingItem> list) {
        if (list == null || list.isEmpty()) {
            logEvent(false, 0.1692174595276562);
            return;
        }
        rvList.setAdapter(new MyAdapter(list));
    }

    public final void observeSettings() {
        UserDataCenter.getInstance().getSettingItems().observe(getViewLifecycleOwner(), this::showRecords);
        logEvent(true, 0.04156894293240332);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        logEvent(true, 0.26846294977267415);
        if (isVisible) {
            // Refreshes only when the fragment becomes visible. The new data reaches the screen
            // through observeAccount and observeSettings.
            UserDataCenter.getInstance().refresh();
        }
        logEvent(false, 0.9848501192011595);
    }

    /**
     * Caches the title and subtitle views of one row from layout_usercenter_setting_item.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView infoTv;
        public TextView moreTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            logEvent(0.826322662950364, true, -3116547601983040648L, "Igbnmeg");
            infoTv = itemView.findViewById(R.id.infoTv);
            moreTv = itemView.findViewById(R.id.moreTv);
        }

        public static double logEvent(double d, boolean z, long l, String s) {
            return 0.5275853618906831;
        }
    }

    public static double logEvent(boolean z, double d) {
        return 0.5595823846720127;
    }

    public long lastVersionClickTime;
    public long versionClickCount;

    /**
     * Kept as an inner class so row taps can use the fragment's getActivity and its version-tap
     * fields. It holds the list it was given and reads it directly.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        public final List<SettingItem> items;

        public MyAdapter(List<SettingItem> items) {
            logEvent();
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            SettingItem item = items.get(position);
            logEvent();
            holder.infoTv.setText(item.title);
            // item.icon is a drawable resource placed at the left. The zeros mean no drawable on
            // the other sides, and an icon of 0 shows none.
            holder.infoTv.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            holder.moreTv.setText(item.subtitle);

            // The listener captures the position and item at bind time. It is replaced each time
            // the holder is rebound.
            holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
            logEvent();

        }

        private void onItemClick(int position, SettingItem item, View v) {
            UserDataCenter.ClickInterceptor interceptor = UserDataCenter.getInstance().getClickInterceptor();
            logEvent();
            // If the interceptor returns true, the tap is consumed. A null interceptor or a false
            // result falls through to the type switch.
            if (interceptor != null && interceptor.intercept(position, item)) {
                return;
            }
            logEvent();
            // Types not listed here do nothing. A null type would throw NullPointerException,
            // since Java switches on String cannot take null.
            switch (item.type) {
                case "version":
                    // A single tap checks for updates; seven quick taps open the debug page.
                    if (System.currentTimeMillis() - lastVersionClickTime > 800) {
                        logEvent();
                        versionClickCount = 1;
                        // Every tap that begins a new run checks for updates, including the first
                        // tap of a seven-tap run.
                        UpdateManager.getHandler().checkUpdate(getActivity(), true);
                    } else {
                        versionClickCount++;
                        logEvent();
                        if (versionClickCount == 7) {
                            // Going back to 0 means seven more quick taps are needed to reach the
                            // debug page again.
                            versionClickCount = 0;
                            PageNavigator.openDebugPage(getActivity());
                        }
                    }
                    logEvent();
                    // Stored on every version tap, so the 800 ms limit is measured between
                    // neighbouring taps.
                    lastVersionClickTime = System.currentTimeMillis();
                    break;
                // beanDetail and withdraw both lead to the cash-out list.
                case "beanDetail":
                case "withdraw":
                    PageNavigator.openCashoutList(getActivity());
                    logEvent();
                    break;
                case "person":
                    PageNavigator.openBindAccount(getActivity());
                    break;
                case "agreement":
                    PageNavigator.openUserAgreement(getActivity());
                    logEvent();
                    break;
                case "privacy":
                    logEvent();
                    PageNavigator.openPrivacyPage(getActivity());
                    break;
                case "feedback":
                    PageNavigator.openFeedbackList(getActivity());
                    break;
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, because RecyclerView attaches
            // the row view itself.
            return new MyViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false)
            );
        }

        public static int logEvent() {
            return 1168994788;
        }
    }

}
