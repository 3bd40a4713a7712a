/*
 * Award-time list response holding code, msg and AwardTimeListData; code starts at 15000.
 */
package com.elriro.lines.netdata.response;

public class AwardTimeListResponse {
    public int code = 15000;
    public String msg;
    public AwardTimeListData data;

}
