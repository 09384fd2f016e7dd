/*
 * A banner view that reads a refresh interval, an ad code and an auto-load flag from XML
 * attributes. It creates one banner through AdManager for its host FragmentActivity and reshows it
 * on a main-thread timer. loadAd throttles itself: a call made within interval of the last load is
 * deferred until the interval has passed. A lifecycle observer on the activity reloads on resume
 * and cancels pending reloads on pause. Detaching from the window cancels them and destroys the
 * ad, and results reach BannerAdListener.onResult.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdSlot;
import ran3.imgny6.fvndqvjayuc.R;

import app.ads.AdHelper;
import app.ad.sdk.core.AdManager;
import ad.sdk.core.base.BannerAdApi;
import app.device2.DisplayUtils;

public class QfqBannerAdView extends RelativeLayout {

    /**
     * Created lazily by the first loadAd that gets past the context checks, then reused for every
     * later load.
     */
    public BannerAdApi ad;
    public BannerAdListener listener;
    /**
     * Milliseconds, 30000 by default; both the minimum gap between loads and the delay of the
     * repeating reload.
     */
    public long interval;
    public final String adCode;
    /**
     * Uptime in milliseconds of the last show; 0 means never loaded, which bypasses the throttle.
     */
    public long lastLoadTime;

    /**
     * Only loadAd is ever posted here, so removeCallbacksAndMessages(null) cancels exactly the
     * pending reloads.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LifecycleEventObserver observer;

    public QfqBannerAdView(Context context) {
        this(context, null);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * With autoLoad set, loadAd runs from inside the constructor, before the view is attached; it
     * needs getContext() to be a FragmentActivity or it returns without doing anything.
     */
    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        interval = typedArray.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30000);
        adCode = typedArray.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        typedArray.recycle();
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            ad.destroy();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Example: interval 30000, lastLoadTime 100000, now 110000: the gap is 10000 < 30000, so a
     * reload is posted 30000 - 110000 + 100000 = 20000 ms later, and nothing is shown now.
     */
    public void loadAd() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (lastLoadTime != 0 && uptimeMillis - lastLoadTime < interval) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, interval - uptimeMillis + lastLoadTime);
            return;
        }
        Context context = getContext();
        // A context that is not a FragmentActivity returns without telling the listener.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = ((FragmentActivity) context);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (ad == null) {
            // The slot asks for full screen width and a height of 0.
            int screenWidth = DisplayUtils.getScreenWidth(activity.getApplicationContext());
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(screenWidth, 0)
                    .userId(AdHelper.getUserId())
                    .build();
            ad = AdManager.getInstance().createBannerAd(adSlot, activity);
            // Registered once, so a new ad after destruction does not add a second observer.
            if (observer == null) {
                observer = (source, event) -> QfqBannerAdView.this.onLifecycleEvent(source, event);
                activity.getLifecycle().addObserver(observer);
            }
        }

        // createBannerAd returned null: the listener gets false and no reload is scheduled.
        if (ad == null) {
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }
        // Taken before show, so the throttle measures from this load attempt, whatever its
        // outcome.
        lastLoadTime = SystemClock.uptimeMillis();
        ad.destroy();
        ad.show(this, new BannerAdApi.BannerAdCallback() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onResult(true);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onResult(false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
        // Replaces any pending reload with one a full interval from now, so loads repeat every
        // interval until paused or detached.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::loadAd, interval);
    }

    /**
     * Resume goes through loadAd's throttle, so resuming soon after a load defers the reload
     * instead of showing at once.
     */
    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface BannerAdListener {
        void onResult(boolean success);
    }
}
