/*
 * Builds an abstract user-center screen. It inflates the subclass layout, fills a settings list
 * from default items or from UserDataCenter, loads a feed ad and an interaction ad, and fetches up
 * to two task cards from the server. onCreateView runs these steps in a fixed order, and
 * onVisibilityChanged calls loadAdvert again whenever the page becomes visible. Ad pacing lives in
 * the shared flags feedAdShowable and dialogAdShowable. Each flag is cleared when its ad is
 * requested and set again by a delayed task on the handler, so ads are not requested again until
 * the gap has passed.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.base.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;
import ran3.imgny6.fvndqvjayuc.settings.QfqSettingsActivity;
import ran3.imgny6.fvndqvjayuc.storage.TabItemModel;

import app.ad.sdk.core.InteractionAd;
import app.ads.ServiceRegistry;
import app.ads.AdHelper;
import app.ads.AdController;
import app.ad.sdk.core.AdManager;
import app.update.UpdateManager;
import app.device2.PageNavigator;
import app.user.ImageLoader;
import sdk.app.core.data.SettingItem;
import app.user.BaseConfig;
import app.user.UserDataCenter;

import vipc.component.util.JsonUtils;

import vip.qqf.common.base.QfqBaseFragment;

/**
 * 用户中心
 */
public abstract class BaseUserCenterFragment extends QfqBaseFragment {
    /**
     * Created in initRecyclerView; updateDataList relies on it existing before it calls
     * notifyDataSetChanged.
     */
    public RecyclerView.Adapter<BaseViewHolder> adapter;
    //记录上一次连续点击的时间
    public long lastClickTime = 0;
    //连续点击的次数，达到7次打开Debug页面
    public long clickCount = 0;
    //数据
    public List<SettingItem> dataList = new ArrayList<>();
    //根布局
    public View rootView;
    //广告间隔时间（毫秒），最少1分钟
    public int feedAdGapTime = 0;
    /**
     * In milliseconds like feedAdGapTime; a value of -1 from the arguments turns interaction ads
     * off, and delayDialogAd returns on any negative value.
     */
    public int dialogAdGapTime = 0;
    /**
     * Ad placement codes; they default to "usercenter_feed" and "usercenter_interaction" and are
     * saved across state restore.
     */
    public String feedAdCode;
    public String interactionAdCode;
    //是否允许展示广告
    public boolean feedAdShowable = true;
    public boolean dialogAdShowable = true;
    /**
     * Built without a looper argument, so it is bound to the thread that constructs the fragment;
     * it carries the delayed re-enable tasks.
     */
    public Handler handler = new Handler();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned first because findViewSafe, initRecyclerView and loadAdvert
        // all read it; initAdGapState must run before loadAdvert so the codes and gaps are set.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initAdGapState(savedInstanceState);
        initRecyclerView();
        initData();
        loadAdvert();
        loadOtherTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending enableFeedAd or enableDialogAd tasks so they do not run after the view
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The keys must match those read in initAdGapState; the stored gaps are already in
        // milliseconds, so the restore path does not multiply them again.
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing unless the fragment is added, the layout contains advertIv and the reward
     * service is ready.
     */
    public final void loadAdvert() {
        try {
            if (!isAdded() || rootView == null || rootView.findViewById(R.id.advertIv) == null
                    || !ServiceRegistry.getRewardService().isReady()) {
                return;
            }

            if (feedAdShowable) {
                FrameLayout advertIv = rootView.findViewById(R.id.advertIv);
                advertIv.setVisibility(View.VISIBLE);
                QfqAdLoaderUtil.loadFeedAdDefault(getActivity(), advertIv, feedAdCode, null);
                // Blocks the next feed load for feedAdGapTime, so visibility changes inside that
                // window skip it.
                pauseFeedAd();
            }
            // The flag is cleared before the request, so a second call while the ad is loading or
            // on screen skips it.
            if (visibleToUser && dialogAdShowable) {
                dialogAdShowable = false;
                QfqAdLoaderUtil.loadInteractionAd(getActivity(), 2, interactionAdCode, false, new InteractionAd.InteractionAdCallback() {
                    @Override
                    public void onDismiss() {
                        // The gap counts from dismissal; an error also starts the gap, so a
                        // failing request is not repeated on every visibility change.
                        delayDialogAd();
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onError(int code, String message) {
                        delayDialogAd();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null before onCreateView or when the id is absent; several callers cast the result
     * without a check, so the layout must contain those ids.
     */
    public View findViewSafe(int resId) {
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    //初始化广告刷新状态
    public void initAdGapState(Bundle savedInstanceState) {
        // Restored values are already milliseconds and the codes are taken as saved.
        if (savedInstanceState != null) {
            feedAdGapTime = savedInstanceState.getInt("feedAdGapTime");
            dialogAdGapTime = savedInstanceState.getInt("dialogAdGapTime");
            feedAdCode = savedInstanceState.getString("feedAdCode");
            interactionAdCode = savedInstanceState.getString("interationAdCode");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Converts seconds to milliseconds with a 60-second floor: 30 gives 60000, 90
                // gives 90000, and a missing key reads as 0 and gives 60000.
                feedAdGapTime = Math.max(arguments.getInt("feedAdGapTime"), 60) * 1000;
                // The default of -1 marks the key as absent, which disables interaction ads below.
                dialogAdGapTime = arguments.getInt("dialogAdGapTime", -1);
                feedAdCode = arguments.getString("feedAdCode", "usercenter_feed");
                interactionAdCode = arguments.getString("interationAdCode", "usercenter_interaction");
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdShowable = false;
                }
            } else {
                // With no arguments at all, both gaps are 60000 ms and interaction ads stay
                // enabled.
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    /**
     * Each call posts another re-enable task; earlier tasks are not removed.
     */
    public final void pauseFeedAd() {
        feedAdShowable = false;
        //一定时间后取消暂停
        handler.postDelayed(() -> enableFeedAd(), feedAdGapTime);
    }

    private void enableFeedAd() {
        feedAdShowable = true;
    }

    //初始化数据列表，使用默认设置填充或者后台配置
    public final void initRecyclerView() {
        UserDataCenter binder = UserDataCenter.getInstance();
        // The layout must contain recyclerView, since the result is used without a null check.
        RecyclerView recyclerView = (RecyclerView) findViewSafe(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public int getItemCount() {
                return dataList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int i) {
                // i is the position at bind time and is what the click interceptor receives.
                final SettingItem model = dataList.get(i);
                TextView textView = holder.getView(R.id.infoTv);
                textView.setText(model.title);
                // model.icon must be a drawable resource id; bounds are set because
                // setCompoundDrawables draws nothing without them.
                Drawable drawable = getResources().getDrawable(model.icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                // An empty subtitle shows the arrow and blank text; a non-empty one hides the
                // arrow and shows the subtitle.
                holder.getView(R.id.moreIv).setVisibility(TextUtils.isEmpty(model.subtitle) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.moreTv, TextUtils.isEmpty(model.subtitle) ? "" : model.subtitle);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time, so an interceptor installed after binding still
                        // applies; returning true consumes the click.
                        UserDataCenter.ClickInterceptor defaultItemClickPresenter = binder.getClickInterceptor();
                        if (defaultItemClickPresenter != null) {
                            //业务方自己接管
                            if (defaultItemClickPresenter.intercept(i, model)) {
                                return;
                            }
                        }
                        //没有自定义，或者业务方未处理
                        switch (model.type) {
                            case "person":
                                //个人资料
                                PageNavigator.openBindAccount(getActivity());
                                break;
                            case "agreement":
                                PageNavigator.openUserAgreement(getActivity());
                                break;
                            case "privacy":
                                PageNavigator.openPrivacyPage(getActivity());
                                break;
                            case "version":
                                // A tap more than 800 ms after the previous one resets the count
                                // to 1 and checks for updates. Taps at 0, 500, 1000, 1500, 2000,
                                // 2500 and 3000 ms count 1 through 7, and the seventh opens the
                                // debug page.
                                if (System.currentTimeMillis() - lastClickTime > 800) {
                                    clickCount = 1;
                                    UpdateManager.getHandler().checkUpdate(getActivity(), true);
                                } else {
                                    clickCount++;
                                    if (clickCount == 7) {
                                        clickCount = 0;
                                        PageNavigator.openDebugPage(getActivity());
                                    }
                                }
                                // Updated on every tap, so the 800 ms window is measured between
                                // consecutive taps.
                                lastClickTime = System.currentTimeMillis();
                                break;
                            case "feedback":
                                PageNavigator.openFeedbackList(getActivity());
                                break;
                            // Both types open the same cash-out list.
                            case "withdraw":
                            case "beanDetail":
                                PageNavigator.openCashoutList(getActivity());
                                break;
                            case "settings":
                                startActivity(new Intent(getContext(), QfqSettingsActivity.class));
                                break;
                            default:
                                // Types outside this list go to the subclass hook.
                                onUnknownItemClick(model.type);
                                break;
                        }
                    }
                });
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                return new BaseViewHolder(inflater.inflate(R.layout.layout_usercenter_setting_item, viewGroup, false));
            }
        };
        recyclerView.setAdapter(adapter);
        // A non-empty default list wins and UserDataCenter items are never observed; null or empty
        // falls back to observing.
        ArrayList<SettingItem> settingItemModels = getDefaultItems();
        if (settingItemModels != null && !settingItemModels.isEmpty()) {
            dataList = settingItemModels;
            adapter.notifyDataSetChanged();
        } else {
            // Tied to the view lifecycle, so observation stops when the view is destroyed.
            binder.getSettingItems().observe(getViewLifecycleOwner(), list -> updateDataList(list));
        }
    }

    //返回默认设置项（可为空）
    public abstract ArrayList<SettingItem> getDefaultItems();

    //置空处理
    private void updateDataList(List<SettingItem> list) {
        // A null update keeps the current list on screen.
        if (list == null) {
            return;
        }
        dataList = list;
        adapter.notifyDataSetChanged();
    }

    //初始化数据，刷新数据列表
    public abstract void initData();

    //页面布局
    public abstract int getLayoutId();

    //可以复写点击未知的数据，弹提示、同步到服务器或记录、埋点等业务逻辑
    public void onUnknownItemClick(String type) {
    }

    //上报统计事件
    public final void trackEvent(String statisticId, String eventName) {
        // A null or empty id sends nothing.
        if (TextUtils.isEmpty(statisticId)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("statisticid", statisticId);
            params.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fire-and-forget: both callbacks ignore the result.
        AdManager.getInstance().requestGet(BaseConfig.getBaseUrl(), "home/Recommend2Summary0602", params, new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject model) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Becoming hidden does nothing; the gap flags decide whether anything loads.
        if (isVisibleToUser) {
            loadAdvert();
        }
    }

    //加载任务入口
    public final void loadOtherTabs() {
        // With the reward service not ready, no request is made and taskPnl keeps its layout
        // content.
        if (!ServiceRegistry.getRewardService().isReady()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdManager.getInstance().requestGet(BaseConfig.getBaseUrl(), "v1/OtherTabs", params, new AdController.AdLoadCallback() {
            @Override
            public void onSuccess(JSONObject model) {
                try {
                    // Expects model → tabs → usercenter; a missing "model" object throws here and
                    // ends in the catch block, leaving the panel untouched.
                    JSONObject tabsObject = model != null ? model.optJSONObject("model").optJSONObject("tabs") : null;
                    if (tabsObject != null && tabsObject.has("usercenter")) {
                        String json = tabsObject.opt("usercenter").toString();
                        ArrayList<TabItemModel> tabItems = (ArrayList<TabItemModel>) JsonUtils.fromJson(json, new TypeToken<ArrayList<TabItemModel>>() {
                        }.getType());
                        if (tabItems != null && !tabItems.isEmpty()) {
                            LinearLayout taskPnl = (LinearLayout) findViewSafe(R.id.taskPnl);
                            // Clearing only happens for a non-empty list, so a repeat call
                            // replaces cards instead of appending them.
                            taskPnl.removeAllViews();
                            for (TabItemModel tabItemModel : tabItems) {
                                // At most two cards are shown, and skipped items do not count: for
                                // [A installed, B, C, D], only B and C are added.
                                if (taskPnl.getChildCount() >= 2) {
                                    break;
                                }
                                int action = tabItemModel.action;
                                //判断下载对应的包名的app是否存在，存在则过滤
                                boolean installed = action == 4 && tabItemModel.actionSetting != null && AdHelper.isPackageInstalled(getActivity(), tabItemModel.actionSetting.packageName, "{}");
                                if (installed) {
                                    continue;
                                }
                                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                ((TextView) itemView.findViewById(R.id.titleTv)).setText(tabItemModel.title);
                                ((TextView) itemView.findViewById(R.id.descTv)).setText(tabItemModel.desc);
                                ((TextView) itemView.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                                ImageLoader.loadImage(getActivity(), (ImageView) itemView.findViewById(R.id.imageIv), tabItemModel.icon);
                                itemView.setOnClickListener(v -> {
                                    // Without actionSetting a click does nothing, not even
                                    // tracking.
                                    if (tabItemModel.actionSetting == null) {
                                        return;
                                    }
                                    // Actions other than 4, 6 and 7 open nothing but are still
                                    // tracked below.
                                    switch (action) {
                                        case 4:
                                            AdHelper.showRewardAd(getActivity(), tabItemModel.actionSetting.url, tabItemModel.actionSetting.name, "", "{}");
                                            break;
                                        case 6:
                                            PageNavigator.openPageWithTitle(getActivity(), tabItemModel.actionSetting.url, tabItemModel.title);
                                            break;
                                        case 7:
                                            AdHelper.showNotice(1, tabItemModel.actionSetting.url, null, getActivity());
                                            break;
                                    }
                                    // The event id is "usercenter_" followed by the item id, e.g.
                                    // "usercenter_12".
                                    trackEvent("usercenter_" + tabItemModel.id, "");
                                });
                                taskPnl.addView(itemView);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Request errors are ignored and the panel keeps whatever it showed.
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void enableDialogAd() {
        dialogAdShowable = true;
    }

    public final void delayDialogAd() {
        // A negative gap means interaction ads are disabled, so the flag stays as it is.
        if (dialogAdGapTime < 0) {
            return;
        }
        dialogAdShowable = false;
        //一定时间后取消暂停
        int time = dialogAdGapTime;
        handler.postDelayed(() -> enableDialogAd(), time);
    }

    /**
     * Ignores its arguments and returns false.
     */
    public static boolean checkState(long seed, double ratio, String code) {
        return false;
    }

    /**
     * Ignores its arguments and returns a fixed value.
     */
    public static float computeScale(float start, boolean flag, float end, double ratio) {
        return 0.020471454F;
    }

    /**
     * Always returns true.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Ignores its arguments and returns a fixed value.
     */
    public static float computeOffset(float start, double ratio, int code) {
        return 0.057007432F;
    }
}
