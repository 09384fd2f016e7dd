// Stands in for a rounded-corner layout library's GeneralRoundLinearLayout (renamed, not served): a LinearLayout
// that clips its children to its background's outline, so a rounded background gives rounded corners.
package vendor.ui.common.tool.view.round.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GeneralRoundLinearLayout extends LinearLayout {

    public GeneralRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
