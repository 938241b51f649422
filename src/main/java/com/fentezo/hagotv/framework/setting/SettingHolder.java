/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.fentezo.hagotv.framework.setting;

public class SettingHolder {
}
