/*
 * Shows saved line entries in a RecyclerView and routes row taps. Tapping the row opens the
 * editor, the record button starts recording, and the delete button asks for confirmation before
 * the view model deletes. updateRecords replaces the whole list, and the editable flag switches
 * every row between showing delete and enabling recording. Listeners are attached once per created
 * holder and look up the row's current record when clicked.
 */
package app.lines.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elriro.lines.lines.LinesEditActivity;
import com.elriro.lines.record.RecordActivity;
import com.whiteshell.lines.R;

import app.lines.store.db.LinesItem;
import app.ui.progress.BaseActivity;
import app.ui.progress.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to BaseActivity and Activity by the click handlers, so it must be an activity context.
     */
    public Context context;
    /**
     * Filled by updateRecords, which copies the caller's elements into this list rather than
     * keeping the caller's list.
     */
    public ArrayList<LinesItem> records = new ArrayList<>();
    public boolean editable = false;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public LinesViewModel viewModel;

    public LinesAdapter(Context context, LinesViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Replaces the contents and the mode together and redraws everything; an empty list clears the
     * screen.
     */
    public void updateRecords(List<LinesItem> records, boolean editable) {
        this.records.clear();
        this.records.addAll(records);
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LineViewHolder lineViewHolder = null;

        if (holder instanceof LineViewHolder) {
            lineViewHolder = (LineViewHolder) holder;
        }

        if (lineViewHolder == null) {
            return;
        }

        LinesItem linesItem = records.get(position);

        lineViewHolder.titleView.setText(linesItem.title);
        lineViewHolder.linesView.setText(linesItem.content);
        // updateTime is taken as epoch milliseconds and shown to the minute in the device's
        // default time zone.
        lineViewHolder.timeView.setText(dateFormat.format(new Date(linesItem.updateTime)));
        // Storing the record here is what lets the listeners set in onCreateViewHolder act on the
        // right item.
        lineViewHolder.setRecord(linesItem);

        // Both branches set both views because a recycled holder keeps the state of its previous
        // row.
        if (editable) {
            lineViewHolder.deleteView.setVisibility(View.VISIBLE);
            lineViewHolder.startRecordView.setEnabled(false);
        } else {
            lineViewHolder.deleteView.setVisibility(View.GONE);
            lineViewHolder.startRecordView.setEnabled(true);
        }

        // only the first item carries the "last" marker
        TextView lastView = lineViewHolder.lastView;
        if (position == 0) {
            lastView.setVisibility(View.VISIBLE);
        } else {
            lastView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lines, parent, false);
        LineViewHolder viewHolder = new LineViewHolder(view);

        // Listeners are set once here rather than on each bind; they read the holder's current
        // record and skip rows not yet bound.
        viewHolder.startRecordView.setOnClickListener(v -> {
            if (viewHolder.getRecord() != null) {
                RecordActivity.checkAndStartRecord((BaseActivity) context, viewHolder.getRecord(), true);
            }
        });

        viewHolder.deleteView.setOnClickListener((View v) -> {
            if (viewHolder.getRecord() != null) {
                // Each tap builds a new dialog whose callback holds this adapter and holder, so
                // the deletion reaches the view model on confirm.
                ConfirmDialog confirmDialog = new ConfirmDialog((Activity) context);
                confirmDialog.setMessage(context.getString(R.string.delete_tip));
                LineDeleteCallback callback = new LineDeleteCallback(LinesAdapter.this, viewHolder);
                confirmDialog.setListener(callback);
                confirmDialog.show();
            }
        });

        viewHolder.itemView.setOnClickListener(v -> {
            if (viewHolder.getRecord() != null) {
                LinesEditActivity.start(context, viewHolder.getRecord());
            }
        });

        return viewHolder;
    }
}
