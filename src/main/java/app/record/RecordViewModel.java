/*
 * Keeps the recording screen's camera, beauty, script and filter settings in one ViewModel, so
 * they outlive configuration changes. Each getter returns the held object itself, so a change made
 * through it is seen by every holder of that object. The filter list comes from FilterCatalog when
 * the model is made.
 */
package app.record;

import androidx.lifecycle.ViewModel;

import com.elriro.lines.record.BeautyParams;
import com.elriro.lines.record.LinesConfig;
import com.elriro.lines.record.filter.FilterPersonData;

import app.beauty.filter.FilterCatalog;

/**
 * The recording screen's settings, one instance each for the life of the screen.
 */
public class RecordViewModel extends ViewModel {
    public RecordConfig recordConfig = new RecordConfig();
    public BeautyParams beautyParams = new BeautyParams();
    public LinesConfig linesConfig = new LinesConfig();
    public FilterPersonData filterData = FilterCatalog.createPersonData();

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public BeautyParams getBeautyParams() {
        return beautyParams;
    }

    public LinesConfig getLinesConfig() {
        return linesConfig;
    }

    public FilterPersonData getFilterData() {
        return filterData;
    }
}
