/*
 * Presents three option panels for beauty, scrolling text and filter inside one overlay, showing
 * one at a time through showPanel, and forwards radio and seek-bar changes to listeners the caller
 * sets. Beauty and lines changes are only reported: the view never writes BeautyParams or
 * LinesConfig, and after a style change it re-reads beautyParams to refresh the bars. Filter
 * changes are written directly into the FilterPersonData it holds, which it shares with the
 * adapter. setBeautyParams, setFilterPersonData and setLinesConfig must be called before the
 * matching controls are used, since their handlers and update methods read those objects.
 */
package com.elriro.lines.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elriro.lines.record.filter.FilterData;
import com.elriro.lines.record.filter.FilterPersonData;
import com.warkiz.widget.IndicatorSeekBar;
import com.whiteshell.lines.R;

import app.record.HideViewTask;
import app.beauty.filter.FilterAdapter;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

public class OptionsSettingView extends RelativeLayout {

    @BindView(R.id.lines_layout)
    public View mLayoutLines;
    @BindView(R.id.sb_lines_width)
    public IndicatorSeekBar mSbLinesWidth;
    @BindView(R.id.sb_lines_height)
    public IndicatorSeekBar mSbLinesHeight;
    @BindView(R.id.sb_lines_speed)
    public IndicatorSeekBar mSbLinesSpeed;
    @BindView(R.id.sb_text_size)
    public IndicatorSeekBar mSbTextSize;

    /**
     * Set through setLinesConfig; here it is only read to position the seek bars.
     */
    public LinesConfig linesConfig;

    @BindView(R.id.beauty_option_layout)
    public View mLayoutBeautyOption;
    @BindView(R.id.blur_styles)
    public RadioGroup mBlurStylesGroup;
    @BindView(R.id.blur_smooth)
    public RadioButton mBlurSmooth;
    @BindView(R.id.blur_nature)
    public RadioButton mBlurNature;
    @BindView(R.id.blur_blear)
    public RadioButton mBlurBlear;
    @BindView(R.id.sb_blur)
    public IndicatorSeekBar mSbBlur;
    @BindView(R.id.sb_white)
    public IndicatorSeekBar mSbWhite;
    @BindView(R.id.sb_ruddy)
    public IndicatorSeekBar mSbRuddy;
    /**
     * Owned by the caller; this view only reads it and relies on the listener to write changes
     * before the UI is resynced.
     */
    public BeautyParams beautyParams;

    @BindView(R.id.filter_option_layout)
    public View mLayoutFilterOption;
    @BindView(R.id.rv_filters)
    public RecyclerView mRvFilters;
    @BindView(R.id.sb_filter_level)
    public IndicatorSeekBar mSbFilter;
    public FilterAdapter filterAdapter;
    /**
     * Unlike the beauty and lines data, this object is written here: the filter seek bar and the
     * adapter selection update its current level and id.
     */
    public FilterPersonData filterPersonData;

    /**
     * Filled by the three setup methods in init, in the order beauty, lines, filter; showPanel and
     * isPanelShown search it linearly.
     */
    public ArrayList<PanelEntry> panels = new ArrayList<>();
    public OnOptionsClickListener optionsListener;
    public OnLinesConfigChangeListener linesListener;
    public OnBeautyParamsChangeListener beautyListener;
    public OnFilterSelectedListener filterListener;

