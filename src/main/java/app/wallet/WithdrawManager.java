/*
 * Keeps the latest withdrawal list in one process-wide LiveData and uses it to decide how the
 * wallet opens. requestWithdrawList fetches api/hong-bao-withdraw/withdraw-list from the
 * environment-dependent base URL and stores a successful response. In onFinish it hands the
 * callback whatever the LiveData currently holds. openWalletDialog reads that cached list: a
 * missing or empty list leads to the cash-out page, otherwise an A/B config chooses between the
 * native wallet dialog and the cash-out page. showGuideIfNeeded reads the guide step from MMKV and
 * runs the same flow in internal mode for steps 1 and 2.
 */
package app.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import ran3.imgny6.fvndqvjayuc.reward.QfqWalletDialog;
import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;
import ran3.imgny6.fvndqvjayuc.storage.QfqWithdrawListModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.abtest.ABTestManager;
import app.device2.PageNavigator;

/**
 * 提现管理器
 * <p>
 * 负责红包钱包、提现列表的获取与管理
 */
public class WithdrawManager {

    /** 提现列表 LiveData */
    public static final MutableLiveData<QfqWithdrawListModel> withdrawList = new MutableLiveData<>();

    /** 获取提现列表 LiveData */
    public static MutableLiveData<QfqWithdrawListModel> getMutableWithdrawList() {
        return withdrawList;
    }

    /** 获取提现列表 LiveData */
    public static LiveData<QfqWithdrawListModel> getWithdrawList() {
        // Returns the same object as getMutableWithdrawList, typed read-only for observers.
        return withdrawList;
    }

    // ==================== 公开方法 ====================

    /**
     * 获取基础 URL（根据环境区分）
     *
     * @return 基础 URL
     */
    public static String getBaseUrl() {
        // The test-environment flag is read on every call, so the host always follows the current
        // app config.
        if (QfqManager.getInstance().getAppConfig().isTestEnv()) {
            return "http://staging-app.example/";
        } else {
            return "https://api-four.example/";
        }
    }

    /**
     * 安全地启动 Activity（兼容非 Activity Context）
     *
     * @param context Context（可能是 Activity 或 Service/Application）
     * @param intent 要启动的 Intent
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // A null context means nothing is started.
        if (context == null) {
            return;
        }
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise the platform throws. Activity contexts keep the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }



    /**
     * 请求提现列表
     *
     * @param callback 回调，可以为null
     */
    public static void requestWithdrawList(WithdrawCallback callback) {
        // The callback may be null; refreshWithdrawList passes null just to update the LiveData.
        QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/withdraw-list")
                .execute(new QfqHttpUtil.JsonResponseCallback<QfqWithdrawListModel>(QfqWithdrawListModel.class) {
                    @Override
                    public void onSuccess(QfqWithdrawListModel response) {
                        super.onSuccess(response);
                        // 更新列表
                        getMutableWithdrawList().setValue(response);
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        // 只有在明确指定了回调时才执行
                        if (callback != null) {
                            // The callback gets the LiveData value, not the response, so when
                            // onSuccess did not run it receives the last stored list, or null if
                            // none has loaded.
                            QfqWithdrawListModel value = getMutableWithdrawList().getValue();
                            callback.onLoaded(value);
                        }
                    }
                });
    }

    /**
     * 显示钱包页面
     *
     * @param context
     * @param buttonName 按钮名称
     */
    public static void openWithdraw(Context context, String buttonName) {
        openWalletDialog(context, buttonName, false);
    }

    /**
     * 打开钱包对话框
     *
     * @param context
     * @param buttonName 按钮名称
     * @param internal   是否来自内部调用（自动引导流程）
     */
    public static void openWalletDialog(Context context, String buttonName, boolean internal) {
        // 列表为空时直接打开提现页面（内部调用时不处理）
        QfqWithdrawListModel withdrawListValue = getWithdrawList().getValue();
        // With no list, internal guide calls do nothing at all. User calls go to cash-out only
        // when the context is an Activity; otherwise nothing opens.
        if (withdrawListValue == null || withdrawListValue.list == null || withdrawListValue.list.isEmpty()) {
            if (internal) return;
            if (context instanceof Activity) {
                PageNavigator.openCashout((Activity) context);
            }
            return;
        }

        // 获取配置，判断是否使用原生提现
        ABTestManager.requestConfig(config -> {
            boolean nativeWithdraw = true;
            
            // A null config and a config with isNativeWithdraw true both pick the native dialog,
            // so only an explicit non-native config opens cash-out.
            if (config == null || config.isNativeWithdraw()) {
                // 未获取到配置时默认使用原生提现
                nativeWithdraw = true;
            } else {
                // 配置为非原生提现
                nativeWithdraw = false;
            }
            
            if (nativeWithdraw) {
                // 打开原生提现界面
                Intent intent = new Intent(context, QfqWalletDialog.class);
                // The caller's button label travels to the wallet dialog under STATISTICS; guide
                // calls pass their own fixed label.
                intent.putExtra("STATISTICS", buttonName);
                startActivitySafely(context, intent);
            } else {
                // 打开非原生提现页面
                if (context instanceof Activity) {
                    // On this path a non-activity context opens nothing, unlike the native path,
                    // which adds NEW_TASK instead.
                    PageNavigator.openCashout((Activity) context);
                }
            }
        });
    }

    /**
     * 显示引导对话框（如果需要）
     * 用于自动引导流程
     * <p>
     * 当引导步骤为第1步或第2步时，自动弹出提现框
     *
     * @param context
     */
    public static void showGuideIfNeeded(Context context) {
        if (context == null) {
            return;
        }

        // 获取当前引导步骤
        int currentGuideStep = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT", 1);

        // 只在第1步或第2步自动弹出提现框
        if (currentGuideStep == 1 || currentGuideStep == 2) {
            // Internal mode means an empty or missing list opens nothing rather than falling back
            // to cash-out.
            openWalletDialog(context, "自动弹出", true);
        }
    }

    /**
     * 刷新提现列表
     */
    public static void refreshWithdrawList() {
        requestWithdrawList(null);
    }
}
