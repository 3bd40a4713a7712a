/*
 * Keeps a fixed, process-wide table of filters keyed by integer id, filled by the static
 * initializer. It turns that table into fresh FilterPersonData objects for the UI.
 * createPersonData walks the table in key order, builds one FilterData per entry from its key and
 * item, and starts the selection at the first entry. Every FilterPersonData built this way shares
 * the same FilterItem instances.
 */
package app.beauty.filter;

import android.util.SparseArray;

import com.elriro.lines.record.filter.FilterData;
import com.elriro.lines.record.filter.FilterPersonData;
import com.whiteshell.lines.R;

public class FilterCatalog {

    /**
     * initItems appends keys in increasing order, so keyAt and valueAt run from 20201 through
     * 20220 in that order. The map is public and mutable, so entries changed elsewhere show up in
     * later createPersonData calls.
     */
    public static SparseArray<FilterItem> items = new SparseArray<>();

    static {
        // Runs once when the class is first used, so items is filled before createPersonData reads
        // it.
        initItems();
    }

    public static FilterPersonData createPersonData() {
        int itemCount = items.size();
        FilterPersonData person = new FilterPersonData();
        // 20201 is the entry with lutResId 0, so a new person starts on the filter whose
        // loadLutBitmap returns null.
        person.currentId = 20201;
        for (int i = 0; i < itemCount; i++) {
            // Index i walks SparseArray slots, not ids, so list order matches key order.
            person.filterDataList.add(new FilterData(items.keyAt(i), items.valueAt(i)));
        }
        return person;
    }

    /**
     * SparseArray.append is cheapest while each key exceeds the last. Calling this again replaces
     * the existing keys instead of duplicating them, so the table stays at 20 entries.
     */
    public static void initItems() {
        items.append(20201, new FilterItem(R.string.filter_none, R.drawable.beauty_ic_common_none, 0));
        items.append(20202, new FilterItem(R.string.filter_baixi, R.drawable.beauty_baixi, R.drawable.beauty_filter_baixi));
        items.append(20203, new FilterItem(R.string.filter_biaozhun, R.drawable.beauty_biaozhun, R.drawable.beauty_filter_biaozhun));
        items.append(20204, new FilterItem(R.string.filter_ziran, R.drawable.beauty_ziran, R.drawable.beauty_filter_ziran));
        items.append(20205, new FilterItem(R.string.filter_cheery, R.drawable.beauty_yinghong, R.drawable.beauty_filter_yinghong));
        items.append(20206, new FilterItem(R.string.filter_cloud, R.drawable.beauty_yunshang, R.drawable.beauty_filter_yunshang));
        items.append(20207, new FilterItem(R.string.filter_pure, R.drawable.beauty_chunzhen, R.drawable.beauty_filter_chunzhen));
        items.append(20208, new FilterItem(R.string.filter_orchid, R.drawable.beauty_bailan, R.drawable.beauty_filter_bailan));
        items.append(20209, new FilterItem(R.string.filter_vitality, R.drawable.beauty_yuanqi, R.drawable.beauty_filter_yuanqi));
        items.append(20210, new FilterItem(R.string.filter_super, R.drawable.beauty_chaotuo, R.drawable.beauty_filter_chaotuo));
        items.append(20211, new FilterItem(R.string.filter_fragrance, R.drawable.beauty_xiangfen, R.drawable.beauty_filter_xiangfen));
        items.append(20212, new FilterItem(R.string.filter_white, R.drawable.beauty_fwhite, R.drawable.beauty_filter_white));
        items.append(20213, new FilterItem(R.string.filter_romantic, R.drawable.beauty_langman, R.drawable.beauty_filter_langman));
        items.append(20214, new FilterItem(R.string.filter_fresh, R.drawable.beauty_qingxin, R.drawable.beauty_filter_qingxin));
        items.append(20215, new FilterItem(R.string.filter_beautiful, R.drawable.beauty_weimei, R.drawable.beauty_filter_weimei));
        items.append(20216, new FilterItem(R.string.filter_pink, R.drawable.beauty_fennen, R.drawable.beauty_filter_fennen));
        items.append(20217, new FilterItem(R.string.filter_reminiscence, R.drawable.beauty_huaijiu, R.drawable.beauty_filter_huaijiu));
        items.append(20218, new FilterItem(R.string.filter_blues, R.drawable.beauty_landiao, R.drawable.beauty_filter_landiao));
        items.append(20219, new FilterItem(R.string.filter_cool, R.drawable.beauty_qingliang, R.drawable.beauty_filter_qingliang));
        items.append(20220, new FilterItem(R.string.filter_Japanese, R.drawable.beauty_rixi, R.drawable.beauty_filter_rixi));
    }
}
