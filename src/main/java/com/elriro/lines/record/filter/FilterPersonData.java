package com.elriro.lines.record.filter;

import java.util.ArrayList;

/**
 * The filters offered and the one chosen.
 */
public class FilterPersonData {
    public int currentId;
    public ArrayList<FilterData> filterDataList = new ArrayList<>();

    /**
     * The chosen filter, or the first when the id is not listed.
     */
    public FilterData currentFilter() {
        for (FilterData data : filterDataList) {
            if (data.id == currentId) {
                return data;
            }
        }
        return filterDataList.isEmpty() ? null : filterDataList.get(0);
    }
}
