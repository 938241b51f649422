/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentezo.hagotv.login;

public final class LoginMarker {
}
