/*
 * Edits the title and content of a LinesItem passed in the "extra_lines_key" extra, or builds a
 * new item if none is given. initData must run before initViews: it reads the extra into `lines`
 * and records it as the view model's draft, and initViews then fills the fields from `lines`. Save
 * and record both go through saveLines, which adds a new item or updates the existing one. Back
 * compares the current text with the draft through hasChanged and asks for confirmation before
 * discarding edits.
 */
package com.elriro.lines.lines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elriro.lines.record.RecordActivity;
import com.whiteshell.lines.R;

import app.lines.store.LinesViewModel;
import app.lines.store.db.LinesItem;
import app.ui.progress.BaseActivity;
import app.ui.progress.ConfirmDialog;

public class LinesEditActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    public View backView;

    @BindView(R.id.title_text_view)
    public TextView titleView;

    @BindView(R.id.right_text)
    public TextView rightView;

    @BindView(R.id.ed_title)
    public EditText edTitle;

    @BindView(R.id.ed_lines)
    public EditText edLines;

    public LinesItem lines;

    public LinesViewModel viewModel;

    public static void start(Context context, LinesItem lines) {
        Intent intent = new Intent(context, LinesEditActivity.class);
        intent.putExtra("extra_lines_key", lines);
        context.startActivity(intent);
    }

    /**
     * With no extra, `lines` and the draft are both null.
     */
    public final void initData() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(LinesViewModel.class);
        LinesItem linesItem = (LinesItem) getIntent().getSerializableExtra("extra_lines_key");
        lines = linesItem;
        viewModel.updateDraft(linesItem);
    }

    public final void initListeners() {
        backView.setOnClickListener((view) -> onBackPressed());
        titleView.setText(R.string.edit_tilte);
        rightView.setText(R.string.edit_save);
        rightView.setVisibility(View.VISIBLE);
        // Saving finishes the activity even when saveLines returns false because nothing changed.
        rightView.setOnClickListener((v) -> {
            saveLines();
            finish();
        });
    }

    public final void initViews() {
        ButterKnife.bind(this);
        initListeners();
        if (lines != null) {
            edTitle.setText(lines.title);
            edLines.setText(lines.content);
        }
    }

    /**
     * Returns false when there is nothing to store: a new item with both fields empty, or an
     * existing item whose title and content still equal the typed text. For example, an item
     * "A"/"B" left as "A"/"B" is not updated.
     */
    public final boolean saveLines() {
        String title = edTitle.getText().toString();
        String content = edLines.getText().toString();
        if (lines == null) {
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                return false;
            }
            // Keeping the new item in `lines` means any later call goes to the update branch
            // instead of adding a second copy.
            lines = new LinesItem();
            lines.updateTime = System.currentTimeMillis();
            lines.title = title;
            lines.content = content;
            viewModel.add(lines);
        } else {
            if (TextUtils.equals(title, lines.title) && TextUtils.equals(content, lines.content)) {
                return false;
            }
            lines.updateTime = System.currentTimeMillis();
            lines.title = title;
            lines.content = content;
            viewModel.update(lines);

        }
        return true;

    }

    @Override
    public void onBackPressed() {
        String title = edTitle.getText().toString();
        String content = edLines.getText().toString();
        // This temporary item carries only title and content, and it exists only so hasChanged can
        // compare against the draft.
        LinesItem item = new LinesItem();
        item.title = title;
        item.content = content;

        if (viewModel.hasChanged(item)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(getString(R.string.edit_back_tip));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    // Calls the superclass directly so the confirm step does not run this override
                    // again and prompt a second time.
                    LinesEditActivity.super.onBackPressed();
                }

                @Override
                public void onDismiss() {

                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_start_record)
    public void startRecord() {
        // `lines` can still be null here if this is a new item and both fields are empty.
        saveLines();
        RecordActivity.checkAndStartRecord(this, lines, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        initData();
        initViews();
    }

}
