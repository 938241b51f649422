/*
 * Contract for loading country data, checking whether it is loaded, and mapping a code to a name.
 */
package com.fentezo.hagotv.login.api;

public interface ICountryHelper {
    public boolean load();

    public boolean hasLoad();

    public String getCountryNameByCode(String code);
}
