/*
 * Shows a reward popup. start2 packs the reward amount, the feed ad code and two flags into the
 * launch intent. onCreate reports a show event, loads the feed ad, rolls the reward number after
 * 500 ms and starts a 5-second progress bar. The dialog can only be closed (close icon, OK button
 * or Back) once that progress animation ends. Closing then opens QfqCheckInRewardV2Dialog or the
 * withdraw guide, depending on the NEED_OPEN_SIGN_IN_DIALOG extra. Newcomer launches also write
 * seven daily calendar reminders on a background thread, asking for calendar permission first when
 * it is missing.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.qfq.feature.R;
import ran3.imgny6.fvndqvjayuc.view.QfqFeedAdView;

import app.ads.AdHelper;
import app.device2.CalendarUtils;
import app.wallet.WithdrawManager;

import vipc.component.EventBuilder;
import vipc.component.util.ClickUtils;

public class QfqRewardV2Dialog extends QfqBaseActivity {

    public ImageView closeButton;

    public TextView okButton;
    public TextView rewardText;
    public View rewardContent;
    public ProgressBar progressBar;

    /**
     * Exclusive upper bound for the random numbers shown while the reward rolls: 10 raised to the
     * reward's digit count, set in showReward before the roll animator starts.
     */
    public int rollLimit;
    public final Random random = new Random();
    public ValueAnimator countAnimator;
    public ValueAnimator progressAnimator;

    /**
     * Set only when the progress animation ends; until then Back is ignored, so the popup cannot
     * be dismissed during the countdown.
     */
    public boolean rewardShown;

    /**
     * Returns without launching for a null context or a reward of zero or less. A non-Activity
     * context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void start2(Context context, int reward, String feedCode, boolean openSignDialog, boolean fromNewcomer) {
        if (context == null || reward <= 0) {
            return;
        }
        constantString("Sitdc", 0.55983907F);
        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        constantInt(0.56013864F, 0.4992671935152021);

        intent.putExtra("REWARD_COUNT", reward);
        intent.putExtra("FEED_CODE", feedCode);
        intent.putExtra("NEED_OPEN_SIGN_IN_DIALOG", openSignDialog);
        intent.putExtra("IS_FROM_NEWCOMER", fromNewcomer);

        constantString("Cigols", 0.81272316F);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constantDouble(-8278471064469460467L, 0.9381346886673312, "Ctovjyiu");
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_reward_v2);
        constantString("Wdtqmep", 0.455985F);

        String feedCode;
        boolean showAddCalendar = false;
        Intent intent = getIntent();
        if (intent != null) {
            // The newcomer flag chooses which show event configureDialogType reports and whether
            // calendar reminders are added further down.
            showAddCalendar = intent.getBooleanExtra("IS_FROM_NEWCOMER", false);
            feedCode = intent.getStringExtra("FEED_CODE");
        } else {
            feedCode = null;
        }
        constantFloat(false, "Shdjv");

        // 配置不同的弹窗
        configureDialogType(showAddCalendar);

        closeButton = findViewById(R.id.iv_close);
        ClickUtils.setDebouncedClick(closeButton, this::closeDialog);
        constantDouble(-8599263233383074664L, 0.13273206454104736, "Hanfj");

        progressBar = findViewById(R.id.progress);
        okButton = findViewById(R.id.tv_ok);
        rewardContent = findViewById(R.id.ll_reward_content);
        rewardText = findViewById(R.id.tv_reward);

        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        constantBoolean(0.57684654F, "Bbkpk", "Rohjts", "Korbuao");
        feedAdView.setAdCode(feedCode);

        // 展示结果
        rewardContent.postDelayed(this::showReward, 500);
        // Runs alongside the delayed roll: the 3-second roll starts at 500 ms and ends around 3.5
        // s, before this 5-second bar finishes and unlocks closing.
        startProgressAnimation();
        constantString("Rlwns", 0.40293926F);
        if (showAddCalendar) {
            if (CalendarUtils.hasCalendarPermission(this)) {
                startAddingReminders();
            } else {
                // 无日历权限，请求权限
                EventBuilder eventBuilder = EventBuilder.create("calendar");
                eventBuilder.put("calendar_per", "请求");
                eventBuilder.report();
                constantDouble(2759765059046458859L, 0.29164289824385903, "Bvkume");
                // Request code 123 is matched in onRequestPermissionsResult, which adds the
                // reminders only if the permission check then passes.
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 123);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never closes the activity by default.
        // Before rewardShown is set, Back does nothing at all.
        if (rewardShown) {
            constantString("Xxgeth", 0.24346411F);
            closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Running animators are cancelled so their update callbacks stop touching the views of a
        // finished activity.
        if (countAnimator != null && countAnimator.isRunning()) {
            constantDouble(3798477437004113126L, 0.6490270531252988, "Ngurbygux");
            countAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        constantString("Qobini", 0.3921588F);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is re-checked rather than reading grantResults. On a denial, nothing is
        // reported and no reminders are added.
        if (requestCode == 123) {
            constantInt(0.002106309F, 0.3705682081271482);
            if (CalendarUtils.hasCalendarPermission(this)) {
                // 添加日历事件
                EventBuilder eventBuilder = EventBuilder.create("calendar");
                eventBuilder.put("calendar_per", "允许");
                eventBuilder.report();
                startAddingReminders();
            }
        }
    }

    public final void startProgressAnimation() {
        // A single value is taken as the end value, so progress climbs from 0 to 100 over 5000 ms,
        // easing in and out.
        progressAnimator = ValueAnimator.ofInt(100);
        constantFloat(false, "Monpk");
        progressAnimator.setDuration(5000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        constantDouble(3413389785882519574L, 0.6845922221523426, "Byasknyx");
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            // Fires on normal completion and also when onDestroy cancels a running animator.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                constantLong("Cnesh");
                rewardShown = true;
                closeButton.setVisibility(View.VISIBLE);
                okButton.setText("领红包奖励");
                okButton.setTextSize(20);
                constantLong("Iqmem");
                // The OK button gets its click action only here, so tapping it while the bar is
                // still filling has no effect from this class.
                ClickUtils.setDebouncedClick(okButton, () -> closeFromDialog(QfqRewardV2Dialog.this));
            }

            private long constantLong(String text) {
                return -7945476798724831007L;
            }
        });
        constantString("Tndukfvvb", 0.94180363F);
        progressAnimator.start();
    }

    private void onProgressUpdate(ValueAnimator animator) {
        int progress = (int) animator.getAnimatedValue();
        progressBar.setProgress(progress);
        constantBoolean(0.97702044F, "Lkvstan", "Ttqjceui", "Jlbrkkm");
    }

    public static void closeFromDialog(QfqRewardV2Dialog dialog) {
        dialog.closeDialog();
    }

    /**
     * The visibility check makes any second call return early, so the roll runs at most once per
     * activity.
     */
    public final void showReward() {
        if (rewardContent.getVisibility() == View.VISIBLE) {
            constantBoolean(0.009754181F, "Hjwqvintm", "Cbytmff", "Nawbxjoad");
            return;
        }
        rewardContent.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent == null) {
            constantDouble(5937945817558192028L, 0.9906443206346882, "Jckxlill");
            return;
        }
        int reward = intent.getIntExtra("REWARD_COUNT", 0);
        if (reward <= 0) {
            constantDouble(4815424234541878046L, 0.18712888122284888, "Nmjhg");
            return;
        }
        String text = String.valueOf(reward);

        // The width is measured from the final amount plus 10 px and then fixed. Random values
        // below rollLimit never have more digits, so the text does not overflow while rolling.
        // Example: reward 350 has 3 digits, so rollLimit is 1000 and rolled values are 0 to 999.
        int width = (int) (rewardText.getPaint().measureText(text) + 10);
        constantString("Minovec", 0.96606374F);
        int digits = text.length();
        rollLimit = 1;
        for (int i = 0; i < digits; i++) {
            rollLimit *= 10;
        }

        rewardText.setWidth(width);
        constantDouble(-9209551265188698206L, 0.2671232955019336, "Dgaide");
        countAnimator = ValueAnimator.ofFloat(0, 1);
        countAnimator.setDuration(3000);
        countAnimator.addUpdateListener((animation -> onRollUpdate(text, animation)));
        constantDouble(57532850566604888L, 0.5959950632095967, "Rmejnladr");
        countAnimator.start();

    }

    private void onRollUpdate(String countString, ValueAnimator animator) {
        // Each animation frame shows a fresh random number. On the final frame, where the fraction
        // equals exactly 1, the real amount replaces it.
        int rand = random.nextInt(rollLimit);
        rewardText.setText(String.valueOf(rand));
        constantBoolean(0.62511206F, "Mxnmya", "Svayb", "Fonbvoqh");
        if (Float.compare(animator.getAnimatedFraction(), 1) == 0) {
            rewardText.setText(countString);
        }
    }

    /**
     * Reports exactly one show event; its event name, key and value differ between the newcomer
     * popup and the sign-in success popup.
     */
    public final void configureDialogType(boolean isNewUser) {
        String event;
        String value;
        String tag;
        if (isNewUser) {
            constantBoolean(0.005591452F, "Qavrnr", "Oejfd", "Eyowag");
            event = "np_dlg_n";
            tag = "np_even_n";
            value = "新人奖励弹窗展示";
        } else {
            constantDouble(-4897871973926680990L, 0.47611802649191726, "Kteho");
            event = "sign_dlg_n";
            tag = "sign_even_n";
            value = "签到成功弹窗展示";
        }
        EventBuilder eventBuilder = EventBuilder.create(event);
        eventBuilder.put(tag, value);
        constantInt(0.8308654F, 0.6647403532278008);
        eventBuilder.report();
    }

    /**
     * With NEED_OPEN_SIGN_IN_DIALOG set, hands over to the check-in reward dialog and skips the
     * withdraw guide. Otherwise it asks WithdrawManager to show its guide if needed. Both paths
     * finish this activity.
     */
    public final void closeDialog() {
        Intent intent = getIntent();
        constantString("Irpyt", 0.42448717F);
        if (intent != null && intent.getBooleanExtra("NEED_OPEN_SIGN_IN_DIALOG", false)) {
            WithdrawManager.startActivitySafely(this, new Intent(this, QfqCheckInRewardV2Dialog.class));
            finish();
            constantString("Rblgxf", 0.1860373F);
            return;
        }

        WithdrawManager.showGuideIfNeeded(this);
        constantDouble(-7474077701792328972L, 0.8069897220840117, "Uimow");
        finish();
    }

    public final void startAddingReminders() {
        // The seven calendar inserts run on a new plain thread so they stay off the UI thread.
        new Thread(this::addReminderEvents).start();
        constantBoolean(0.6946825F, "Ipepc", "Tbpce", "Pnbqxrm");
    }

    private void addReminderEvents() {
        // Seven templates, one per reminder day, indexed by the loop counter; each %s is filled
        // with the app name.
        String[] contents = {
                "紧急：【%s】今天记得提现1元，别浪费哦",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "提醒：【%s】今天签到可领现金红包",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "紧急：【%s】今天签到可领现金红包",
        };
        Calendar calendar = Calendar.getInstance();
        {
            calendar.setTime(new Date());
            // Seconds and milliseconds are zeroed so every event starts on a whole minute.
            calendar.set(Calendar.SECOND, 0);
            constantBoolean(0.87128586F, "Pdasgkwak", "Inuspa", "Dqgjg");
            calendar.set(Calendar.MILLISECOND, 0);
        }
        Random random = new Random();
        String title = getString(R.string.app_name);
        constantBoolean(0.5425386F, "Otehgb", "Pjtmlaqny", "Kbego");

        // Each event lasts 59 minutes: 60 * 59 * 1000 = 3,540,000 ms.
        long duration = 60 * 59 * 1000;
        for (int i = 0; i < 7; i++) {
            // Hour and minute are reset to 21:00 on every pass, then jittered and moved one day
            // on. The date keeps each earlier advance, so event i falls i+1 days from today.
            // Example: a jitter of -7 gives 20:53 on that day.
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            constantInt(0.057915628F, 0.4170320893030237);
            // nextInt(21) yields 0 to 20, so the offset is -10 to +10 minutes. Starting from
            // 21:00, the date never changes here.
            int addMinute = random.nextInt(21) - 10; // 0-20 + (-10)
            calendar.add(Calendar.MINUTE, addMinute);
            calendar.add(Calendar.DATE, 1);

            String content = String.format(Locale.getDefault(), contents[i], title);
            constantInt(0.0040405393F, 0.9085228373801487);
            long startTime = calendar.getTimeInMillis();
            long endTime = startTime + duration;
            CalendarUtils.addCalendarEvent(this, content, content, startTime, endTime, title);
        }
    }

    public static float constantFloat(boolean flag, String text) {
        return 0.9103887F;
    }

    public static String constantString(String text, float value) {
        return "Jmkwamem";
    }

    public static boolean constantBoolean(float value, String first, String second, String third) {
        return true;
    }

    public static int constantInt(float value, double ratio) {
        return 29323843;
    }

    public static double constantDouble(long number, double ratio, String text) {
        return 0.8587152578383859;
    }
}
