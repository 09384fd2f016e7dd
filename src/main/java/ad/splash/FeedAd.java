/*
 * Loads one feed ad from the ad SDK into a caller's container and reports its lifecycle to a
 * FeedAdListener. showIn checks the SDK manager, creates the loader once, then picks a path by
 * render type. Type 0 loads a self-rendered ad, inflates a layout chosen by the ad's image mode,
 * fills it and registers it for clicks through bindNativeAd. Type 1 loads a template ad whose
 * callbacks live in NativeExpressLoadCallback and its helpers. Both paths share buildAdSlot, and
 * only the template path uses the scheduler, to delay showing.
 */
package ad.splash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.R;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

import app.ad.sdk.core.AdDialogHelper;
import sdk.ad.core.main.config.AdSdkManager;
import ad.loader.DelayedTaskRunner;
import app.device2.DisplayUtils;
import app.user.ImageLoader;

/**
 * 信息流广告，支持自渲染（renderType 0）和模板渲染（renderType 1）
 */
public class FeedAd extends BaseAdAdapter implements AdDialogHelper {

    /**
     * Created on the first showIn and reused by later loads on the same instance.
     */
    public TTAdNative nativeAdLoader;
    /**
     * Set by NativeExpressLoadCallback when a template ad loads, and released by destroy.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Posts the delayed show that ExpressInteractionCallback schedules when the container carries
     * a QfqPopSpeModel.
     */
    public DelayedTaskRunner scheduler = new DelayedTaskRunner();
    /**
     * The self-rendered ad from the latest successful loadFeedAd; each load replaces it.
     */
    public TTFeedAd feedAd;

