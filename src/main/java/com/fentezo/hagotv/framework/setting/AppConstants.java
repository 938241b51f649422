package com.fentezo.hagotv.framework.setting;

/**
 * App System default const value.
 *
 */
public interface AppConstants {
}
