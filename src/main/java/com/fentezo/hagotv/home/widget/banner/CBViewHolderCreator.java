package com.fentezo.hagotv.home.widget.banner;

/**
 * Makes a new {@link Holder} for each page of a {@link ConvenientBanner}.
 */
public interface CBViewHolderCreator {

    Object createHolder();
}
