package com.elriro.lines.record.filter;

import app.beauty.filter.FilterItem;

/**
 * One filter of the panel with the level chosen for it.
 */
public class FilterData {
    public static final int DEFAULT_LEVEL = 5;
    public int id;
    public int level = DEFAULT_LEVEL;
    public FilterItem filterItem;

    public FilterData(int id, FilterItem filterItem) {
        this.id = id;
        this.filterItem = filterItem;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }
}
