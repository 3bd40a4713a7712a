/*
 * Binds the title bar and back button with Butter Knife and wires back to finish. It then fills
 * one info line from the intent's video_path and duration extras, with the duration formatted as
 * minutes and seconds.
 */
package com.elriro.lines.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whiteshell.lines.R;

import app.record.TimeFormat;
import app.ui.progress.BaseActivity;

/**
 * Shows the take just recorded: its file and length.
 */
public class RecordPreviewActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    public View layoutTitle;
    @BindView(R.id.back)
    public View vBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_preview);
        // Must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
        vBack.setOnClickListener(v -> finish());
        String videoPath = getIntent().getStringExtra("video_path");
        // A missing duration reads as 0, which is shown as "00:00".
        long duration = getIntent().getLongExtra("duration", 0);
        TextView info = findViewById(R.id.tv_video_info);
        info.setText(getString(R.string.record_preview_info, videoPath, TimeFormat.formatDuration(duration)));
    }
}
