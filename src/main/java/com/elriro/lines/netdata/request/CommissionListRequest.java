/*
 * Paged request for the commission list: the caller supplies page_index, which starts at
 * PAGE_INDEX_START (1), and each page asks for PAGE_SIZE (100) entries.
 */
package com.elriro.lines.netdata.request;

public class CommissionListRequest extends BaseRequest {

    public int page_size = PAGE_SIZE;
    public int page_index;
    public static final int PAGE_INDEX_START = 1;
    public static final int PAGE_SIZE = 100;

    public CommissionListRequest(int page_index) {
        this.page_index = page_index;
    }
}
