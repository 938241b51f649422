/*
 * Declares an empty final class with no members.
 */
package com.fentezo.hagotv.hiido_sdk;

public final class HiidoSdkConstants {
}
