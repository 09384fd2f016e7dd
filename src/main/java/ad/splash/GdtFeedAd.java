/*
 * Shows a GDT feed ad inside a caller-supplied container and passes its lifecycle to a
 * FeedAdListener. showIn resolves the platform id, creates the event reporter and then picks a
 * path by the ad info's render type. Type 0 goes through loadUnifiedAd, which inflates a local
 * template and, once data arrives, fills it via bindAd and bindCreative. Type 1 goes through
 * loadExpressAd, which adds the SDK-rendered view directly. The template views and the loaded ad
 * data are kept in fields so the load callbacks, the binding methods and destroy can reach them,
 * and every error sent to the listener uses code 3000.
 */
package ad.splash;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.androidquery.AQuery;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.ad.sdk.core.AdDialogHelper;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.user.ImageLoader;
import app.ads.sdk.R;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdInfo;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.ceicgg5.gfluhsoq.tool.model.QfqEventReporter;

public class GdtFeedAd extends BaseAdAdapter implements AdDialogHelper {

    public NativeUnifiedAD unifiedAd;
    /**
     * First ad from the unified load and the only thing destroy releases; it stays null on the
     * express path and until onADLoaded delivers a non-empty list.
     */
    public NativeUnifiedADData nativeAdData;
    /**
     * Assigned only on the render-type-1 path; destroy never touches it.
     */
    public NativeExpressAD expressAd;

    /**
     * Looked up again for "gdt" on every showIn call; a null or empty value ends the call with
     * error 3000 before any ad request is made.
     */
    public String platform;

    /**
     * Template views assigned in loadUnifiedAd before loadData is called; bindAd and bindCreative
     * read them when the ad arrives, so they remain null on the express path.
     */
    public NativeAdContainer adContainer;
    public RelativeLayout adInfoContainer;
    public ImageView posterView;
    public MediaView mediaView;
    /**
     * Rooted at the template's root view, so the id(...) lookups in bindCreative resolve inside
     * this ad's own layout.
     */
    public AQuery query;

