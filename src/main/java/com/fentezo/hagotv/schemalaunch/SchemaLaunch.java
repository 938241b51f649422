/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.fentezo.hagotv.schemalaunch;

public final class SchemaLaunch {
}
