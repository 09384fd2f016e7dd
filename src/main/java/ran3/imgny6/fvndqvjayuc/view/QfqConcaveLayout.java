/*
 * Draws a white panel whose top edge has a raised half-circle bump in the centre, outlined with a
 * thin grey line. onMeasure caches the measured size, and onDraw uses it to place a circle centred
 * horizontally and a rectangle starting at rectTop that covers the circle's lower part. The border
 * then runs along the rectangle's top on both sides of the circle and follows the circle's arc in
 * between.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.device2.DisplayUtils;

/**
 * 顶部凹陷容器
 */
public class QfqConcaveLayout extends RelativeLayout {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int notchRadius;
    public final int strokeWidth;
    public final int rectTop;

    public int viewWidth;
    public int viewHeight;

    public QfqConcaveLayout(Context context) {
        this(context, null);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtils.dpToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));
        int radiusPadding = DisplayUtils.dpToPx(context, 5);
        // Half of 42dp plus 5dp; at 2 px per dp that is 42 + 10 = 52 px, so the circle reaches
        // down to y = 104.
        notchRadius = DisplayUtils.dpToPx(context, 42) / 2 + radiusPadding;
        // At 2 px per dp the rectangle starts at y = 46, cutting the circle about halfway up so
        // only its top arc stays outlined.
        rectTop = DisplayUtils.dpToPx(context, 23);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = viewWidth / 2f;

        // The circle and its outline are drawn before the rectangle, so the white fill hides the
        // part of the outline below rectTop.
        canvas.drawCircle(centerX, notchRadius, notchRadius, fillPaint);
        canvas.drawCircle(centerX, notchRadius, notchRadius, strokePaint);

        canvas.drawRect(0, rectTop, viewWidth, viewHeight, fillPaint);
        // Shifted down by half the stroke width so the whole line sits on the rectangle rather
        // than straddling its edge.
        float rectStrokeY = rectTop + strokeWidth / 2f;
        // The line stops at centerX ± notchRadius, where the circle's arc takes over as the
        // border; with width 720 and radius 52 the gaps are 0–308 and 412–720.
        canvas.drawLine(0, rectStrokeY, centerX - notchRadius, rectStrokeY, strokePaint);
        canvas.drawLine(centerX + notchRadius, rectStrokeY, viewWidth, rectStrokeY, strokePaint);
    }

}
