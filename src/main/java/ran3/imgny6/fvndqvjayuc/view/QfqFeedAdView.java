/*
 * Hosts a feed ad inside a white rounded box of fixed width. The constructor reads XML attributes
 * for corner radius, centring, ad code, the app-open check, padding and auto-load, then sets
 * padding and fixes the width before optionally calling loadAd. loadAd hands this view to
 * QfqAdLoaderUtil together with a listener that forwards show, click and error callbacks to the
 * listener set with setListener. Drawing removes any background and paints a white rounded
 * rectangle beneath the children.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qfq.app.R;
import ran3.imgny6.fvndqvjayuc.ad.QfqAdLoaderUtil;

import app.ad.sdk.core.AdDialogHelper;
import app.ads.ServiceRegistry;
import ad.reward.dialog.AdListenerBase;
import app.device2.DisplayUtils;

public class QfqFeedAdView extends FrameLayout {

    public final Paint paint;
    public final int cornerRadius;
    public final int contentWidth;
    public final boolean centerHorizontal;

    public String adCode;
    public boolean ignoreAppOpen;
    public AdDialogHelper.FeedAdListener adListener;

    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtils.dpToPx(context, 6));
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        // Defaults to 5dp when android:padding is absent, so uniform padding applies unless the
        // attribute is given as 0 or less.
        int paddingValue = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DisplayUtils.dpToPx(context, 5));
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        typedArray.recycle();

        if (paddingValue > 0) {
            setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        } else {
            // The else branch keeps the existing padding but makes it symmetric; paddingStart 8
            // and paddingEnd 4 both become 8.
            int paddingHorizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int paddingVertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
        // Screen width minus 76dp plus both horizontal paddings; for a 1080 px screen at 3 px per
        // dp with 15 px padding, 1080 − 228 + 30 = 882 px.
        contentWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 76) + getPaddingStart() + getPaddingEnd();
        // Loading here runs before any setListener call, but this does not lose callbacks, because
        // the forwarding code reads adListener only when each callback arrives.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Centring is added to the params before they are stored, so the view is centred
        // horizontally however it is added to its parent.
        if (centerHorizontal) {
            centerInParent(params);
        }
        super.setLayoutParams(params);
    }

    public void setListener(AdDialogHelper.FeedAdListener listener) {
        this.adListener = listener;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        // Changing the code starts a new load at once, subject to the same checks as loadAd.
        loadAd();
    }

    public final void centerInParent(ViewGroup.LayoutParams params) {
        // Only LinearLayout, RelativeLayout and FrameLayout params are adjusted; other kinds pass
        // through unchanged.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    public void loadAd() {
        // Only load when the app-open check passes, unless told to ignore it
        if (!ignoreAppOpen && !ServiceRegistry.getRewardService().isAppOpened()) {
            return;
        }

        Context context = getContext();
        // Nothing is loaded when the view's context is not an Activity, for example an application
        // context.
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAdDefault((Activity) context, this, adCode, new AdListenerBase() {
                @Override
                public void onAdShow() {
                    // Each callback runs the base behaviour first and then forwards to adListener
                    // only when one has been set.
                    super.onAdShow();
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (adListener != null) {
                        adListener.onError(code, message);
                    }
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly contentWidth whatever the parent offers; the height spec is
        // passed on as given.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any background is dropped so only the rounded rectangle from dispatchDraw shows behind
        // the ad.
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight() - (getPaddingTop() + getPaddingBottom());
        // The box is skipped while the area inside the padding has no height; when drawn it spans
        // the full height and contentWidth, and it comes before super.dispatchDraw so the children
        // appear on top of it.
        if (height > 0) {
            canvas.drawRoundRect(0, 0, contentWidth, (float) getHeight(), cornerRadius, cornerRadius, paint);
        }
        super.dispatchDraw(canvas);
    }
}
