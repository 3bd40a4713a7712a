/*
 * Caches the three text views of the commission row layout, looked up once by id so binding
 * needn't search again; both reward adapters bind into it.
 */
package app.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.whiteshell.lines.R;

public class CommissionViewHolder extends RecyclerView.ViewHolder {

    public TextView mobileView;
    public TextView commissionView;
    public TextView timeView;

    public CommissionViewHolder(@NonNull View itemView) {
        super(itemView);

        mobileView = itemView.findViewById(R.id.tv_mobile);
        commissionView = itemView.findViewById(R.id.tv_commission);
        timeView = itemView.findViewById(R.id.tv_time);
    }
}
