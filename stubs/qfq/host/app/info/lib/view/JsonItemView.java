// Stands in for a JSON viewer library's JsonItemView (renamed, not served; see JsonRecyclerView): one row, the key
// on the left and the value on the right.
package qfq.host.app.info.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JsonItemView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public JsonItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftText = new TextView(context);
        leftText.setTextColor(Color.parseColor("#92278F"));
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#3AB54A"));
        addView(leftText);
        addView(rightText);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows a row: indented by its depth, "key: " then the value. */
    public void bind(int depth, String key, String value, float textSizeSp) {
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 * depth,
                getResources().getDisplayMetrics());
        setPadding(indent, 0, 0, 0);
        leftText.setText(key == null ? "" : key + ": ");
        rightText.setText(value);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public CharSequence getRightText() {
        return rightText.getText();
    }
}
