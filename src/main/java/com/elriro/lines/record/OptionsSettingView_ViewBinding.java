package com.elriro.lines.record;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.warkiz.widget.IndicatorSeekBar;
import com.whiteshell.lines.R;

import d.b.c_2;

/**
 * Looks up every bound field by id; plain views skip the type check, typed views are checked
 * against their class. Any id missing from the inflated layout makes binding fail.
 */
public class OptionsSettingView_ViewBinding implements Unbinder {
    @UiThread
    public OptionsSettingView_ViewBinding(OptionsSettingView target, View source) {
        target.mLayoutLines = c_2.b(source, R.id.lines_layout, "field 'mLayoutLines'");
        target.mSbLinesWidth = c_2.c(source, R.id.sb_lines_width, "field 'mSbLinesWidth'", IndicatorSeekBar.class);
        target.mSbLinesHeight = c_2.c(source, R.id.sb_lines_height, "field 'mSbLinesHeight'", IndicatorSeekBar.class);
        target.mSbLinesSpeed = c_2.c(source, R.id.sb_lines_speed, "field 'mSbLinesSpeed'", IndicatorSeekBar.class);
        target.mSbTextSize = c_2.c(source, R.id.sb_text_size, "field 'mSbTextSize'", IndicatorSeekBar.class);
        target.mLayoutBeautyOption = c_2.b(source, R.id.beauty_option_layout, "field 'mLayoutBeautyOption'");
        target.mBlurStylesGroup = c_2.c(source, R.id.blur_styles, "field 'mBlurStylesGroup'", RadioGroup.class);
        target.mBlurSmooth = c_2.c(source, R.id.blur_smooth, "field 'mBlurSmooth'", RadioButton.class);
        target.mBlurNature = c_2.c(source, R.id.blur_nature, "field 'mBlurNature'", RadioButton.class);
        target.mBlurBlear = c_2.c(source, R.id.blur_blear, "field 'mBlurBlear'", RadioButton.class);
        target.mSbBlur = c_2.c(source, R.id.sb_blur, "field 'mSbBlur'", IndicatorSeekBar.class);
        target.mSbWhite = c_2.c(source, R.id.sb_white, "field 'mSbWhite'", IndicatorSeekBar.class);
        target.mSbRuddy = c_2.c(source, R.id.sb_ruddy, "field 'mSbRuddy'", IndicatorSeekBar.class);
        target.mLayoutFilterOption = c_2.b(source, R.id.filter_option_layout, "field 'mLayoutFilterOption'");
        target.mRvFilters = c_2.c(source, R.id.rv_filters, "field 'mRvFilters'", RecyclerView.class);
        target.mSbFilter = c_2.c(source, R.id.sb_filter_level, "field 'mSbFilter'", IndicatorSeekBar.class);
    }

    /**
     * Nothing is released; the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
