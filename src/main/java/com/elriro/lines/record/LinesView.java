/*
 * Shows a scrolling-text SettingView whose size, speed and text size come from a LinesConfig's
 * progress values. Each value is mapped linearly between a minimum and a maximum, and these bounds
 * are measured once at construction. The constructor inflates the layout, computes the bounds from
 * the screen and resources, then binds marqueeTextView. setLinesConfig stores the config and
 * applies all three values, while setLines, setIsPortrait and the marquee start/stop calls act
 * directly on the bound view. applySize, applySpeed and applyTextSize need linesConfig to have
 * been set first.
 */
package com.elriro.lines.record;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whiteshell.lines.R;

import app.util.ScreenUtil;
import app.lines.store.db.LinesItem;

public class LinesView extends RelativeLayout {

    @BindView(R.id.marquee_view)
    public SettingView marqueeTextView;

    public LinesItem lines;
    public LinesConfig linesConfig;

    public int minWidth;
    public int maxWidth;
    public int viewWidth;

    public int minHeight;
    public int maxHeight;
    public int viewHeight;

    public int minSpeed;
    public int maxSpeed;
    public int viewSpeed;

    public int minTextSize;
    public int maxTextSize;
    public int viewTextSize;

    public Resources resources;

    public LinesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must be set before init, since loadDimensions reads dimension resources through this
        // field.
        resources = context.getResources();

        LayoutInflater.from(context).inflate(R.layout.layout_lines_view, this, true);

        init();

        bindViews();
    }

    public final void init(){
        loadDimensions();
    }

    public final void loadDimensions() {
        int screenWidth = ScreenUtil.getScreenWidth();
        int screenHeight = ScreenUtil.getScreenHeight();

        // The bounds derive from the shorter screen side, so they are the same in portrait and
        // landscape; e.g. 1080x1920 gives width 108 to 1080 and height 108 to 810.
        int suggestWidth = Math.min(screenWidth, screenHeight);

        minWidth = suggestWidth / 10;
        maxWidth = suggestWidth;

        minHeight = suggestWidth / 10;
        maxHeight = 3 * suggestWidth / 4;

        minSpeed = resources.getDimensionPixelSize(R.dimen.sw_3dp);
        maxSpeed = resources.getDimensionPixelSize(R.dimen.sw_18dp);

        minTextSize = resources.getDimensionPixelSize(R.dimen.sw_5dp);
        maxTextSize = resources.getDimensionPixelSize(R.dimen.sw_20dp);
    }

    public final void bindViews() {
        ButterKnife.bind(this);
    }

    public void applySize() {
        // Multiplying before dividing keeps integer precision. If MAX_PROGRESS were 100, width 80
        // on a 1080-wide screen gives 108 + 80*972/100 = 108 + 777 = 885 px. Progress 0 yields the
        // minimum and MAX_PROGRESS the maximum.
        viewWidth = minWidth + linesConfig.width * (maxWidth - minWidth) / LinesConfig.MAX_PROGRESS;
        viewHeight = minHeight + linesConfig.height * (maxHeight - minHeight) / LinesConfig.MAX_PROGRESS;

        // Requires bindViews to have run; the cast assumes the marquee sits directly inside this
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) marqueeTextView.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        marqueeTextView.setLayoutParams(params);
    }

    public void applySpeed() {
        viewSpeed = minSpeed + (linesConfig.speed * (maxSpeed - minSpeed) / LinesConfig.MAX_PROGRESS);
        marqueeTextView.setMarqueeSpeed(viewSpeed);
    }

    public void applyTextSize() {
        viewTextSize = minTextSize + linesConfig.textSize * (maxTextSize - minTextSize) / LinesConfig.MAX_PROGRESS;
        marqueeTextView.setTextSize(viewTextSize);
    }

    public final void applyConfig() {
        applySize();
        applySpeed();
        applyTextSize();
    }

    public void startMarquee() {
        marqueeTextView.startMarquee();
    }

    public void stopMarquee() {
        marqueeTextView.stopMarquee();
    }


    /**
     * Portrait centres the marquee horizontally below the title bar height; landscape pins it to
     * the left edge with small top and left margins. The opposite rule is removed each time so the
     * two rules never combine.
     */
    public void setIsPortrait(boolean isPortrait) {
        int topMargin, leftMargin;
        RelativeLayout.LayoutParams params = (LayoutParams) marqueeTextView.getLayoutParams();
        if (isPortrait) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            topMargin = getResources().getDimensionPixelOffset(R.dimen.title_height);
            leftMargin = 0;
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            topMargin = getResources().getDimensionPixelOffset(R.dimen.sw_15dp);
            leftMargin = getResources().getDimensionPixelOffset(R.dimen.sw_30dp);
        }

        params.topMargin = topMargin;
        params.leftMargin = leftMargin;

        marqueeTextView.setLayoutParams(params);
    }

    public void setLines(LinesItem info) {
        this.lines = info;
        // A null item is stored but leaves the previously shown text in place.
        if (lines != null) {
            String text = lines.content;
            marqueeTextView.setText(text);
        }
    }

    public void setLinesConfig(LinesConfig linesConfig) {
        this.linesConfig = linesConfig;

        applyConfig();
    }

    public void setTextViewOnClick(OnClickListener onClickListener) {
        marqueeTextView.setTextViewOnClick(onClickListener);
    }

}