    public OptionsSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_options_setting, this, true);
        init();
    }

    /**
     * 初始化视图
     */
    public final void init() {
        // Must run first, since every setup method below uses the bound fields.
        ButterKnife.bind(this);

        // Taps on the overlay outside any panel hide it by posting a HideViewTask, then notify
        // optionsListener.
        setOnClickListener(v -> {
            post(new HideViewTask(this));
            if (optionsListener != null) {
                optionsListener.onOptionsClicked();
            }
        });


        setupBeautyPanel();
        setupLinesPanel();
        setupFilterPanel();
    }

    /**
     * 设置美颜面板
     */
    public final void setupBeautyPanel() {
        panels.add(new PanelEntry(Panel.BEAUTY, mLayoutBeautyOption));
        // An empty click listener makes the panel consume taps, so they do not fall through to the
        // overlay's hide handler.
        mLayoutBeautyOption.setOnClickListener(v -> {
        });

        mBlurStylesGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than the three buttons, including -1 when the group is
                // cleared, map to the smooth style.
                int style = BeautyParams.BEAUTY_STYLE_SMOOTH;
                switch (checkedId) {
                    case R.id.blur_smooth:
                        break;
                    case R.id.blur_nature:
                        style = BeautyParams.BEAUTY_STYLE_NATURE;
                        break;
                    case R.id.blur_blear:
                        style = BeautyParams.BEAUTY_STYLE_BLEAR;
                        break;
                }
                if (beautyListener != null) {
                    beautyListener.onBlurStyleChanged(style);
                }
                // Re-reads beautyParams so the blur bar shows the stored level of the new style,
                // assuming the listener updated mBeautyStyle. Checking the already checked button
                // again does not re-enter this callback.
                syncBeautyUi(OptionsSettingView.this);
            }
        });

        mSbBlur.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Reports every drag step with the raw progress; storing the value is left to
            // beautyListener.
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (beautyListener != null) {
                    beautyListener.onBlurLevelChanged(seekParams.progress);
                }
            }
        });
        mSbWhite.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (beautyListener != null) {
                    beautyListener.onWhiteLevelChanged(seekParams.progress);
                }
            }
        });
        mSbRuddy.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (beautyListener != null) {
                    beautyListener.onRuddyLevelChanged(seekParams.progress);
                }
            }
        });
    }

    /**
     * 设置滤镜面板
     */
    public final void setupFilterPanel() {
        panels.add(new PanelEntry(Panel.FILTER, mLayoutFilterOption));

        filterAdapter = new FilterAdapter(this);
        mRvFilters.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvFilters.setAdapter(filterAdapter);

        mSbFilter.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Requires setFilterPersonData first. The level is written into the current filter
                // before notifying, so the adapter and the listener see the new value.
                filterPersonData.currentFilter().level = seekParams.progress;
                filterAdapter.notifyDataSetChanged();
                if (filterListener != null) {
                    filterListener.onFilterChanged(filterPersonData.currentFilter());
                }
                // Sets the bar to the level just stored, which equals the current progress.
                syncFilterUi(OptionsSettingView.this);
            }
        });

        // Selecting a filter switches currentId, then moves the level bar to that filter's own
        // stored level, so each filter keeps its level.
        filterAdapter.setOnFilterSelectedListener(data -> {
            filterPersonData.currentId = data.id;
            filterAdapter.notifyDataSetChanged();
            if (filterListener != null) {
                filterListener.onFilterChanged(filterPersonData.currentFilter());
            }
            updateFilterProgress();
        });
    }

    /**
     * 设置滚动文字面板
     */
    public final void setupLinesPanel() {
        panels.add(new PanelEntry(Panel.LINES, mLayoutLines));
        // As in the beauty panel, this consumes taps inside the lines panel.
        mLayoutLines.setOnClickListener(v -> {
        });

        mSbLinesHeight.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Height, width and text size are reported on each drag step.
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (linesListener != null) {
                    linesListener.onHeightChanged(seekParams.progress);
                }
            }
        });
        mSbLinesWidth.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (linesListener != null) {
                    linesListener.onWidthChanged(seekParams.progress);
                }
            }
        });
        mSbLinesSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Speed alone is reported only when the finger lifts, using the bar's final progress.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (linesListener != null) {
                    linesListener.onSpeedChanged(seekBar.getProgress());
                }
            }

            @Override
            public void onSeeking(SeekParams seekParams) {

            }
        });
        mSbTextSize.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (linesListener != null) {
                    linesListener.onTextSizeChanged(seekParams.progress);
                }
            }
        });
    }

    /**
     * 判断指定面板是否展示
     * @param panel 想要判断是否展示的面板
     * @return 该面板是否展示
     */
    public boolean isPanelShown(Panel panel) {
        // A panel counts as hidden whenever the whole overlay is not visible, whatever its own
        // visibility.
        if (this.getVisibility() != View.VISIBLE){
            return false;
        }

        for (PanelEntry entry : panels) {
            if (entry.panel == panel) {
                return entry.view.getVisibility() == View.VISIBLE;
            }
        }

        // Reached only for a panel never registered in panels, such as null.
        return false;
    }

    /**
     * 展示指定面板
     * @param panel 想要展示的面板
     */
    public void showPanel(Panel panel) {
        // Exactly one registered panel is left VISIBLE and the rest GONE; e.g. showPanel(LINES)
        // hides the beauty and filter layouts. Passing null leaves all three GONE.
        this.setVisibility(VISIBLE);
        for (PanelEntry entry : panels) {
            if (entry.panel == panel) {
                entry.view.setVisibility(View.VISIBLE);
            } else {
                entry.view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 同步美颜的视图到beautyParam
     * @param optionSetting OptionsSettingView对象
     */
    public static void syncBeautyUi(OptionsSettingView optionSetting) {
        // Static helper so anonymous listeners can resync through OptionsSettingView.this; it only
        // delegates.
        optionSetting.updateBeautyViews();
    }

    /**
     * 同步滤镜视图
     * @param optionSetting OptionsSettingView对象
     */
    public static void syncFilterUi(OptionsSettingView optionSetting) {
        optionSetting.updateFilterProgress();
    }

    /**
     * 更新视图的数据
     */
    public final void updateBeautyViews() {
        // Needs setBeautyParams first. The level is fetched for the current style, and an unknown
        // style selects the smooth button, which matches getBeautyLevel's fallback.
        int beautyLevel = beautyParams.getBeautyLevel();

        int blurStyle = R.id.blur_smooth;
        switch (beautyParams.mBeautyStyle) {
            case BeautyParams.BEAUTY_STYLE_SMOOTH:
                break;
            case BeautyParams.BEAUTY_STYLE_NATURE:
                blurStyle = R.id.blur_nature;
                break;
            case BeautyParams.BEAUTY_STYLE_BLEAR:
                blurStyle = R.id.blur_blear;
                break;
        }

        mSbBlur.setProgress(beautyLevel);
        mBlurStylesGroup.check(blurStyle);
        mSbWhite.setProgress(beautyParams.mWhiteLevel);
        mSbRuddy.setProgress(beautyParams.mRuddyLevel);
    }

    /**
     * 更新滤镜进度
     */
    public final void updateFilterProgress() {
        // Requires filterPersonData; shows the level of whichever filter currentId selects.
        mSbFilter.setProgress(filterPersonData.currentFilter().level);
    }

    /**
     * 更新滚动文字展示配置
     */
    public final void updateLinesProgress() {
        // Pushes all four stored progress values into the bars; setLinesConfig calls it, so the
        // bars start from the config.
        mSbLinesHeight.setProgress(linesConfig.height);
        mSbLinesWidth.setProgress(linesConfig.width);
        mSbLinesSpeed.setProgress(linesConfig.speed);
        mSbTextSize.setProgress(linesConfig.textSize);
    }

    /**
     * 设置美颜参数
     * @param params BeautyParams对象
     */
    public void setBeautyParams(BeautyParams params) {
        // Replaces the params object and immediately shows its style and levels.
        this.beautyParams = params;
        updateBeautyViews();
    }

    /**
     * 设置美颜改变的监听
     * @param listener 监听对象
     */
    public void setBeautyParamsSettingListener(OnBeautyParamsChangeListener listener) {
        this.beautyListener = listener;
    }

    /**
     * 设置滤镜的数据
     * @param data 滤镜相关数据
     */
    public void setFilterPersonData(FilterPersonData data) {
        this.filterPersonData = data;
        // The adapter gets the same object, so the selections it reports and the level bar share
        // one current filter.
        filterAdapter.setPersonData(data);

        updateFilterProgress();
    }

    /**
     * 设置滤镜选中的监听
     * @param listener 监听对象
     */
    public void setFilterSettingListener(OnFilterSelectedListener listener) {
        this.filterListener = listener;
    }

    /**
     * 设置滚动文字展示相关数据
     * @param config LinesConfig对象
     */
    public void setLinesConfig(LinesConfig config) {
        // Only updates the bars; nothing here writes to the config.
        this.linesConfig = config;
        updateLinesProgress();
    }

    /**
     * 设置滚动文字展示改变的监听
     * @param listener 监听
     */
    public void setLinesConfigSettingListener(OnLinesConfigChangeListener listener) {
        this.linesListener = listener;
    }

    /**
     * 设置视图点击监听
     * @param listener 监听
     */
    public void setOptionsSettingListener(OnOptionsClickListener listener) {
        this.optionsListener = listener;
    }

    /**
     * Fired after the overlay has posted its hide task.
     */
    public interface OnOptionsClickListener {
        void onOptionsClicked();
    }

    /**
     * Levels are raw seek-bar progress values; style is one of the BeautyParams style constants.
     */
    public interface OnBeautyParamsChangeListener {
        void onBlurStyleChanged(int style);

        void onBlurLevelChanged(int level);

        void onWhiteLevelChanged(int level);

        void onRuddyLevelChanged(int level);
    }

    /**
     * Values are raw seek-bar progress, not pixels.
     */
    public interface OnLinesConfigChangeListener {
        void onWidthChanged(int width);

        void onHeightChanged(int height);

        void onSpeedChanged(int speed);

        void onTextSizeChanged(int textSize);
    }

    /**
     * Receives the current filter after either a level change or a new selection.
     */
    public interface OnFilterSelectedListener {
        void onFilterChanged(FilterData data);
    }


    public enum Panel {
        BEAUTY,
        LINES,
        FILTER
    }

    /**
     * Pairs a panel constant with its layout so that visibility can be switched by constant.
     */
    public static class PanelEntry {
        public Panel panel;
        public View view;

        public PanelEntry(Panel panel, View view) {
            this.panel = panel;
            this.view = view;
        }
    }
}
