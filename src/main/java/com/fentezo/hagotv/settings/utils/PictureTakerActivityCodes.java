/*
 * Groups two empty nested interfaces, Method and Style, under one holder class.
 */
package com.fentezo.hagotv.settings.utils;

public class PictureTakerActivityCodes {
    public interface Method {
    }

    public interface Style {
    }
}
