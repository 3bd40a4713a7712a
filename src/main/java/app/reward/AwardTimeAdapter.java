/*
 * Lists award-time entries from the server in the commission row layout and holder: the mobile
 * number, the added-time description in the commission slot, and the creation time.
 */
package app.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elriro.lines.netdata.response.AwardTimeListData;
import com.whiteshell.lines.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AwardTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<AwardTimeListData.AwardTimeData> items = new ArrayList<>();

    /**
     * Shared formatter used only from onBindViewHolder.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public AwardTimeAdapter(Context context) {
    }

    /**
     * Copies the given list into items and redraws everything; an empty list leaves no rows.
     */
    public void setItems(List<AwardTimeListData.AwardTimeData> items) {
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

        // onCreateViewHolder only creates CommissionViewHolder, so this check just skips any other
        // holder type.
        if (holder instanceof CommissionViewHolder) {
            vh = (CommissionViewHolder) holder;
        }

        if (vh == null) {
            return;
        }

        AwardTimeListData.AwardTimeData data = items.get(position);

        vh.mobileView.setText(data.mobile);
        vh.commissionView.setText(data.add_time_desc);
        // create_time is formatted as epoch milliseconds, to the minute, in the default time zone.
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
