package app.user;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.List;

import app.client.main.R;
import app.main.common.user.UserData;
import ran3.imgny6.fvndqvjayuc.storage.QfqBaseDataModel;
import ran3.imgny6.fvndqvjayuc.storage.QfqExtModel;
import ran3.imgny6.fvndqvjayuc.storage.QfqHomeSettingModel;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;
import sdk.app.core.data.SettingItem;

/**
 * 用户数据中心：登录用户、账户金币（各接口返回的 ext）、签到设置、用户中心设置项
 */
public class UserDataCenter {
    /**
     * Built eagerly when the class loads; every caller shares this one instance.
     */
    private static final UserDataCenter INSTANCE = new UserDataCenter();

    /** 启动弹窗检查结束（或无需检查）时为 true */
    public final MutableLiveData<Boolean> readyState = new MutableLiveData<>();
    /** 启动弹窗；其签到设置即 getHomeSetting() */
    public final PopupManager popupManager = new PopupManager();

    /**
     * Each value is a fresh model that carries only the latest ext.
     */
    private final MutableLiveData<QfqBaseDataModel> userInfo = new MutableLiveData<>();
    /**
     * The default entries are set in this order, and each carries a key string as its last
     * argument.
     */
    private final MutableLiveData<List<SettingItem>> settingItems = new MutableLiveData<>(Arrays.asList(
            new SettingItem("个人资料", R.drawable.qfq_ic_setting_person, "", "person"),
            new SettingItem("金币明细", R.drawable.qfq_ic_setting_bean, "", "beanDetail"),
            new SettingItem("意见反馈", R.drawable.qfq_ic_setting_feedback, "", "feedback"),
            new SettingItem("用户协议", R.drawable.qfq_ic_setting_agreement, "", "agreement"),
            new SettingItem("隐私政策", R.drawable.qfq_ic_setting_privacy, "", "privacy"),
            new SettingItem("检查更新", R.drawable.qfq_ic_setting_version, "", "version"),
            new SettingItem("设置", R.drawable.qfq_ic_setting_settings, "", "settings")));
    private UserData userData;
    private ClickInterceptor clickInterceptor;

    public static UserDataCenter getInstance() {
        return INSTANCE;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * 每个接口返回的 ext 带当前账户的金币、现金和今日金币
     */
    public void setExtModel(QfqExtModel extModel) {
        // Replaces the previous model rather than merging into it. LiveData.setValue must be
        // called on the main thread.
        QfqBaseDataModel model = new QfqBaseDataModel();
        model.ext = extModel;
        userInfo.setValue(model);
    }

    public QfqBaseDataModel getDataModel() {
        // Null until setExtModel has run once.
        return userInfo.getValue();
    }

    public LiveData<QfqBaseDataModel> getUserInfoLiveData() {
        return userInfo;
    }

    public void observeAccountInfo(LifecycleOwner owner, Observer<QfqBaseDataModel> observer) {
        userInfo.observe(owner, observer);
    }

    /**
     * 重新拉取用户信息，其 ext 更新账户数据
     */
    public void refresh() {
        QfqHttpUtil.get(BaseConfig.getBaseUrl(), "v1/getuser")
                .execute(new QfqHttpUtil.JsonResponseCallback<UserData>(UserData.class) {
                    @Override
                    public void onSuccess(UserData data) {
                        if (data != null) {
                            setUserData(data);
                        }
                    }
                });
    }

    public int getCoinBalance() {
        QfqBaseDataModel model = userInfo.getValue();
        // Example: before any ext has arrived the balance is 0.
        return model != null && model.ext != null ? model.ext.getCoin() : 0;
    }

    /**
     * 拉取签到设置；activity 不为空时按设置弹出新人礼或签到弹窗（结果回到 requestCode）
     */
    public void refreshHomeSetting(Activity activity, int requestCode) {
        // Delegates to the popup manager, whose result fills getHomeSetting().
        popupManager.checkPopups(activity, requestCode);
    }

    public MutableLiveData<QfqHomeSettingModel> getHomeSetting() {
        // Returns the popup manager's own LiveData, so observers see its updates directly.
        return popupManager.homeSetting;
    }

    public LiveData<List<SettingItem>> getSettingItems() {
        return settingItems;
    }

    public ClickInterceptor getClickInterceptor() {
        // This class has no setter for clickInterceptor, so it returns null unless the field is
        // written inside the class.
        return clickInterceptor;
    }

    /**
     * 业务方接管设置项点击：返回 true 时不再走默认跳转
     */
    public interface ClickInterceptor {
        boolean intercept(int position, SettingItem item);
    }
}
