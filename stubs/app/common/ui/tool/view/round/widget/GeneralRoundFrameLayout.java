// Stands in for a rounded-corner layout library's GeneralRoundFrameLayout (renamed, not served): a FrameLayout
// that clips its children to its background's outline, so a rounded background gives rounded corners.
package app.common.ui.tool.view.round.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GeneralRoundFrameLayout extends FrameLayout {

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
