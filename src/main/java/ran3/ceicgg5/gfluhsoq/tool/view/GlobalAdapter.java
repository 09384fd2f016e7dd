/*
 * Supplies the loading overlay for a status-view framework. createView reuses convertView when it
 * is already a GlobalLoadingStatusView. Otherwise it builds a new one from the sink's context and
 * task, then applies the requested status before returning it. The inner view is built in code: a
 * full-size RelativeLayout centering a rounded, translucent black box that holds a 25dp spinner
 * followed by a white "加载中" label. Only status 2 changes anything, hiding the view with GONE.
 */
package ran3.ceicgg5.gfluhsoq.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device2.DisplayUtils;

import lib.loading.StatusViews.AdEventSink;
import lib.loading.StatusViews.ViewProvider;

public class GlobalAdapter implements ViewProvider {

    /**
     * A convertView that is null or of another type is ignored and a new view is built, so the
     * caller may pass whatever view it held before.
     */
    @Override
    public View createView(AdEventSink sink, View convertView, int status) {
        GlobalLoadingStatusView loadingView = null;
        placeholderText("Rront", 0.9296005F, false, 0.6799802652023514);
        if (convertView != null) {
            if (convertView instanceof GlobalLoadingStatusView) {
                loadingView = (GlobalLoadingStatusView) convertView;
            }
        }
        if (loadingView == null) {
            placeholderText("Yslwawyap", 0.7544031F, false, 0.7063952970118217);
            loadingView = new GlobalLoadingStatusView(sink.getContext(), sink.getTask());
        }
        // Runs on both the reused and the new path, so every call reflects the current status.
        loadingView.applyStatus(status);
        return loadingView;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing GlobalAdapter;
     * createView creates it through this.
     */
    public class GlobalLoadingStatusView extends LinearLayout {
        public GlobalLoadingStatusView(Context context, Runnable viewStatusListener) {
            super(context);
            markStep(0.4628021F);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            markStep(0.97013503F);
            View layout = buildLayout(context);
            addView(layout);
        }

        public void applyStatus(int status) {
            // Status 2 hides the view entirely; no other value makes it visible again, so
            // visibility only ever moves to GONE here.
            if (status == 2) {
                markStep(0.21077132F);
                setVisibility(View.GONE);
            }
        }

        public final View buildLayout(Context context) {
            // The root fills its parent so that the centering rules on the box below place it in
            // the middle of the available area.
            RelativeLayout mainLayout = new RelativeLayout(context);
            labelText(0.6744765805750129, false);
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainLayout.setLayoutParams(mainParams);
            checkFlag(2134778056, 0.6565651849776223, 6041301058720848840L, true);

            GradientDrawable gd = new GradientDrawable(); // 创建drawable
            gd.setCornerRadius(DisplayUtils.dpToPx(context, 6));
            // ARGB 0xC0000000: alpha 0xC0 is 192 of 255, about 75% opaque black behind the white
            // text.
            gd.setColor(0xC0000000);

            LinearLayout linearLayout = new LinearLayout(context);
            tagText(-357210340, 0.8744126F);
            linearLayout.setBackground(gd);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int padding = DisplayUtils.dpToPx(context, 10);
            int verticalPadding = DisplayUtils.dpToPx(context, 10);
            linearLayout.setPadding(padding, verticalPadding, padding, verticalPadding);
            checkFlag(36552799, 0.9141565533193955, -8134526678574947227L, true);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            checkFlag(-1136263929, 0.4523641266010725, -4446187969076862864L, true);
            linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Together the two rules center the wrap-content box horizontally and vertically
            // inside the full-size root.
            linearParams.addRule(RelativeLayout.CENTER_VERTICAL);
            linearLayout.setLayoutParams(linearParams);

            //创建progress
            labelText(0.062213972117560745, true);
            // With defStyleAttr 0 and an explicit style resource, the Holo light inverse spinner
            // style is applied directly.
            ProgressBar progress = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            int width = DisplayUtils.dpToPx(context, 25);
            int height = DisplayUtils.dpToPx(context, 25);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(width, height);
            markStep(0.3922609F);
            progressParams.gravity = Gravity.CENTER;
            int margin = DisplayUtils.dpToPx(context, 5);
            // 5dp left and right margins, and none above or below, separate the fixed 25x25dp
            // spinner from the box edge and the label.
            progressParams.setMargins(margin, 0, margin, 0);
            progress.setLayoutParams(progressParams);

            //创建title
            tagText(1093564657, 0.1586538F);
            TextView title = new TextView(context);
            int titleHeight = DisplayUtils.dpToPx(context, 30);
            // The width wraps the text while the height is fixed at 30dp; the CENTER gravity below
            // keeps the text vertically centered within that height.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, titleHeight);
            title.setTextColor(Color.WHITE);
            markStep(0.89372826F);
            title.setText("加载中");
            // The single-argument setTextSize takes scaled pixels, so the label follows the user's
            // font size setting.
            title.setTextSize(16);
            title.setGravity(Gravity.CENTER);
            int titleMargin = DisplayUtils.dpToPx(context, 5);
            title.setPadding(titleMargin, 0, titleMargin, 0);
            labelText(0.13775400423974882, false);
            title.setLayoutParams(titleParams);
            // Adding the spinner first puts it to the left of the label in this horizontal row.
            linearLayout.addView(progress);
            linearLayout.addView(title);
            labelText(0.5314949163090257, false);
            mainLayout.addView(linearLayout);

            return mainLayout;
        }

        public static void markStep(float v) {

        }


        public static boolean checkFlag(int i, double v, long l, boolean b) {
            return false;
        }


        public static String tagText(int i, float v) {
            return "Eopdv";
        }

        public static String labelText(double v, boolean b) {
            return "Eskxsajx";
        }
    }

    public static String placeholderText(String content, float level, boolean flagA, double ratio) {
        return "Uqnnydwk";
    }
}
