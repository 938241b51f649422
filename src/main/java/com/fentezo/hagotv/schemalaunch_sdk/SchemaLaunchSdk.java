/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.fentezo.hagotv.schemalaunch_sdk;

public final class SchemaLaunchSdk {

}
