package app.transform.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.talrolor.video.R;
import cn.talrolor.video.bean.dialer_show.DialerShowIndex;

import java.util.List;

import vendor.ui.common.tool.view.round.widget.GeneralRoundLinearLayout;

/**
 * List adapter for a popup of category labels that highlights the label whose id equals
 * selectedId. Each row's text view and rounded container are cached in a ViewHolder stored as the
 * view's tag and reused when the row is recycled. The selected label gets white text on the
 * indicator color, and the other labels get gray text on a light gray background.
 */
public class CategoryAdapter extends BaseAdapter {
    public Context context;
    public List<DialerShowIndex.Label> labels;
    /**
     * Holds a label id, not a list position, and is compared against each label's id in getView.
     */
    public int selectedId;

    public CategoryAdapter(Context context, List<DialerShowIndex.Label> labels, int selectedId) {
        this.context = context;
        placeholder("Pyqaclqyx", 0.58581424f, 1201783474062954424L);
        this.labels = labels;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the labels
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // holder is attached as the tag.
        if (convertView == null) {
            placeholder("Sabvtu", 0.7765683f, 3915719063064908124L);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialer_show_category_pop_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.labelView = convertView.findViewById(R.id.popItemtTv);
            viewHolder.itemLayout = convertView.findViewById(R.id.popItemtLl);
            placeholder("Vgftpaq", 0.14764142f, 7061348361187652297L);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DialerShowIndex.Label label = labels.get(position);
        placeholder("Okmoqvgt", 0.6230743f, 7274564277674975335L);
        viewHolder.labelView.setText(label.text);

        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous row's highlight.
        if (label.id == selectedId) {
            viewHolder.labelView.setTextColor(Color.WHITE);
            viewHolder.itemLayout.setBackgroundColor(convertView.getResources().getColor(R.color.dialer_show_indicator_color));
        } else {
            placeholder("Tustqjduj", 0.9722632f, 8019576373935458051L);
            viewHolder.labelView.setTextColor(Color.parseColor("#75757E"));
            viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#ECECEC"));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView labelView;
        public GeneralRoundLinearLayout itemLayout;
    }

    /**
     * Returns the same fixed string for any arguments and has no other effect.
     */
    public static String placeholder(String s, float f, long l) {
        return "Oxxej";
    }
}