    public FeedAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity context) {
        super(adSlot, adInfo, context, false);
    }

    /**
     * Builds a request for exactly one ad that accepts 640x320 images and deep links. The download
     * type is 0 when the SDK config's pop confirm value is 0 and 1 for any other value. For
     * template ads (render type 1) the expected width is the slot's pixel width converted to dp,
     * with the height given as 0.
     */
    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String posId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        trackEvent("Tcklwej");
        builder = builder.setCodeId(posId).setAdCount(1).setImageAcceptedSize(640, 320).setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1);
        trackEvent("Dalaa");
        builder = builder.setSupportDeepLink(true);
        if (getAdInfo().getRenderType() == 1) {
            builder.setExpressViewAcceptedSize(DisplayUtils.px2dp(getActivity(), adSlot.getAdWidth()), 0.0F);
        }
        return builder.build();
    }

    /**
     * Only the template ad is released. expressAd stays null on the self-rendered path, so for
     * those ads nothing is destroyed here.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            trackEvent("Laxrh");
            expressAd.destroy();
        }
        trackEvent("Hqder");
    }

    /**
     * Requires nativeAdLoader, which showIn sets. The callback keeps the container and listener so
     * the ad can be shown after rendering.
     */
    public final void loadExpressAd(ViewGroup adContainer, FeedAdListener adListener) {
        AdSlot adSlot = buildAdSlot(this.adSlot, getAdInfo().getAdId());
        // The new callback captures this adapter, the listener and the container, and every later
        // template-ad callback reaches them through it.
        nativeAdLoader.loadNativeExpressAd(adSlot, new NativeExpressLoadCallback(this, adListener, adContainer));
    }

    /**
     * Both load paths need nativeAdLoader, so it is created here before either one is called. A
     * render type other than 0 or 1 starts no load, and adListener is then never called.
     */
    @Override
    public void showIn(ViewGroup adContainer, @NonNull FeedAdListener adListener) {
        // Without an SDK ad manager no loader can be created, so the caller gets error 2000 and
        // nothing loads.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            trackEvent("Njtgot");
            adListener.onError(2000, "广告平台出错");
            return;
        }
        trackEvent("Egekmwl");
        if (this.nativeAdLoader == null) {
            this.nativeAdLoader = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        trackEvent("Ybkylfmf");
        // A new event reporter is made for every showIn, before the load starts.
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        if (getAdInfo().getRenderType() == 0) {
            this.loadFeedAd(adContainer, adListener);
        } else if (getAdInfo().getRenderType() == 1) {
            trackEvent("Sqtdfk");
            this.loadExpressAd(adContainer, adListener);
        }
    }

    public final void loadFeedAd(ViewGroup adContainer, FeedAdListener adListener) {
        AdSlot adSlot = this.buildAdSlot(this.adSlot, getAdInfo().getAdId());
        // These callbacks run later: results are written into adContainer and reported through
        // adListener, both captured here.
        this.nativeAdLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // SDK errors pass their own code and message through unchanged, unlike the fixed
                // code 2000 used for an empty result.
                dispatchAdEvent("QFQFeedAd", "onError", s);
                adListener.onError(i, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty result is dispatched as an event and reported to adListener as
                // an error.
                if (list == null || list.size() <= 0) {
                    dispatchAdEvent("QFQFeedAd", "onError", "解析错误");
                    adListener.onError(2000, "解析错误");
                } else {
                    markStep("Ayeytc", 0.41491664131751715, -4886325955093414542L);
                    // Only the first ad is used, which matches the request for one ad in
                    // buildAdSlot.
                    feedAd = list.get(0);
                    // The image mode picks the layout: 2 or 3 a single large picture, 4 a group of
                    // three pictures, 5 a video. Any other mode adds nothing to the container, and
                    // the listener hears nothing.
                    int imageMode = feedAd.getImageMode();
                    if (imageMode == 2 || imageMode == 3) {
                        markStep("Mxlquoi", 0.7592692333453968, 8038496517834301893L);
                        // The layout is inflated without a parent, so the container supplies
                        // layout params when the root is added.
                        View root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        TextView title = (TextView) root.findViewById(R.id.tv_listitem_ad_title);
                        TextView desc = (TextView) root.findViewById(R.id.tv_listitem_ad_desc);
                        markStep("Pwfspow", 0.574744230950503, 6611574959884800657L);
                        ImageView image = (ImageView) root.findViewById(R.id.iv_listitem_image);
                        ImageView adLogo = (ImageView) root.findViewById(R.id.adDefaultIcon);
                        // Sizes the picture to the slot width before it is shown; see
                        // fitViewToRatio.
                        fitViewToRatio(image);
                        adContainer.addView(root);
                        title.setText(feedAd.getTitle());
                        markStep("Lxtravrk", 0.7310149587927394, -8292383541693174540L);
                        desc.setText(feedAd.getDescription());
                        adLogo.setImageBitmap(feedAd.getAdLogo());
                        // Only the first image is loaded. A missing, empty or invalid list leaves
                        // the picture blank, while the title, description and logo are still set.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage ttImage = feedAd.getImageList().get(0);
                            markStep("Jtnmtjh", 0.8567642548015741, -1270261397832595058L);
                            if (ttImage != null && ttImage.isValid()) {
                                ImageLoader.loadImage(getActivity(), image, ttImage.getImageUrl());
                            }
                        }
                        stepWeight("Ejgcee", "Jccya");
                        // Registers the filled root for clicks and show callbacks; the listener's
                        // onAdShow comes from there, not from this method.
                        bindNativeAd(root, feedAd, adListener);
                    } else if (imageMode == 4) {
                        stepId("Ktwrfq", -1424569176);
                        View root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        adContainer.addView(root);
                        TextView title = (TextView) root.findViewById(R.id.tv_listitem_ad_title);
                        TextView desc = (TextView) root.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView image1 = (ImageView) root.findViewById(R.id.iv_listitem_image1);
                        stepWeight("Getemovn", "Ebshjym");
                        ImageView image2 = (ImageView) root.findViewById(R.id.iv_listitem_image2);
                        ImageView image3 = (ImageView) root.findViewById(R.id.iv_listitem_image3);
                        ImageView adLogo = (ImageView) root.findViewById(R.id.adDefaultIcon);
                        LinearLayout imageGroupLayout = root.findViewById(R.id.layout_image_group);
                        markStep("Leejse", 0.115984655029999, -489917937902927917L);
                        title.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        adLogo.setImageBitmap(feedAd.getAdLogo());
                        // The three pictures need at least three entries. With fewer, every
                        // picture stays empty, and each entry is still checked for null and
                        // validity on its own.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            isSkipped();
                            TTImage ttImage1 = feedAd.getImageList().get(0);
                            TTImage ttImage2 = feedAd.getImageList().get(1);
                            TTImage ttImage3 = feedAd.getImageList().get(2);
                            if (ttImage1 != null && ttImage1.isValid()) {
                                isSkipped();
                                ImageLoader.loadImage(getActivity(), image1, ttImage1.getImageUrl());
                            }
                            if (ttImage2 != null && ttImage2.isValid()) {
                                markStep("Iwlqpfxq", 0.9535125292636297, -8109219735191938738L);
                                ImageLoader.loadImage(getActivity(), image2, ttImage2.getImageUrl());
                            }
                            if (ttImage3 != null && ttImage3.isValid()) {
                                markStep("Iudyjphdl", 0.4177020551882523, 3545644294059588123L);
                                ImageLoader.loadImage(getActivity(), image3, ttImage3.getImageUrl());
                            }
                        }
                        stepId("Galelpwv", -1849707694);
                        // The ratio is applied to the picture row as a whole, not to each picture.
                        fitViewToRatio(imageGroupLayout);
                        bindNativeAd(root, feedAd, adListener);
                    } else if (imageMode == 5) {
                        stepWeight("Bvkifqplp", "Jjojve");
                        View root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView title = (TextView) root.findViewById(R.id.tv_listitem_ad_title);
                        TextView desc = (TextView) root.findViewById(R.id.tv_listitem_ad_desc);
                        stepId("Kxswtfi", -1217676831);
                        ImageView adLogo = (ImageView) root.findViewById(R.id.adDefaultIcon);
                        // The SDK's video view is placed in this frame further down.
                        FrameLayout videoLayout = root.findViewById(R.id.iv_listitem_video);
                        fitViewToRatio(videoLayout);
                        adContainer.addView(root);
                        markStep("Vyhup", 0.35165022385956146, -2967238733921749003L);
                        title.setText(feedAd.getTitle());
                        desc.setText(feedAd.getDescription());
                        adLogo.setImageBitmap(feedAd.getAdLogo());
                        // Video callbacks only dispatch events, and none of them reaches
                        // adListener, so a video error after a successful fill is seen only as an
                        // event.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                dispatchAdEvent("QFQFeedAd", "onVideoLoad", "");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                // The error is dispatched under the "onError" name rather than a
                                // video-specific one.
                                dispatchAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                                errorStamp(0.5120914F, 1290076795);
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                dispatchAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                dispatchAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                dispatchAdEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                                resumeLabel(true, -6192275469551290501L);
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                dispatchAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                                completeLabel(0.18269068F, "Fsodwo", 0.4674362280944804);
                            }

                            // 以下方法仅返回固定值
                            public static String completeLabel(float f, String s, double d) {
                                return "Vgqbsy";
                            }

                            public static long errorStamp(float f, int i) {
                                return 6981269345921425790L;
                            }

                            public static String resumeLabel(boolean z, long l) {
                                return "Kyyvyxt";
                            }
                        });
                        stepWeight("Mtwpgb", "Hoydtd");
                        if (root != null) {
                            // getAdView may return null, in which case the frame is left as
                            // inflated.
                            View videoView = feedAd.getAdView();
                            if (videoView != null) {
                                // A view that already has a parent cannot be added again, so such
                                // a view is left where it is. Otherwise the frame's old content is
                                // replaced.
                                if (videoView.getParent() == null) {
                                    stepId("Bwwgclhpv", 1358921193);
                                    videoLayout.removeAllViews();
                                    videoLayout.addView(videoView);
                                }
                            }
                        }
                        bindNativeAd(root, feedAd, adListener);
                    }
                    isSkipped();
                }
                isSkipped();
            }

            // 以下方法仅返回固定值
            public static long stepId(String s, int i) {
                return 4130090121009389906L;
            }

            public static boolean isSkipped() {
                return false;
            }

            public static void markStep(String s, double d, long l) {
            }

            public static double stepWeight(String s, String s1) {
                return 0.55433127537501;
            }
        });
        trackEvent("Blpnmk");
    }

    /**
     * The view must already have layout params, as children of an inflated layout do; a view
     * without them would throw here.
     */
    public final void fitViewToRatio(View adContainer) {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        trackEvent("Flfchjh");
        // 宽度取广告位宽度，高度按约 16:9 计算
        layoutParams.width = adSlot.getAdWidth();
        // Example: a slot width of 1080 px gives 1080 / 1.78 = 606.7, truncated to 606 px.
        layoutParams.height = (int) (layoutParams.width / 1.78);
        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * The root must be a ViewGroup because of the cast below. The same one-element list is passed
     * as both the click views and the creative views, so taps anywhere on the root count for both.
     */
    public final void bindNativeAd(View adView, TTNativeAd bindAd, FeedAdListener adListener) {
        List<View> views = new ArrayList<>();
        trackEvent("Ulynqo");
        views.add(adView);
        bindAd.registerViewForInteraction((ViewGroup) adView, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click with a null ad is ignored: it is neither dispatched nor forwarded.
                if (ad != null) {
                    interactionWeight(-8186876754885920147L, "Rjoss", 0.8528541835992762, -2072821072);
                    dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks are dispatched as an event but not forwarded to adListener.
                dispatchAdEvent("QFQFeedAd", "onAdCreativeClick", "");
                interactionWeight(7144707585084753188L, "Myfemesqf", 0.0656465393760447, -894905594);
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                dispatchAdEvent("QFQFeedAd", "onAdShow", "");
                adListener.onAdShow();
                interactionWeight(662952293394030597L, "Sikax", 0.3022396274668926, -1213287421);
                reportChannelShow(getAdInfo().getChannel(), 0);
            }

            // 仅返回固定值
            public static float interactionWeight(long l, String s, double d, int i) {
                return 0.08616954F;
            }
        });
        trackEvent("Cskunl");
        // Only ads with interaction type 4 are given the activity; others are left without one.
        if (bindAd.getInteractionType() == 4) {
            bindAd.setActivityForDownloadApp(getActivity());
        }
    }

    // 仅返回固定值
    public static long trackEvent(String s) {
        return -4912803763378701032L;
    }
}
