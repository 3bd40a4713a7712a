/*
 * Holds one list row's views, looked up once by id from the inflated item layout, plus the record
 * last bound to it, which the click handlers read back through getRecord.
 */
package app.lines.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.whiteshell.lines.R;

import app.lines.store.db.LinesItem;

public class LineViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView linesView;
    public TextView timeView;
    public TextView lastView;
    public TextView startRecordView;
    public View deleteView;
    public View itemView;

    /**
     * Set by the adapter on each bind; null before the first bind, which is why every click
     * handler checks it.
     */
    public LinesItem record;

    public LineViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        deleteView = itemView.findViewById(R.id.v_delete);
        titleView = itemView.findViewById(R.id.tv_title);
        linesView = itemView.findViewById(R.id.tv_lines);
        timeView = itemView.findViewById(R.id.tv_time);
        lastView = itemView.findViewById(R.id.tv_last);
        startRecordView = itemView.findViewById(R.id.tv_start_record);
    }

    public void setRecord(LinesItem record) {
        this.record = record;
    }

    public LinesItem getRecord() {
        return record;
    }
}
