/*
 * Declares a final class with no fields, methods or constants.
 */
package com.fentezo.hagotv.personalcenter;

public final class PersonalCenterConstants {
}
