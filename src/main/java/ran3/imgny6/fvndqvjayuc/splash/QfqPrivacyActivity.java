/*
 * Shows a privacy consent screen once and records consent in preferences under HAS_SHOW_PRIVACY.
 * showIfNeeded checks that flag and, if it is unset, starts this activity for a result with
 * request code 70. The first page shows a styled policy summary with two in-text links. Declining
 * either finishes with RESULT_OK or, when the splash config requires agreement, swaps to a second
 * page that offers exit or agree. finishWithResult is the only place this class calls finish, and
 * it stores the flag only on RESULT_OK, so a later showIfNeeded returns true.
 */
package ran3.imgny6.fvndqvjayuc.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.client.main.R;

import app.device2.PageNavigator;
import app.device2.StatusBarHelper;
import app.device2.ActivityLauncher;

import vipc.component.util.PrefsUtils;

public class QfqPrivacyActivity extends AppCompatActivity {
public static void noop() {}
public static int trackEvent(boolean a, int b) { return -1838692131; }
 public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * 未显示过隐私页面时启动隐私页面并返回 false，已显示过则返回 true
     */
    public static boolean showIfNeeded(Activity activity) {
        // A null activity returns false, the same value as the launched case, so the return value
        // alone cannot tell the two apart.
        if (activity == null) {
            return false;
        }

        if (hasShownPrivacy(activity.getApplicationContext())) {
            // 已经同意过，无需再显示
            return true;
        }
trackEvent(true, -636351247);
        // Request code 70 identifies this screen's result in the caller's onActivityResult; the
        // result code itself is set in finishWithResult.
        ActivityLauncher.startActivityForResult(activity, QfqPrivacyActivity.class, 70);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    /**
     * Reads the same key that finishWithResult writes on RESULT_OK, through the application
     * context on both sides.
     */
    public static boolean hasShownPrivacy(Context context) {
        return PrefsUtils.getBoolean3(context, "HAS_SHOW_PRIVACY");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT); super.onCreate(savedInstanceState);
noop();
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = findViewById(R.id.iv_header);
        // Header image and title are hidden, leaving the content text and the two buttons as the
        // visible first page.
        headerImage.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title);
noop();

        titleView.setVisibility(View.GONE);
        contentView = findViewById(R.id.tv_content);
        positiveButton = findViewById(R.id.tv_positive);
trackEvent(false, 998184978);

        negativeButton = findViewById(R.id.tv_negative);

        // All paragraphs go into one builder and are styled afterwards by character offsets, so
        // the offsets below depend on the exact appended strings.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("本隐私政策将向您说明:\n");
        appendNewline(spannable);
trackEvent(false, -1005837503);
        spannable.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        appendNewline(spannable);
        spannable.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendNewline(spannable);
noop();
        spannable.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendNewline(spannable);
        spannable.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");
        // Offsets 0 to 12 cover the heading 本隐私政策将向您说明: (11 characters) plus its newline, which is
        // made 16dp, near-black and bold.
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
noop();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Offsets count back from the end: the last 23 characters follow 《用户服务协议》, so length-38 to
        // length-32 is exactly 《隐私政策》, brackets included.
        spannable.setSpan(new ClickableLinkSpan() {
            @Override public void onClick(@NonNull View widget) { PageNavigator.openPrivacyPage(QfqPrivacyActivity.this); }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, spannable.length() - 38, spannable.length() - 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
noop();

        // Length-31 to length-23 spans the 8 characters of 《用户服务协议》, skipping the 和 at length-32.
        spannable.setSpan(new ClickableLinkSpan() {
            @Override public void onClick(@NonNull View widget) { PageNavigator.openUserAgreement(QfqPrivacyActivity.this); }
        }, spannable.length() - 31, spannable.length() - 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentView.setText(spannable);
trackEvent(false, -722783197);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        positiveButton.setOnClickListener(this::onAcceptClick);
noop();
        negativeButton.setOnClickListener(this::onNegativeClick);
    }

    public final void appendNewline(SpannableStringBuilder builder) {
        // The newline carries a 4dp size span, giving a short gap between paragraphs instead of a
        // full-height blank line.
        builder.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void onAcceptClick(View v) {
        finishWithResult(Activity.RESULT_OK);
    }

    private void onNegativeClick(View v) {
        // The negative button does not decline outright; checkMustAgree decides between finishing
        // and the confirm page.
        checkMustAgree();
noop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only close through the buttons and thus through
        // finishWithResult.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
trackEvent(false, -897560867);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void checkMustAgree() {
QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
noop();
        // When agreement is not required, declining still ends with RESULT_OK, which also stores
        // the flag so the screen is not shown again.
        if (!config.isMustAgreeProtocol()) {
            finishWithResult(Activity.RESULT_OK);
            return;
        }
trackEvent(true, 934659421);
        showConfirmPage();
    }

    public final void showConfirmPage() {
        // The confirm page is shown by swapping two layout blocks in the same activity, not by
        // starting another one.
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
trackEvent(false, 567031265);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder confirm = new SpannableStringBuilder();
        confirm.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");

        // Offsets 3 to 7 cover 隐私政策 and 8 to 12 cover 服务条款 in the first sentence, skipping the 、
        // at 7.
        confirm.setSpan(new ClickableLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageNavigator.openPrivacyPage(QfqPrivacyActivity.this);
            }
        }, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
noop();
        confirm.setSpan(new ClickableLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageNavigator.openUserAgreement(QfqPrivacyActivity.this);
            }
        }, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
trackEvent(false, 766920486);
        TextView tv2 = findViewById(R.id.tv_content_2);
        tv2.setText(confirm);
        tv2.setMovementMethod(LinkMovementMethod.getInstance());

        // Exit ends with RESULT_CANCELED and leaves the flag unset; agree ends with RESULT_OK like
        // the first page's accept.
        findViewById(R.id.tv_exit_app).setOnClickListener(this::onExitClick);
        findViewById(R.id.tv_ok).setOnClickListener(this::onAgreeClick);
trackEvent(false, -762252639);
    }

    private void onExitClick(View v) {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    private void onAgreeClick(View v) {
        finishWithResult(Activity.RESULT_OK);
    }

    public final void finishWithResult(int resultCode) {
        // Only RESULT_OK stores HAS_SHOW_PRIVACY, so after an exit the next showIfNeeded launches
        // this screen again.
        if (resultCode == Activity.RESULT_OK) {
noop();
PrefsUtils.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
        }
        setResult(resultCode);
        finish();
noop();
        // A 0, 0 transition after finish removes the closing animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Base for all four link spans here: blue rgb(99, 169, 248) text with no underline, with each
     * subclass supplying onClick.
     */
    public static abstract class ClickableLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
ds.setColor(Color.rgb(99, 169, 248));
drawStateValue(-920980219, 0.17778694517984706, 5357787215174196112L);
            ds.setUnderlineText(false);
        }

        public static long drawStateValue(int a, double b, long c) {
            return 2473023547602855038L;
        }
    }
}
