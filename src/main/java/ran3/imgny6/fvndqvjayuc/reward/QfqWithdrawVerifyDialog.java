/*
 * Runs an image-code check before a withdrawal. On creation it fetches an SVG image from the
 * GetVerifyCode endpoint, decodes it from a base64 string and renders it into an ImageView. The
 * user types the code and submits it to the Verify endpoint. Tapping the image or retry fetches a
 * new image; cancel returns RESULT_CANCELED. A correct answer returns RESULT_OK to the caller that
 * used start with request code 4321, while a wrong one shows a toast and loads a fresh image. The
 * loadingCode and submitting flags drop repeat requests while one is in flight.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.client.main.R;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.ads.AdHelper;
import app.device2.ToastUtils;

public class QfqWithdrawVerifyDialog extends QfqBaseActivity {

    public ImageView codeImage;
    public EditText codeInput;
    public ProgressBar progressBar;
    /**
     * Decoded SVG text of the current image; null while loading or after a failed parse, which
     * onFinish uses to detect that no new image arrived.
     */
    public String codeSvg;
    public boolean loadingCode;
    public boolean submitting;
    /**
     * Written only in the verify call's onSuccess and read in its onFinish; reset before each
     * submission so an earlier success cannot carry over.
     */
    public boolean verified;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_verify);
        codeInput = findViewById(R.id.et_verify_code);
        progressBar = findViewById(R.id.progress);
        codeImage = findViewById(R.id.iv_verify_code);
        codeImage.setOnClickListener(this::onRefreshClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_retry).setOnClickListener(this::onRetryClicked);
        findViewById(R.id.tv_ok).setOnClickListener(this::onOkClicked);
        loadVerifyCode();
    }

    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onRetryClicked(View v) {
        loadVerifyCode();
    }

    private void onRefreshClicked(View v) {
        loadVerifyCode();
    }

    private void onOkClicked(View v) {
        submitCode();
    }

    public final void loadVerifyCode() {
        // Taps on the image or retry are ignored while a fetch runs; the flag is cleared only in
        // onFinish.
        if (loadingCode) {
            return;
        }
        loadingCode = true;
        // Clearing the SVG first lets onFinish tell whether this fetch produced a new picture.
        codeSvg = null;
        progressBar.setVisibility(View.VISIBLE);
        codeImage.setVisibility(View.GONE);
        QfqHttpUtil.get(getBaseUrl(), "Vipc/GetVerifyCode")
                .execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        try {
                            String base64 = object.getString("base64");
                            // Takes the second comma-separated part, so
                            // "data:image/svg+xml;base64,XYZ" yields "XYZ"; a value without a
                            // comma throws ArrayIndexOutOfBoundsException, which the catch below
                            // handles.
                            String base64data = base64.split(",")[1];
                            // The decoded bytes become text using the platform default charset.
                            String svgData = new String(Base64.decode(base64data, Base64.DEFAULT));
                            codeSvg = svgData;
                            SVG svg = SVG.getFromString(codeSvg);
                            PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                            codeImage.setImageDrawable(drawable);
                            progressBar.setVisibility(View.GONE);
                            codeImage.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            codeSvg = null;
                        }
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);

                        // codeSvg was cleared when the fetch began, so it is empty here whenever
                        // no new image was parsed, including when the request itself failed; the
                        // failure image then replaces the old picture and stays tappable for a
                        // retry.
                        if (TextUtils.isEmpty(codeSvg) || codeImage.getDrawable() == null) {
                            codeImage.setImageResource(R.mipmap.iv_verify_code_load_failed);
                            progressBar.setVisibility(View.GONE);
                            codeImage.setVisibility(View.VISIBLE);
                        }
                        loadingCode = false;
                    }
                });
    }

    public final void submitCode() {
        String code = codeInput.getText().toString().trim();
        // Empty or whitespace-only input is rejected with a toast before the in-flight check, so
        // no request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        verified = false;
        QfqHttpUtil newApi = QfqHttpUtil.get(getBaseUrl(), "Vipc/Verify");
        newApi.addParam("code", code);
        newApi.execute(new QfqHttpUtil.JsonResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                try {
                    // Only a body whose "ok" field is true counts; a missing or non-boolean field
                    // throws and leaves verified false.
                    verified = object != null && object.getBoolean("ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // A network error, where onSuccess never ran, is treated like a wrong code: the
                // toast is shown and a new image is fetched.
                if (verified) {
                    QfqWithdrawVerifyDialog.this.setResult(RESULT_OK);
                    QfqWithdrawVerifyDialog.this.finish();
                } else {
                    ToastUtils.showShortToast(QfqWithdrawVerifyDialog.this, "验证码错误");
                    loadVerifyCode();
                }
                // Cleared only after the outcome is handled, so a second tap on OK during the
                // request is dropped.
                submitting = false;
            }
        });
    }

    public final String getBaseUrl() {
        // Debug configurations target the beta host; every other configuration uses the v2 host.
        if (QfqManager.getInstance().getAppConfig().isDebug()) {
            return "http://beta.api.example/";
        }
        return "https://api.example/v2/";
    }

    /**
     * 打开验证码对话框
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent starter = new Intent(activity, QfqWithdrawVerifyDialog.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The caller reads the outcome in onActivityResult under 4321: RESULT_OK after
        // verification, or RESULT_CANCELED from the cancel button or a back press, since an
        // activity's default result is canceled.
        activity.startActivityForResult(starter, 4321);
    }
}
