// Stands in for a JSON viewer library's JsonRecyclerView (renamed and changed, not served): a RecyclerView that
// lists a JSON value's keys and values, one row each, nested ones indented under their parent. Tapping a row with
// a plain value hands its JsonItemView to the value click listener.
package qfq.host.app.info.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import qfq.host.app.info.lib.view.JsonItemView;

public class JsonRecyclerView extends RecyclerView {
    private final List<Row> rows = new ArrayList<>();
    private float textSizeSp = 14;
    private OnValueClickListener valueClickListener;

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    public void setTextSize(int sp) {
        textSizeSp = sp;
        getAdapter().notifyDataSetChanged();
    }

    /** Shows this JSON text; text that is not JSON is shown as it is, on one row. */
    public void setValue(String json) {
        rows.clear();
        try {
            addRows(0, null, new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            rows.add(new Row(0, null, json, true));
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        valueClickListener = listener;
    }

    private void addRows(int depth, String key, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            rows.add(new Row(depth, key, "Object{" + object.length() + "}", false));
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                addRows(depth + 1, name, object.get(name));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            rows.add(new Row(depth, key, "Array[" + array.length() + "]", false));
            for (int i = 0; i < array.length(); i++) {
                addRows(depth + 1, "[" + i + "]", array.get(i));
            }
        } else {
            rows.add(new Row(depth, key, String.valueOf(value), true));
        }
    }

    public interface OnValueClickListener {
        void onValueClick(JsonItemView view);
    }

    private static class Row {
        final int depth;
        final String key;
        final String value;
        final boolean plainValue;

        Row(int depth, String key, String value, boolean plainValue) {
            this.depth = depth;
            this.key = key;
            this.value = value;
            this.plainValue = plainValue;
        }
    }

    private class RowAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(new JsonItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Row row = rows.get(position);
            final JsonItemView item = (JsonItemView) holder.itemView;
            item.bind(row.depth, row.key, row.value, textSizeSp);
            item.setOnClickListener(row.plainValue ? v -> {
                if (valueClickListener != null) {
                    valueClickListener.onValueClick(item);
                }
            } : null);
            item.setClickable(row.plainValue);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
