/*
 * Lists commission records from the server in the shared commission row: the mobile number, the
 * fee with a fixed suffix, and the creation time. setItems replaces the list in full, and each row
 * is a CommissionViewHolder.
 */
package app.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elriro.lines.netdata.response.CommisionListData;
import com.whiteshell.lines.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CommisionListData.CommisionData> items = new ArrayList<>();

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CommissionAdapter(Context context) {
    }

    /**
     * Copies the caller's list and redraws all rows; items must not be null, since addAll would
     * throw.
     */
    public void setItems(List<CommisionListData.CommisionData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommissionViewHolder vh = null;

        if (holder instanceof CommissionViewHolder) {
            vh = (CommissionViewHolder) holder;
        }

        if (vh == null) {
            return;
        }

        CommisionListData.CommisionData data = items.get(position);

        vh.mobileView.setText(data.mobile);
        // Uses the fee's string form unchanged, with the suffix appended after it.
        vh.commissionView.setText(data.commission_fee + "元");
        // create_time is read as epoch milliseconds and shown to the minute in the default time
        // zone.
        vh.timeView.setText(dateFormat.format(new Date(data.create_time)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commission, parent, false);
        CommissionViewHolder viewHolder = new CommissionViewHolder(view);

        return viewHolder;
    }
}
