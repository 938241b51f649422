/*
 * Declares a final class with no members, so it holds no state and no behavior.
 */
package com.fentezo.hagotv.game;

public final class EmptyMarker {
}
