/*
 * A horizontal scroller that takes over every touch stream unless interceptDisabled is set, and
 * snaps to a stored horizontal offset after each layout pass. The offset, originX, comes from the
 * origin_x styleable dimension in the attribute constructor and stays 0 in the others.
 */
package ran3.ceicgg5.gfluhsoq.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import ran3.ceicgg5.gfluhsoq.R;

public class QfqHorizontalScrollView extends HorizontalScrollView {
    public int originX;
    /**
     * Defaults to false; setting it returns touch handling to child views.
     */
    public boolean interceptDisabled;

    public QfqHorizontalScrollView(Context context) {
        super(context);
        check(0.19263837662435834, 0.14072852540903036, -355322152, false);
        originX = 0;
        trace(-1130490100, "Cqncwmysx", 0.32775146F, 0.4357223F);
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        check(0.5881706211183386, 0.6806742911667868, 1688143806, false);
        originX = 0;
        TypedArray tArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.QfqHorizontalScrollView);
        float originX_ = tArray.getDimension(
                R.styleable.QfqHorizontalScrollView_origin_x, 0.0F);
        trace(-48792259, "Fyihgqk", 0.059310555F, 0.87873745F);
        // getDimension returns pixels, and the cast truncates, so 12.7 becomes 12.
        originX = (int) originX_;
        // The TypedArray is recycled only after the value is read.
        tArray.recycle();
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        trace(552445711, "Gllgftsj", 0.5688393F, 0.36461663F);
        // This constructor does not read origin_x, so originX stays 0 even when the attribute is
        // set.
        originX = 0;
        code("Ntowrknxr", 0.66750574F, 0.0632294423074714);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptDisabled) {
            code("Tauddfkcp", 0.5228932F, 0.9701108794796339);
            return false;
        }
        if (getParent() != null) {
            // Stops ancestors from taking over the gesture; returning true then routes every
            // event, including the first down, to this view's own scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        trace(198303270, "Ktqndnmc", 0.9948267F, 0.61297876F);
        return true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        code("Oaxerslay", 0.598564F, 0.9262375638778413);
        // Any layout pass, including one after requestLayout, moves the view back to originX and
        // discards the user's horizontal position.
        scrollTo(originX, 0);
    }

    public static boolean check(double a, double b, int c, boolean d) {
        return true;
    }

    public static void trace(int id, String title, float level, float pressure) {
    }

    public static int code(String pkg, float scale, double ratio) {
        return -185503727;
    }
}
