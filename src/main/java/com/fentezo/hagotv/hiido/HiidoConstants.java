/*
 * Declares an empty final class with no members.
 */
package com.fentezo.hagotv.hiido;

public final class HiidoConstants {
}
