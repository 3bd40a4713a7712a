/*
 * Holds the marquee's width, height, text size and speed as progress values, which LinesView
 * scales against MAX_PROGRESS.
 */
package com.elriro.lines.record;

import com.whiteshell.lines.R;

import app.util.AppRuntime;

public class LinesConfig {
    public static final int MAX_PROGRESS = AppRuntime.getContext().getResources().getInteger(R.integer.lines_config_max_progress);
    public int width = 80;
    public int height = 80;
    public int textSize = 40;
    public int speed = 40;
}
