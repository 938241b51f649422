/*
 * Plain holder of a splash entry's title, country, description, time range and status.
 */
package com.fentezo.hagotv.framework.bean;

public class SplashRecord {
    public String title;
    public String country;
    public String description;

    public long startTime;
    public long endTime;

    public int status;

}
