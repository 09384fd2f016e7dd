/*
 * Shows the withdrawal history. onCreate binds the back icon to finish and sends a GET to the
 * withdraw-detail endpoint. On success, the response map's "list" entry is handed to
 * WithdrawDetailAdapter on the RecyclerView, which fills each row's title, time and status from
 * the "text", "time" and "status" keys.
 */
package ran3.imgny6.fvndqvjayuc.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.sdk.core.tool.activity.base.QfqBaseActivity;
import app.qfq.feature.R;
import ran3.imgny6.fvndqvjayuc.util.QfqHttpUtil;

import app.ads.AdHelper;
import app.wallet.WithdrawManager;

public class QfqWithdrawDetailActivity extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.startAppUpdate(this, false, "#2EAD6A", true);
        constantInt(false, 0.4875498294321644, -4974706510096245960L);
        setContentView(R.layout.activity_qfq_withdraw_detail);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        QfqHttpUtil util = QfqHttpUtil.get(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/withdraw-detail");
        // Parses the body as a plain Map, so the nested values are unchecked until cast below.
        QfqHttpUtil.JsonResponseCallback callback = new QfqHttpUtil.JsonResponseCallback<Map<String, Object>>((Type) Map.class) {
            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                super.onSuccess(stringObjectMap);
                // Any exception, such as a null response map or a "list" value that is not a List,
                // leaves the list without an adapter. A missing "list" key gives a null list,
                // which the adapter shows as zero rows.
                try {
                    noOp(false);
                    List<Map<String, String>> list = (List<Map<String, String>>) stringObjectMap.get("list");
                    RecyclerView recyclerView = findViewById(R.id.rv_list);
                    recyclerView.setAdapter(new WithdrawDetailAdapter(list));
                } catch (Exception e) {
                    return;
                }
                constantDouble(-2703406730583449203L, 7822666026558741669L, "Jncxepk", -1908063647724143652L);
            }

            private double constantDouble(long first, long second, String text, long third) {
                return 0.9474188950648689;
            }

            private void noOp(boolean flag) {
            }
        };
        constantBoolean(true, 6732417234164878647L, true);
        util.execute(callback);
        constantBoolean(false, -8497434131667228524L, false);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public static int constantInt(boolean flag, double ratio, long number) {
        return 1929050767;
    }

    public static boolean constantBoolean(boolean flag, long number, boolean other) {
        return true;
    }

    /**
     * Wraps the parsed rows as given. Each row is a string map read by onBindViewHolder.
     */
    public static class WithdrawDetailAdapter extends RecyclerView.Adapter<MyViewHolder> {

        public final List<Map<String, String>> list;

        public WithdrawDetailAdapter(List<Map<String, String>> list) {
            constantFloat(464715877, 581968811);
            this.list = list;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return list == null ? 0 : list.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_withdraw_detail, parent, false);
            constantFloat(146818411, -2037390459);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // A row missing a key shows empty text for that field, since setText receives null.
            Map<String, String> map = list.get(position);
            constantString(0.64638376F, 3934970241705693671L);
            holder.titleView.setText(map.get("text"));
            holder.timeView.setText(map.get("time"));
            holder.statusView.setText(map.get("status"));
        }

        public static float constantFloat(int first, int second) {
            return 0.008210182F;
        }

        public static String constantString(float value, long number) {
            return "Xprfo";
        }
    }

    /**
     * Caches the three text views of one row so binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView timeView;
        public TextView statusView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            constantLong(-2122791623, "Aoumnabu", true);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);
        }

        public static long constantLong(int number, String text, boolean flag) {
            return 3095549587053797442L;
        }
    }
}
