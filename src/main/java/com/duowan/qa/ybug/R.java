package com.duowan.qa.ybug;

/**
 * Hide default constuctor to avoid being instantiated.
 */
@SuppressWarnings("PMD")
public final class R {
    private R() {}
}
