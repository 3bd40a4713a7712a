/*
 * Package list response holding code, msg and PackageData; code starts at -1.
 */
package com.elriro.lines.netdata.response;

public class PackageListResponse {
    public int code = -1;
    public String msg;
    public PackageData data;
}
