/*
 * Connects RecordActivity's fields to views in the given root by id and attaches click handlers
 * for the camera switch, record, torch and rotate buttons. Each lookup uses ButterKnife's
 * required-view helpers, which throw if an id is missing or has the wrong type, so a mismatched
 * layout fails at bind time instead of later. The click handlers are debouncing listeners, which
 * drop a second click posted before the first is handled. unbind does nothing, so fields and
 * listeners stay set after it is called.
 */
package com.elriro.lines.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.whiteshell.lines.R;

public class RecordActivity_ViewBinding implements Unbinder {

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.vBack = Utils.findRequiredView(source, R.id.back, "field 'vBack'");
        target.layoutRecordTime = Utils.findRequiredView(source, R.id.layout_record_time, "field 'layoutRecordTime'");
        target.vRedPoint = Utils.findRequiredView(source, R.id.v_red_point, "field 'vRedPoint'");
        target.txRecordTime = Utils.findRequiredViewAsType(source, R.id.tx_record_time, "field 'txRecordTime'", TextView.class);
        target.linesView = Utils.findRequiredViewAsType(source, R.id.linesview, "field 'linesView'", LinesView.class);
        target.layoutRecordConfig = Utils.findRequiredView(source, R.id.layout_record_config, "field 'layoutRecordConfig'");
        // The description text names both the field and the method so that a missing-view error
        // points at both uses.
        target.switchCameraView = Utils.findRequiredView(source, R.id.v_switch_camera, "field 'switchCameraView' and method 'switchCamera'");
        target.switchCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCamera();
            }
        });
        target.recordView = Utils.findRequiredView(source, R.id.v_record, "field 'recordView' and method 'record'");
        target.recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.record();
            }
        });

        target.torchView = Utils.findRequiredView(source, R.id.v_torch_switch, "field 'torchView' and method 'torchSwitch'");
        target.torchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.torchSwitch();
            }
        });

        target.optionsSettingView = Utils.findRequiredViewAsType(source, R.id.option_layouts, "field 'optionsSettingView'", OptionsSettingView.class);
        target.recordoptions = Utils.findRequiredViewAsType(source, R.id.record_options, "field 'recordoptions'", RadioGroup.class);
        target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'ivCountDown'", ImageView.class);

        View view;
        // This view is only needed for its click handler, so it goes into a local variable rather
        // than a field.
        view = Utils.findRequiredView(source, R.id.v_rotate_screen, "method 'rotateScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rotateScreen();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
