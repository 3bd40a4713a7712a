/*
 * Binds each @BindView field of OptionsSettingView to the child with the matching id under the
 * given source view, which ButterKnife.bind(this) passes as the view itself; unbind leaves every
 * field set.
 */
package com.elriro.lines.record;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.warkiz.widget.IndicatorSeekBar;
import com.whiteshell.lines.R;

import butterknife.internal.Utils;

public class OptionsSettingView_ViewBinding implements Unbinder {
    @UiThread
    public OptionsSettingView_ViewBinding(OptionsSettingView target, View source) {
        // The three panel containers are looked up without a type check because their fields are
        // plain View; they are the views that the panels list toggles.
        target.mLayoutLines = Utils.findRequiredView(source, R.id.lines_layout, "field 'mLayoutLines'");
        // Each typed lookup throws if the id is absent or the view is of another class, and quotes
        // the field description in the message, so a layout change surfaces when the view is
        // constructed.
        target.mSbLinesWidth = Utils.findRequiredViewAsType(source, R.id.sb_lines_width, "field 'mSbLinesWidth'", IndicatorSeekBar.class);
        target.mSbLinesHeight = Utils.findRequiredViewAsType(source, R.id.sb_lines_height, "field 'mSbLinesHeight'", IndicatorSeekBar.class);
        target.mSbLinesSpeed = Utils.findRequiredViewAsType(source, R.id.sb_lines_speed, "field 'mSbLinesSpeed'", IndicatorSeekBar.class);
        target.mSbTextSize = Utils.findRequiredViewAsType(source, R.id.sb_text_size, "field 'mSbTextSize'", IndicatorSeekBar.class);
        target.mLayoutBeautyOption = Utils.findRequiredView(source, R.id.beauty_option_layout, "field 'mLayoutBeautyOption'");
        // The style handler listens on this group; the three buttons are bound by their own ids.
        target.mBlurStylesGroup = Utils.findRequiredViewAsType(source, R.id.blur_styles, "field 'mBlurStylesGroup'", RadioGroup.class);
        target.mBlurSmooth = Utils.findRequiredViewAsType(source, R.id.blur_smooth, "field 'mBlurSmooth'", RadioButton.class);
        target.mBlurNature = Utils.findRequiredViewAsType(source, R.id.blur_nature, "field 'mBlurNature'", RadioButton.class);
        target.mBlurBlear = Utils.findRequiredViewAsType(source, R.id.blur_blear, "field 'mBlurBlear'", RadioButton.class);
        target.mSbBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'mSbBlur'", IndicatorSeekBar.class);
        target.mSbWhite = Utils.findRequiredViewAsType(source, R.id.sb_white, "field 'mSbWhite'", IndicatorSeekBar.class);
        target.mSbRuddy = Utils.findRequiredViewAsType(source, R.id.sb_ruddy, "field 'mSbRuddy'", IndicatorSeekBar.class);
        target.mLayoutFilterOption = Utils.findRequiredView(source, R.id.filter_option_layout, "field 'mLayoutFilterOption'");
        // Bound before the filter setup runs, so setLayoutManager and setAdapter find a non-null
        // list.
        target.mRvFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'mRvFilters'", RecyclerView.class);
        target.mSbFilter = Utils.findRequiredViewAsType(source, R.id.sb_filter_level, "field 'mSbFilter'", IndicatorSeekBar.class);
    }

    @Override
    public void unbind() {
    }
}