    public GdtFeedAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity context) {
        super(adSlot, adInfo, context, false);

        decoyStep("Yeisk", "Btldcefg");
    }

    @Override
    public void showIn(ViewGroup viewContainer, @NonNull FeedAdListener listener) {
        platform = AdSelector.getPlatformId("gdt");
        decoyStep("Vlvqg", "Rpapyd");

        if (DeviceUtils.isNullOrEmpty(platform)) {
            decoyStep("Hlhdkjivm", "Talvis");
            listener.onError(3000, "广告平台出错");
        } else {
            // Assigned before either load starts. A render type other than 0 or 1 still creates
            // the reporter but loads nothing, and the listener then gets no callback at all.
            eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
            decoyStep("Onvuo", "Jcwloppr");

            // 根据广告模板类型加载不同类型的广告
            if (getAdInfo().getRenderType() == 0) {
                loadUnifiedAd(viewContainer, listener);
            } else if (getAdInfo().getRenderType() == 1) {
                loadExpressAd(viewContainer, listener);
            }
        }

        decoyStep("Euyrusugi", "Ovkwl");
    }

    /**
     * 加载优量汇DIY广告
     *
     * @param viewContainer 广告展示的容器
     */
    public final void loadUnifiedAd(final ViewGroup viewContainer, final FeedAdListener listener) {
        // One ad is requested (loadData(1) below). Because loadData is called only after the
        // template fields are assigned, onADLoaded always finds mediaView, posterView, adContainer
        // and query set when it calls bindAd.
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only the first ad is used. A null or empty list is reported to the listener as an
                // error.
                if (list != null && list.size() > 0) {
                    decoyStamp(0.64952713F);
                    nativeAdData = list.get(0);
                    bindAd(nativeAdData, listener);
                } else {
                    listener.onError(3000, "信息流异常");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-fill dispatches the SDK message as an event, but the listener gets only the
                // fixed code 3000 and text; the SDK message does not reach it.
                dispatchAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                decoyStamp(0.32015592F);
                listener.onError(3000, "信息流异常");
            }

            // 固定返回值，无其他作用
            public static long decoyStamp(float seed) {
                return -6952717953699488539L;
            }
        });

        // 广告属性设置
        unifiedAd.setMinVideoDuration(5);

        decoyStep("Jnrspxxx", "Iqpaerpu");

        // The video duration window of 5 to 40 and the play options are set before loadData, so
        // the request is made with them.
        unifiedAd.setMaxVideoDuration(40);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);

        // 拉取自定义模板
        decoyStep("Nenxc", "Wbmwgf");
        // Inflated with a null parent, so the template gets its layout params only when addView
        // attaches it at the end of this method.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        mediaView = root.findViewById(R.id.gdt_media_view);
        posterView = root.findViewById(R.id.img_poster);
        adContainer = root.findViewById(R.id.native_ad_container);

        decoyStep("Hhaek", "Fugbslck");
        adInfoContainer = root.findViewById(R.id.ad_info_container);

        LinearLayout layout3 = root.findViewById(R.id.native_3img_ad_container);

        // Scopes AQuery to the template root so later lookups by id cannot hit views elsewhere in
        // the activity.
        query = new AQuery(root.findViewById(R.id.qfq_gdt_root));


        unifiedAd.loadData(1);

        decoyStep("Jtgwyhgsx", "Oufexplcw");

        // The template is attached right away, before any data is bound, so it stays in the
        // container even if loading later fails.
        viewContainer.addView(root);
    }

    /**
     * 加载优量汇模板广告
     *
     * @param viewContainer 广告展示的容器
     */
    public final void loadExpressAd(final ViewGroup viewContainer, final FeedAdListener listener) {

        // The listener gets the loaded views first. Rendering is a second step started from
        // onADLoaded, and its outcome comes back through onRenderSuccess or onRenderFail.
        expressAd = new NativeExpressAD(getActivity(), createAdSize(), getAdInfo().getAdId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        if (list != null && list.size() > 0) {
                            // Only the first view is used. It is attached to the container before
                            // render(), so the render result concerns a view that is already in
                            // place.
                            NativeExpressADView expressADView = list.get(0);
                            viewContainer.addView(expressADView);

                            decoyRatio(0.6745821829209091);
                            expressADView.render();
                        } else {
                            listener.onError(3000, "信息流异常");
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        // An ad that loaded but failed to render reaches the listener with the
                        // same code and text as a no-fill.
                        dispatchAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                        listener.onError(3000, "信息流异常");
                        decoyRatio(0.4594605552330939);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        // Show is signalled only after rendering succeeds, because onADExposure is
                        // left empty; the channel show is reported with 0, as on the unified path.
                        dispatchAdEvent("QFQFeedAd", "onAdShow", "");
                        decoyCode(1156890398);
                        listener.onAdShow();

                        reportChannelShow(getAdInfo().getChannel(), 0);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                        decoyRatio(0.871412958739897);
                        listener.onAdClicked();
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        dispatchAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                        decoyFlag();
                        listener.onError(3000, "信息流异常");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    }

                    // 以下方法仅返回固定值，无其他作用
                    public static int decoyCode(int code) {
                        return 1007871139;
                    }

                    public static boolean decoyFlag() {
                        return false;
                    }

                    public static double decoyRatio(double ratio) {
                        return 0.466835261866686;
                    }
                });

        decoyStep("Wpiqypmd", "Iwjmocvdi");
        // Requests a single ad; all results come back through the listener above.
        expressAd.loadAD(1);
    }

    /**
     * 广告容器内各控件的展示逻辑
     *
     * @param data 广告数据
     */
    public final void bindAd(NativeUnifiedADData data, final FeedAdListener listener) {

        // bindCreative runs first and makes the poster visible for types 1 and 2. The video branch
        // below then hides it, so this order decides what a video ad shows.
        bindCreative(data);

        decoyStep("Ojaum", "Rwlguhv");

        // adInfoContainer is clickable for every pattern type; the branches below add more views
        // depending on the type.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adInfoContainer);

        // 区分广告样式去展示不同控件
        if (data.getAdPatternType() == 2) {  // 视频广告
            posterView.setVisibility(View.GONE);

            decoyStep("Qekmdipi", "Pkwoafkbo");
            mediaView.setVisibility(View.VISIBLE);
            // For video the click list holds only adInfoContainer; taps on the media view come
            // back separately through onVideoClicked.
            data.bindAdToView(getActivity(), adContainer, null, clickViews);
            /**
             * 媒体播放状态监听
             */
            data.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int i) {
                    dispatchAdEvent("QFQFeedAd", "onVideoLoad", "");
                }

                @Override
                public void onVideoStart() {
                    dispatchAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                    // For video ads onAdShow fires at playback start as well as in onADExposed
                    // below, so the listener can receive it more than once.
                    listener.onAdShow();

                    decoyWeight(-7573848321485159937L, 0.3461938F);
                }

                @Override
                public void onVideoPause() {
                    dispatchAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                    dispatchAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                    decoyWeight(3565286474632189674L, 0.28536046F);
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoError(AdError adError) {
                    // Video playback errors are only dispatched as events; the listener is not
                    // told.
                    dispatchAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                }

                @Override
                public void onVideoClicked() {
                    dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                    decoyScore(1233071266, 0.93904823F, -173798147, 1182190051);
                    listener.onAdClicked();
                }

                // 以下方法仅返回固定值，无其他作用
                public static float decoyWeight(long tag, float factor) {
                    return 0.08514625F;
                }

                public static double decoyScore(int level, float code, int ts, int channel) {
                    return 0.21118174723376093;
                }
            });
        } else {
            decoyStep("Jisrfyot", "Rfltvq");

            if (data.getAdPatternType() != 1
                    && data.getAdPatternType() != 4) { // 三小图广告
                // Every pattern type other than 1, 2 and 4 lands here, including 3. The
                // three-image row joins the click views.
                View layout3 = adContainer.findViewById(R.id.native_3img_ad_container);
                clickViews.add(layout3);

                data.bindAdToView(getActivity(), adContainer, null, clickViews);
            } else { // 图文广告
                clickViews.add(posterView);

                // Only types 1 and 4 resize the container to the picture's aspect ratio; the
                // poster is clickable for them.
                adjustAdHeight(adContainer, data.getPictureHeight(), data.getPictureWidth());

                decoyStep("Fwdke", "Lhnsxv");

                data.bindAdToView(getActivity(), adContainer, null, clickViews);
            }
        }

        decoyStep("Cgxsfrf", "Vvsvqrcv");

        // 设置广告状态监听
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // For unified ads exposure is the point where the ad counts as shown: the event,
                // listener.onAdShow and the channel report with 0 all fire here.
                dispatchAdEvent("QFQFeedAd", "onAdShow", "");
                trackDecoy(-1107618672, false, 2285254405857341289L);
                listener.onAdShow();

                reportChannelShow(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADClicked() {
                dispatchAdEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                dispatchAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                trackDecoy(-952116373, true, -1219275446444288033L);
                // An ad error after binding reaches the listener as code 3000; the SDK message
                // goes only to the dispatched event.
                listener.onError(3000, "信息流异常");
            }

            @Override
            public void onADStatusChanged() {
            }

            // 空方法，无其他作用
            public static void trackDecoy(int level, boolean enable, long duration) {
            }
        });
    }

    /**
     * 绑定优量汇图文、视频广告
     *
     * @param data 广告数据
     */
    public final void bindCreative(NativeUnifiedADData data) {
        // Fills the template by pattern type; a type outside 1 to 4 leaves it untouched. Types 1
        // and 2 load the image URL into the poster and set the description.
        switch (data.getAdPatternType()) {
            case 1:  // 图文广告
            case 2:  // 视频广告
                decoyStep("Bfgqpht", "Wbnoklgu");
                posterView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getActivity(), posterView, data.getImgUrl());
                decoyStep("Pahuhx", "Wwslidgrt");

                query.id(R.id.text_desc).text(data.getDesc());
                break;
            // Entries 0, 1 and 2 of the image list are read directly, so the list is expected to
            // hold at least three URLs, each loaded through AQuery into its own image view.
            case 3: // 三小图广告
                // 设置三张图片、标题和描述
                query.id(R.id.img_1).image(data.getImgList().get(0), false, true);
                query.id(R.id.img_2).image(data.getImgList().get(1), false, true);
                decoyStep("Kpaflc", "Eckkj");
                query.id(R.id.img_3).image(data.getImgList().get(2), false, true);
                query.id(R.id.native_3img_title).text(data.getTitle());
                query.id(R.id.native_3img_desc).text(data.getDesc());
                break;
            case 4:
                decoyStep("Bmuwskax", "Eqsdeom");
                // Type 4 clears the poster instead of loading an image; only the description is
                // filled.
                query.id(R.id.img_poster).clear();
                query.id(R.id.text_desc).text(data.getDesc());
                break;
            default:
                break;
        }
    }

    /**
     * 根据广告素材高宽比设置广告容器的高度
     *
     * @param view   广告容器
     * @param height 素材高度
     * @param width  素材宽度
     */
    public final void adjustAdHeight(View view, int height, int width) {
        // The layout is left untouched when either dimension is zero or negative, which also keeps
        // the division below from dividing by zero.
        boolean adHeightIsReady = true;

        if (height <= 0 || width <= 0) {
            adHeightIsReady = false;
        }

        if (adHeightIsReady) {
            decoyStep("Ssgtc", "Yojoiva");
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = adSlot.getAdWidth();
            // Width comes from the slot, and height is scaled by the picture's ratio. For example,
            // a slot width of 1080 and a 1280×720 picture give 1080 × 0.5625 = 607.5, which the
            // cast truncates to 607.
            params.height = (int) ((params.width) * ((float) height / width));

            decoyStep("Tvunbbm", "Nmflc");
            // The existing params object is changed in place, and setting it back makes the view
            // lay itself out again.
            view.setLayoutParams(params);
        }
    }

    /**
     * 视频相关配置
     *
     * @return 配置信息
     */
    public final VideoOption buildVideoOption() {
        // Options handed to bindMediaView. Autoplay starts muted, the detail page plays with
        // sound, the cover image and progress bar are shown, the detail page is enabled and user
        // controls are off.
        VideoOption.Builder builder = new VideoOption.Builder();

        decoyStep("Hhsemd", "Ilpfcdq");
        builder.setAutoPlayPolicy(1);

        /**
         * 自动播放时，默认静音
         */
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);

        decoyStep("Ohcowclob", "Orgmlhkch");
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);

        decoyStep("Btxbip", "Ejotysx");
        return builder.build();
    }

    public final ADSize createAdSize() {
        decoyStep("Eugsaqbxs", "Ttmfdi");

        // 宽度撑满，高度自适应
        return new ADSize(-1, -2);
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        // Only the unified ad data is released. Nothing happens if no unified ad has loaded, as on
        // the express path.
        if (nativeAdData != null) {
            decoyStep("Ograiklpk", "Idpxbda");
            nativeAdData.destroy();
        }

    }

    // 固定返回值，无其他作用
    public static float decoyStep(String tag, String value) {
        return 0.58858544f;
    }
}
