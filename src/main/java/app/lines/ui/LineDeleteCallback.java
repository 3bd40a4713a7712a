/*
 * Turns a delete confirmation into a deletion through the adapter's view model; cancel and dismiss
 * do nothing.
 */
package app.lines.ui;

import android.view.View;

import app.ui.progress.ConfirmDialog;

public class LineDeleteCallback implements ConfirmDialog.ConfirmListener {

    public final LineViewHolder holder;
    public final LinesAdapter adapter;

    public LineDeleteCallback(LinesAdapter adapter, LineViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onConfirm(View tipLater) {
        // The record is read when the user confirms, so it is whatever the holder is bound to at
        // that moment.
        adapter.viewModel.deleteLine(holder.getRecord());
    }

    @Override
    public void onCancel(View tipLater) {

    }

    @Override
    public void onDismiss() {
    }
}
