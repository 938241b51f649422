/*
 * Plain mutable holder of paging counters, timing values, a keyword and display fields, with no
 * behavior.
 */
package com.fentezo.hagotv.search.model;

public class SearchRecord {
    public long offset;
    public long total;
    public String iconUrl;
    public String subtitle;
    public long timestamp;
    public String keyword;
    public long duration;
    public int flags;
    public int pageNo;
    public int pageSize;
    public int status;
}
