/*
 * Shows a full-screen wallet dialog with the user's coin and cash balances, a list of withdrawal
 * tiers, and a daily count of videos left for topping up coins. Two observed sources feed it: user
 * info fills the balances, and the withdraw list fills the adapter, the remaining count and the
 * WeChat flag. The withdraw list also starts a server check, at most once per day, that decides
 * whether the top-up button is active. A withdrawal goes doWithdraw, then the verification-code
 * request, then a verify dialog or the video tips screen, and comes back through onActivityResult
 * to requestWithdraw. A two-step guide overlay keeps its progress in MMKV and moves forward on
 * several clicks.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.earn.core.R;
import ran3.imgny6.fvndqvjayuc.ab.ABTestConfig;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.storage.QfqBaseDataModel;
import ran3.imgny6.fvndqvjayuc.storage.QfqWithdrawListModel;
import ran3.imgny6.fvndqvjayuc.storage.QfqWithdrawModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.abtest.ABTestManager;
import app.device2.DisplayUtils;
import app.device.AdDayStore;
import app.device2.ToastUtils;
import app.wallet.WithdrawManager;
import app.user.UserDataCenter;
import lib.base.common.wechat.WeChatApiHelper;
import app.ads.AdHelper;
import vipc.component.EventBuilder;
import vipc.component.util.ClickUtils;
import vipc.component.util.ImageDisplayUtils;

public class QfqWalletDialog extends QfqBaseActivity {



    /**
     * Holds one withdrawal tier row and switches it between a withdrawable look and a disabled
     * look.
     */
    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            topMoneyView = itemView.findViewById(R.id.tv_money_top);
            bottomMoneyView = itemView.findViewById(R.id.tv_money_bottom);
            centerMoneyView = itemView.findViewById(R.id.tv_money_center);
            packetView = itemView.findViewById(R.id.iv_packet);
            withdrawButtonView = itemView.findViewById(R.id.iv_withdraw);
        }

        public TextView topMoneyView;

        public TextView bottomMoneyView;

        public TextView centerMoneyView;

        public ImageView packetView;

        public ImageView withdrawButtonView;

        /**
         * Withdrawable look: the amount shows in the bottom text, and the packet and button use
         * the active images.
         */
        public void showWithdrawable() {
            topMoneyView.setVisibility(View.GONE);
            bottomMoneyView.setVisibility(View.VISIBLE);
            packetView.setImageResource(R.mipmap.bg_packet_withdraw);
            withdrawButtonView.setImageResource(R.mipmap.ic_btn_withdraw);
        }

        /**
         * Disabled look: the amount moves to the top text, and both images switch to their
         * disabled versions.
         */
        public void showDisabled() {
            topMoneyView.setVisibility(View.VISIBLE);
            bottomMoneyView.setVisibility(View.GONE);
            packetView.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
            withdrawButtonView.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
        }

    }


    /**
     * Binds withdrawal tiers to rows and hands button taps to the listener. In this activity that
     * listener is doWithdraw.
     */
    public static class WithdrawAdapter extends RecyclerView.Adapter<WithdrawViewHolder> {

        public WithdrawAdapter(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public final ItemClickListener clickListener;

        /**
         * The adapter owns this list; setItems copies into it and never keeps the caller's list.
         */
        public final List<QfqWithdrawModel> items = new ArrayList<>();

        private void onItemButtonClick(QfqWithdrawModel data) {
            if (clickListener != null) {
                clickListener.onItemClick(data);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @NonNull
        @Override
        public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_wallet_withdraw, parent, false);
            return new WithdrawViewHolder(itemView);
        }

        /**
         * Coins are shown as yuan at 10000 coins per yuan. Amounts under 10000 keep one decimal,
         * so 3000 gives "0.3元". Larger amounts use integer division, so 25000 gives "2元" and drops
         * the remainder. The center text shows the raw coin count.
         */
        @Override
        public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
            QfqWithdrawModel data = items.get(position);
            String coinString;
            if (data.coin < 10000) {
                coinString = String.format(Locale.getDefault(), "%.1f元", (float) data.coin / 10000f);
            } else {
                coinString = String.format(Locale.getDefault(), "%d元", data.coin / 10000);
            }
            holder.topMoneyView.setText(coinString);
            holder.bottomMoneyView.setText(coinString);
            holder.centerMoneyView.setText(String.valueOf(data.coin));
            // Status 1 marks a tier that cannot be withdrawn. Its button still gets a click
            // handler, but doWithdraw returns at once for that status.
            if (data.status == 1) {
                holder.showDisabled();
            } else {
                holder.showWithdrawable();
            }
            ClickUtils.setDebouncedClick(holder.withdrawButtonView, () -> onItemButtonClick(data));
        }

        /**
         * Returns null when the position is out of range, for example on an empty list, so callers
         * must check for null.
         */
        public QfqWithdrawModel getItem(int position) {
            if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        /**
         * Passing null just empties the list, and the whole list is redrawn either way.
         */
        public void setItems(List<QfqWithdrawModel> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public interface ItemClickListener {
            void onItemClick(QfqWithdrawModel data);
        }

    }

    public View rootView;

    public TextView moneyView;

    public TextView cashView;

    public TextView remainCountView;

    public View maskView;

    public ImageView fingerView;

    public TextView guideTextView;

    public TextView okView;

    public ImageView supplementView;

    public ImageView withdrawView;

    /**
     * Created in onCreate before the observers are attached, so handleWithdrawList can always use
     * it.
     */
    public WithdrawAdapter adapter;

    /**
     * Coin amount of the withdrawal in progress. doWithdraw sets it, and the verification and
     * video-tips steps read it later.
     */
    public int pendingCoin;

    /**
     * Videos left for today, taken from the withdraw list. refreshSupplementView clamps it to zero
     * or more, and both top-up buttons require it to be positive.
     */
    public int remainCount;

    /**
     * Makes sure the first withdraw list that arrives moves the guide forward only once for each
     * activity instance.
     */
    public boolean firstLoad = true;

    /**
     * Set only by the daily server check. If that check fails or the key is missing, the previous
     * value stays, which is false at first.
     */
    public boolean showMyWallet;

    /**
     * Entry source used in every analytics event. onCreate fills in a fallback label when the
     * intent has none, so it is non-empty from then on.
     */
    public String source;

    /**
     * True when the withdraw list reports wechat == 1. doWithdraw uses it to choose the full
     * withdrawal path.
     */
    public boolean isWechat;

    /**
     * Cleared before each verification request and then set from the server reply.
     */
    public boolean needVerificationCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with the same translucent color that updateGuideState later sets as the root
        // background.
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_wallet);
        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("STATISTICS");
        }
        // The fallback makes trackWithdrawEvent report even when no source was passed in the
        // intent.
        if (TextUtils.isEmpty(source)) {
            source = "未知来源";
        }
        reportStatistics("弹窗展示");
        rootView = findViewById(R.id.root);
        moneyView = findViewById(R.id.tv_money);
        cashView = findViewById(R.id.tv_cash);
        remainCountView = findViewById(R.id.tv_remain_count);
        maskView = findViewById(R.id.mask_layer);
        fingerView = findViewById(R.id.iv_finger);
        guideTextView = findViewById(R.id.tv_guide_text);
        okView = findViewById(R.id.tv_ok);
        supplementView = findViewById(R.id.iv_supplement);
        withdrawView = findViewById(R.id.iv_withdraw);
        ImageView tipsView = findViewById(R.id.iv_tips);


        ImageDisplayUtils.setPlaceholder(tipsView, R.mipmap.wallet_tips);
        ClickUtils.setDebouncedClick(tipsView, this::onBigButtonClick);
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_help), this::openHelp);
        ClickUtils.setDebouncedClick(okView, this::updateGuideState);
        ClickUtils.setDebouncedClick(supplementView, this::supplementCoin);
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_close), this::closeDialog);
        ClickUtils.setDebouncedClick(findViewById(R.id.iv_detail), this::openDetail);
        ClickUtils.setDebouncedClick(withdrawView, this::withdrawFirst);


        // Row button taps go straight to doWithdraw with the tapped tier.
        adapter = new WithdrawAdapter(this::doWithdraw);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setAdapter(adapter);

        // Both observers are tied to this activity's lifecycle. The withdraw list observer drives
        // most of the screen state through handleWithdrawList.
        UserDataCenter.getInstance().getUserInfoLiveData().observe(this, this::updateUserInfo);
        WithdrawManager.getWithdrawList().observe(this, this::handleWithdrawList);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list on every resume, for example after returning from the verify or video
        // screens. Each refresh comes back through handleWithdrawList and may start the daily
        // server check again.
        WithdrawManager.refreshWithdrawList();
    }

    /**
     * Ignores updates that have no ext block, so the previous balances stay on screen.
     */
    private void updateUserInfo(QfqBaseDataModel data) {
        if (data != null && data.ext != null) {
            moneyView.setText(String.valueOf(data.ext.getCoin()));
            cashView.setText(String.valueOf(data.ext.getCash()));
        }
    }

    /**
     * Applies a new withdraw list, moves the guide forward on the first load, and then updates the
     * top-up button. The update either waits for the server check or happens right away.
     */
    private void handleWithdrawList(QfqWithdrawListModel data) {
        if (data == null) {
            return;
        }
        isWechat = data.wechat == 1;
        adapter.setItems(data.list);
        remainCount = data.todayVideoTime;
        if (firstLoad) {
            firstLoad = false;
            updateGuideState();
        }
        long current = System.currentTimeMillis();
        // Holds the time before which the check is skipped. It defaults to 0 on first run, so the
        // first list always triggers a request.
        long last = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_GET_PACKET_TIME");
        if (current > last) {
            QfqHttpUtil.get(getWebUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
                    .execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            super.onSuccess(data);
                            if (data != null) {
                                try {
                                    showMyWallet = data.getBoolean("isShowMyWallet");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The button is refreshed whether the request succeeded or failed. Only a
                        // successful reply that hides the wallet stores tomorrow's time, which
                        // skips the request for the rest of today. A reply that shows the wallet
                        // stores nothing, so each later list sends the request again.
                        @Override
                        public void onFinish(boolean success) {
                            super.onFinish(success);
                            refreshSupplementView();
                            if (success && !showMyWallet) {
                                MMKV.defaultMMKV().encode("REQUEST_SHOW_GET_PACKET_TIME", AdDayStore.getTomorrowMillis());
                            }
                        }
                    });
        } else {
            refreshSupplementView();
        }
    }

    /**
     * Sizes the top-up button by the server flag: 43dp tall with a 10dp top margin when shown,
     * otherwise 32.5dp and 16dp and always the disabled image. When shown, it uses the active
     * image only while remainCount is above zero.
     */
    public final void refreshSupplementView() {
        if (remainCount < 0) {
            remainCount = 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) supplementView.getLayoutParams();
        if (showMyWallet) {
            layoutParams.height = DisplayUtils.dpToPx(this, 43f);
            layoutParams.topMargin = DisplayUtils.dpToPx(this, 10f);
            supplementView.setLayoutParams(layoutParams);
            ImageDisplayUtils.setPlaceholder(supplementView, remainCount > 0 ? R.mipmap.ic_qfq_wallet_supplement : R.mipmap.ic_qfq_wallet_supplement_disabled);
        } else {
            layoutParams.height = DisplayUtils.dpToPx(this, 32.5f);
            layoutParams.topMargin = DisplayUtils.dpToPx(this, 16f);
            supplementView.setLayoutParams(layoutParams);
            ImageDisplayUtils.setPlaceholder(supplementView, R.mipmap.ic_qfq_wallet_supplement_disabled);
        }
        remainCountView.setText(String.format(Locale.getDefault(), "今天剩余观看次数:%d", remainCount));
    }

    /**
     * Used by the guide's withdraw button: it withdraws the first tier and then moves the guide
     * forward. If the list is empty, it does nothing.
     */
    private void withdrawFirst() {
        QfqWithdrawModel data = adapter.getItem(0);
        if (data != null) {
            doWithdraw(data);
            updateGuideState();
        }
    }

    /**
     * Checks run in order: disabled tier, WeChat flag, coin balance, then the tier's view
     * requirement. Only a request that passes every check reaches requestVerificationCode. A
     * failed balance or view check shows a toast and logs a failure event with the reason.
     */
    public final void doWithdraw(QfqWithdrawModel data) {
        if (data.status == 1) {
            return;
        }
        pendingCoin = data.coin;
        reportWithdrawEvent("提现点击", pendingCoin);
        if (!isWechat) {
            if (WeChatApiHelper.createApi(this, QfqManager.getInstance().getWeChatAppId(this)) == null) {
                return;
            }
            AdHelper.saveValue("YOUR_MINI_PROGRAM_ID",
                    String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", AdHelper.getToken()));
            return;
        }
        // Compares against the balance kept by UserDataCenter, not against the number shown on
        // screen.
        if (UserDataCenter.getInstance().getCoinBalance() < pendingCoin) {
            ToastUtils.showShortToast(this, "您账户金币余额不足");
            trackWithdrawEvent("提现失败", pendingCoin, "您账户金币余额不足");
            return;
        }
        if (!data.isMeetViewCount) {
            ToastUtils.showShortToast(this, data.message);
            trackWithdrawEvent("提现失败", pendingCoin, data.message);
            return;
        }
        requestVerificationCode();
    }

    /**
     * Asks the server whether this amount needs a verification code. If it does, the verify dialog
     * opens; if not, the video tips screen opens. A reply without the key only logs the JSON error
     * and nothing further happens.
     */
    public final void requestVerificationCode() {
        needVerificationCode = false;
        String url;
        if (QfqManager.getInstance().getAppConfig().isBetaEnv()) {
            url = "http://service-beta.example/";
        } else {
            url = "https://web.example/";
        }
        QfqHttpUtil util = QfqHttpUtil.newPost();
        util.setBaseUrl(url);
        util.setPath("api/hong-bao-withdraw/verification-code");
        util.addParam("coin", pendingCoin);
        util.execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        if (data == null) {
                            return;
                        }
                        try {
                            needVerificationCode = data.getBoolean("isNeedVerificationCode");
                            if (needVerificationCode) {
                                QfqWithdrawVerifyDialog.start(QfqWalletDialog.this);
                            } else {
                                openVideoTips();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Server errors show their message as a toast only when it is non-empty.
                    @Override
                    public void onError2(String message) {
                        super.onError2(message);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShortToast(QfqWalletDialog.this, message);
                        }
                    }
                });
    }

    /**
     * Sends the actual withdrawal for the given amount. A failure logs the message and shows it as
     * a toast. Success logs a success event, refreshes the withdraw list and shows a toast with
     * the amount in yuan, formatted like the rows (15000 gives "提现1元…").
     */
    public final void requestWithdraw(int coin) {
        QfqHttpUtil util = QfqHttpUtil.newGet();
        util.setBaseUrl(getApiUrl());
        util.setPath("Withdraw/Withdraw");
        util.addParam("coin", coin);
        util.execute(new QfqHttpUtil.JsonResponseCallback<Object>(Object.class) {
                    @Override
                    public void onError2(String message) {
                        super.onError2(message);
                        trackWithdrawEvent("提现失败", coin, message);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShortToast(QfqWalletDialog.this, message);
                        }
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        if (success) {
                            reportWithdrawEvent("提现成功", coin);
                            WithdrawManager.refreshWithdrawList();
                            String string;
                            if (coin < 10000) {
                                string = String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", (float) coin / (float) 10000);
                            } else {
                                string = String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
                            }
                            ToastUtils.showShortToast(QfqWalletDialog.this, string);
                        }
                    }
                });
    }

    /**
     * Logs a withdrawal event with an amount and no failure text.
     */
    public final void reportWithdrawEvent(String event, int count) {
        trackWithdrawEvent(event, count, null);
    }

    /**
     * Runs the guide from the step count in MMKV, which defaults to 2 and is kept across launches.
     * Tracing from a fresh install: step 2 points the finger at the top-up button and stores 1;
     * step 1 points at the list, shows the withdraw button and stores 0; any other value hides the
     * overlay. The root background works as a marker: it is removed while the guide shows and set
     * back to the translucent color once the guide is done.
     */
    public final void updateGuideState() {
        int stepCount = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT", 2);
        if (stepCount == 1 || stepCount == 2) {
            if (rootView.getBackground() != null) {
                AdHelper.startAppUpdate(this, false, "#99000000", true);
                rootView.setBackground(null);
            }
            if (stepCount == 2) {
                ViewGroup.LayoutParams layoutParams = fingerView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintLayoutParams.topToTop = R.id.iv_header;
                    constraintLayoutParams.endToEnd = R.id.iv_supplement;
                    constraintLayoutParams.topMargin = DisplayUtils.dpToPx(this, 38);
                    constraintLayoutParams.rightMargin = DisplayUtils.dpToPx(this, 34);
                    fingerView.setLayoutParams(layoutParams);
                }
                // Raises the top-up button above the mask so it stays visible and tappable during
                // step 2.
                supplementView.setTranslationZ(1f);
                guideTextView.setText("看视频即可补充金币");
                withdrawView.setVisibility(View.GONE);
            }
            if (stepCount == 1) {
                ViewGroup.LayoutParams layoutParams = fingerView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintLayoutParams.topToTop = R.id.rv_list;
                    constraintLayoutParams.endToEnd = R.id.rv_list;
                    constraintLayoutParams.topMargin = DisplayUtils.dpToPx(this, 32);
                    constraintLayoutParams.rightMargin = DisplayUtils.dpToPx(this, 57);
                    fingerView.setLayoutParams(layoutParams);
                }
                // Puts the top-up button back under the mask for step 1, which points at the list
                // instead.
                supplementView.setTranslationZ(0f);
                guideTextView.setText("金币足够即可提现");
                withdrawView.setVisibility(View.VISIBLE);
            }
            maskView.setVisibility(View.VISIBLE);
            fingerView.setVisibility(View.VISIBLE);
            guideTextView.setVisibility(View.VISIBLE);
            okView.setVisibility(View.VISIBLE);
            // The step is stored right after it is shown, so closing the screen mid-guide still
            // counts that step as done.
            stepCount -= 1;
            MMKV.defaultMMKV().encode("GUIDE_STEP_COUNT", stepCount);
        } else {
            // Runs the background swap once only, the first time the guide is seen as finished.
            if (rootView.getBackground() == null) {
                AdHelper.startAppUpdate(this, false, "#B3000000", true);
                rootView.setBackgroundColor(Color.parseColor("#B3000000"));
            }
            maskView.setVisibility(View.GONE);
            fingerView.setVisibility(View.GONE);
            guideTextView.setVisibility(View.GONE);
            okView.setVisibility(View.GONE);
            withdrawView.setVisibility(View.GONE);
        }
    }

    private void openHelp() {
        Intent intent = new Intent(this, QfqWithdrawHelpDialog.class);
        startActivity(intent);
    }

    public final void openDetail() {
        Intent intent = new Intent(this, QfqWithdrawDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the packet dialog only when videos remain and the server check showed the wallet.
     * Otherwise it shows the "used up for today" toast.
     */
    private void onBigButtonClick() {
        if (remainCount > 0 && showMyWallet) {
            reportStatistics("大按钮");
            QfqWalletPacketDialog.start(this);
        } else {
            ToastUtils.showShortToast(this, "今天次数已用完，请明天再来");
        }
    }

    /**
     * Same check as the big button, but it also moves the guide forward, which ends step 2.
     */
    private void supplementCoin() {
        if (remainCount > 0 && showMyWallet) {
            reportStatistics("补充");
            QfqWalletPacketDialog.start(this);
            updateGuideState();
        } else {
            ToastUtils.showShortToast(this, "今天次数已用完，请明天再来");
        }
    }

    /**
     * Passes the pending coin amount and the ad slot name to the video tips screen.
     */
    public final void openVideoTips() {
        QfqWithdrawVideoTipsActivity.start(this, pendingCoin, "home_tempo_fullscreen");
    }

    /**
     * Finishes at once; whether the interstitial video loads is decided later in the config
     * callback.
     */
    private void closeDialog() {
        ABTestManager.requestConfig(this::showInteractionAd);
        finish();
    }

    private void showInteractionAd(ABTestConfig config) {
        if (config != null && config.isShowInteractionAfterDialogClose()) {
            QfqAdLoaderUtil.loadVerticalFullScreenVideo(this, "withdraw_newinteraction", null);
        }
    }

    /**
     * Request code 1234 plays a full-screen video first and then withdraws the "coin" extra, but
     * only when the ad succeeded and the amount is positive. Request code 4321 with RESULT_OK
     * reopens the video tips screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            QfqAdLoaderUtil.loadVerticalFullScreenVideo(this, "home_tempo_fullscreen", (success, adId) -> {
                if (success) {
                    if (data != null) {
                        int coin = data.getIntExtra("coin", 0);
                        if (coin > 0) {
                            requestWithdraw(coin);
                        }
                    }
                }
            });
        } else if (requestCode == 4321 && resultCode == Activity.RESULT_OK) {
            openVideoTips();
        }
    }

    /**
     * Chooses the API base for requestWithdraw: the beta host in the beta environment, otherwise
     * the production service.
     */
    public final String getApiUrl() {
        if (QfqManager.getInstance().getAppConfig().isBetaEnv()) {
            return "http://service-beta.example/";
        }
        return "https://service.example/v2/";
    }

    /**
     * Chooses the web base used by the daily wallet check.
     */
    public final String getWebUrl() {
        if (QfqManager.getInstance().getAppConfig().isBetaEnv()) {
            return "http://web-beta.example/";
        }
        return "https://web.example/";
    }


    /**
     * Does nothing when the source or the event is empty. The amount is added only when it is
     * positive, and the failure text only when it is non-empty, so reportStatistics events have
     * neither.
     */
    public final void trackWithdrawEvent(String event, int withdrawCount, String failMessage) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(event)) {
            return;
        }
        EventBuilder builder = EventBuilder.create("withdrawDlg");
        builder.put("withdraw_enter", source);
        builder.put("withdraw_event", event);
        if (withdrawCount > 0) {
            builder.put("withdraw_count", withdrawCount);
        }
        if (!TextUtils.isEmpty(failMessage)) {
            builder.put("withdraw_fail", failMessage);
        }
        builder.report();
    }

    /**
     * Logs a dialog event with no amount, since 0 is left out by trackWithdrawEvent.
     */
    public final void reportStatistics(String value) {
        trackWithdrawEvent(value, 0, null);
    }

    /**
     * 禁用返回键
     **/
    @Override
    public void onBackPressed() {
    }

    /**
     * Turns off the exit animation every time the dialog closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


}
