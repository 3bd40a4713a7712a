/*
 * Holds the face-beautification settings: one smoothing level per style, a shared whitening and
 * ruddiness level, and the filter mix, index and bitmap. mBeautyStyle selects which of the three
 * per-style levels getBeautyLevel and setBeautyLevel act on, so each style keeps its own level
 * when the style changes.
 */
package com.elriro.lines.record;

import android.graphics.Bitmap;

public class BeautyParams {
    public static final int BEAUTY_STYLE_SMOOTH = 0;
    public static final int BEAUTY_STYLE_NATURE = 1;
    public static final int BEAUTY_STYLE_BLEAR = 2;


    public int mBeautyStyle = 0;
    public int mBeautyLevelSmooth = 4;
    public int mBeautyLevelNature = 4;
    public int mBeautyLevelBlear = 4;
    public int mWhiteLevel = 4;
    public int mRuddyLevel = 4;

    public float mFilterMixLevel = 0f;
    public int mFilterIndex;
    public Bitmap mFilterBmp;

    public BeautyParams() {

    }

    /**
     * An unknown style falls back to the smooth level, which matches the smooth radio button
     * OptionsSettingView selects in that case.
     */
    public int getBeautyLevel() {
        switch (mBeautyStyle) {
            case BEAUTY_STYLE_SMOOTH:
                return mBeautyLevelSmooth;
            case BEAUTY_STYLE_NATURE:
                return mBeautyLevelNature;
            case BEAUTY_STYLE_BLEAR:
                return mBeautyLevelBlear;
        }
        return mBeautyLevelSmooth;
    }

    /**
     * An unknown style stores nothing.
     */
    public void setBeautyLevel(int level) {
        switch (mBeautyStyle) {
            case BEAUTY_STYLE_SMOOTH:
                mBeautyLevelSmooth = level;
                break;
            case BEAUTY_STYLE_NATURE:
                mBeautyLevelNature = level;
                break;
            case BEAUTY_STYLE_BLEAR:
                mBeautyLevelBlear = level;
                break;
        }
    }
}
