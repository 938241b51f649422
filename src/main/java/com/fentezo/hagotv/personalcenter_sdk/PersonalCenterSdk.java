/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.fentezo.hagotv.personalcenter_sdk;

public final class PersonalCenterSdk {

}
