/*
 * A ScrollView holding one white TextView built in code. The marquee is a self-reposting Runnable
 * on the view's handler, started and stopped through the running flag.
 */
package com.elriro.lines.record;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The script over the camera preview: scrolls upward by the marquee speed every tick between
 * startMarquee and stopMarquee.
 */
public class SettingView extends ScrollView {
    public static final long TICK_MS = 100;
    public TextView textView;
    public int marqueeSpeed;
    /**
     * Checked at the start of each tick, so a tick already queued ends once stopMarquee has run.
     */
    public boolean running = false;
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // E.g. a speed of 3 moves 3 px per 100 ms tick, which is 30 px per second. ScrollView
            // clamps at the end of the text, so the text stops there while ticks keep firing.
            scrollBy(0, marqueeSpeed);
            postDelayed(this, TICK_MS);
        }
    };

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(0xFFFFFFFF);
        // Full width and text height, so the view can scroll once the text is taller than the
        // view.
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * Pixels moved each tick.
     */
    public void setMarqueeSpeed(int px) {
        marqueeSpeed = px;
    }

    public void setTextViewOnClick(OnClickListener listener) {
        textView.setOnClickListener(listener);
    }

    public void startMarquee() {
        // Stops a second call from queuing a second task, which would double the speed.
        if (running) {
            return;
        }
        running = true;
        postDelayed(scrollTask, TICK_MS);
    }

    public void stopMarquee() {
        running = false;
        // Clearing running stops a tick already under way, and removeCallbacks drops any tick
        // still queued.
        removeCallbacks(scrollTask);
    }
}
