/*
 * Package list payload: a total count and the PackageItem entries.
 */
package com.elriro.lines.netdata.response;

import java.util.List;

public class PackageData {
    public int total;
    public List<PackageItem> list;
}
