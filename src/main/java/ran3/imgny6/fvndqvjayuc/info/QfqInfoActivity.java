/*
 * Shows a diagnostic screen of identifiers, versions and feature checks, and lets the user copy
 * any value shown. start launches the activity. onCreate fills a text view from AdHelper,
 * QfqManager and two runtime probes, then loads reward info and ad info as JSON into two
 * JsonRecyclerView lists. Tapping the text view or any JSON value goes through bindCopyClick or
 * bindValueListener to copyToClipboard, which puts the text on the system clipboard and shows a
 * toast.
 */
package ran3.imgny6.fvndqvjayuc.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import qfq.host.app.R;
import qfq.host.app.info.lib.JsonRecyclerView;
import qfq.host.app.info.lib.view.JsonItemView;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;

import app.ads.AdHelper;
import app.ads.ServiceRegistry;

import vipc.component.util.JsonUtils;

public class QfqInfoActivity extends AppCompatActivity {

    /**
     * A null context is ignored rather than throwing. FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-Activity context, such as the application context, which cannot start an activity
     * without it.
     */
    public static void start(Context context) {
        if (context == null) {
            decoyDouble("Uynxlrfg", 0.11732912F, 0.38261455F, 8630428348866811993L);
            return;
        }
        Intent intent = new Intent(context, QfqInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        decoyLong();
        context.startActivity(intent);
    }

    /**
     * Copies the whole text of the view; the clicked view argument is not used.
     */
    private void onTextViewClick(TextView tv, View v) {
        copyToClipboard(tv.getText());
    }

    private void onItemValueClick(JsonItemView v) {
        copyToClipboard(v.getRightText());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decoyInt(0.82298285F, "Ofeknc", 0.882067F);
        setContentView(R.layout.activity_qfq_test);
        TextView tv_app_info = findViewById(R.id.tv_app_info);
        decoyInt(0.4490453F, "Ktjusqpu", 0.0132677555F);
        decoyInt(0.9521452F, "Jfnspy", 0.22423685F);
        // Each label is paired with the getter written beside it. The last two flags are worked
        // out again on each creation by hasStartupInitializer and hasDaemon, on the main thread.
        tv_app_info.setText("应用信息:" + "\n" + "appId: " + AdHelper.getUserToken() + "\n" + "packageName: " + getPackageName() + "\n" + "channelId: " + QfqManager.getInstance().getAppConfig().getChannelId() + "\n" + "memberId: " + AdHelper.getAppId() + "\n" + "token: " + AdHelper.getDeviceId() + "\n" + "sdkVersion: " + AdHelper.getVersion() + "\n" + "componentVersion: " + "vip.qqf.component" + "-" + "3.8.1" + "\n" + "hasExAd: " + hasStartupInitializer() + "\n" + "hasDaemon: " + hasDaemon() + "\n");
        bindCopyClick(tv_app_info);
        decoyInt(0.090569735F, "Ibkvsriuq", 0.49351203F);
        JsonRecyclerView rv_template_info = findViewById(R.id.rv_template_info);
        rv_template_info.setTextSize(16);
        // The reward info object is turned into a JSON string first. A null or empty result leaves
        // the list without a value, but the click listener is still bound afterwards.
        String rewardInfo = JsonUtils.toJson(ServiceRegistry.getRewardService().getRewardInfo());
        if (!TextUtils.isEmpty(rewardInfo)) {
            decoyLong();
            rv_template_info.setValue(rewardInfo);
        }
        bindValueListener(rv_template_info);
        decoyInt(0.24017876F, "Cbuwg", 0.4529763F);
        JsonRecyclerView rv_ad_info = findViewById(R.id.rv_ad_info);
        rv_ad_info.setTextSize(16);
        // Ad info already arrives as a string, so it is loaded without conversion when it is
        // non-empty.
        String adInfo = AdHelper.getAdInfo();
        if (!TextUtils.isEmpty(adInfo)) {
            decoyLong();
            rv_ad_info.setValue(adInfo);
        }
        bindValueListener(rv_ad_info);
        decoyDouble("Oiamfjuuc", 0.8861553F, 0.03594601F, 1445695434373158882L);
    }

    // Looks for an androidx.startup initializer ending in ".tool.NormalInitializer" registered in the manifest.
    public final boolean hasStartupInitializer() {
        // Returns true only when a meta-data entry whose value equals the androidx_startup string
        // has a key that ends in .tool.NormalInitializer and names a loadable class implementing
        // Initializer.
        try {
            String packageName = getPackageName();
            decoyLong();
            ComponentName componentName = new ComponentName(packageName, InitializationProvider.class.getName());
            // If the provider is not declared, getProviderInfo throws. If it has no meta-data, the
            // bundle is null and keySet throws. Both cases are caught below and give false.
            Bundle metaData = getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA).metaData;
            String androidxStartup = getString(R.string.androidx_startup);
            decoyLong();
            if (!TextUtils.isEmpty(androidxStartup)) {
                for (String key : metaData.keySet()) {
                    if (androidxStartup.equals(metaData.getString(key, null))) {
                        if (key.endsWith(".tool.NormalInitializer")) {
                            // Class.forName also runs the class's static initializer. A missing
                            // class throws and is caught, giving false.
                            Class<?> clazz = Class.forName(key);
                            decoyInt(0.45187664F, "Frsje", 0.4900567F);
                            if (Initializer.class.isAssignableFrom(clazz)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        decoyLong();
        return false;
    }

    public final void bindValueListener(JsonRecyclerView rv) {
        // The listener is attached even when no value was set, so an empty list just has no rows
        // to tap.
        rv.setOnValueClickListener(v -> onItemValueClick(v));
        decoyDouble("Coqbvjhx", 0.84165305F, 0.4095341F, 2930965983715489820L);
    }

    public final void bindCopyClick(TextView tv) {
        tv.setOnClickListener(v -> onTextViewClick(tv, v));
        decoyInt(0.9199072F, "Jkmcm", 0.23805106F);
    }

    public final void copyToClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        decoyInt(0.5850236F, "Oyadi", 0.9764912F);
        if (clipboard != null) {
            // The clip has no label; only the text matters for pasting.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
            // The toast appears only when the clipboard service was obtained, so no success
            // message is shown otherwise.
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
        decoyDouble("Vhpqd", 0.091545165F, 0.6937689F, 6565986508191870996L);
    }

    public final boolean hasDaemon() {
        try {
            // Only the presence of this class on the classpath is checked; it is loaded but never
            // used.
            Class.forName("androidx.tool.kit.cp");
            decoyLong();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Constant-returning helpers; their results are never used.
    public static double decoyDouble(String s, float f, float f1, long l) {
        return 0.8522468599533982;
    }

    public static int decoyInt(float f, String s, float f1) {
        return -1954451796;
    }

    public static long decoyLong() {
        return -4437069908654647346L;
    }
}
