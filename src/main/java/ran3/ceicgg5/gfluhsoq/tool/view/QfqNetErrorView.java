/*
 * An error panel that inflates qfq_view_network_err into itself and exposes its image, title and
 * reload button as public fields, which showError in both web views fills in.
 */
package ran3.ceicgg5.gfluhsoq.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ran3.ceicgg5.gfluhsoq.R;

public class QfqNetErrorView extends RelativeLayout {
    public ImageView errorImage;
    public TextView errorTitle;
    public Button reloadButton;

    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isReady();
        // Inflating with this as root attaches the layout, so the lookups below search this view's
        // own children; a missing id leaves its field null.
        View view = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err, this);
        reloadButton = view.findViewById(R.id.reloadPageBtn);
        errorImage = view.findViewById(R.id.qfq_net_error_img);
        errorTitle = view.findViewById(R.id.qfq_net_error_title);
        ratio();
    }

    public static boolean isReady() {
        return true;
    }

    public static double ratio() {
        return 0.41914905454275697;
    }
}
