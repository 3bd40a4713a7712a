/*
 * Stand-in for IndicatorSeekBar (com.warkiz.widget), which is not served here: the bar's state
 * while it moves.
 */
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;
}
