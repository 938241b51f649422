/*
 * Groups nine empty static nested final classes, A through I, inside an empty outer class. None of
 * them has fields or methods, so each one is useful only as a distinct type.
 */
package com.fentezo.hagotv.login;

public final class LoginPlaceholders {

    public static final class LoginPlaceholderA {
    }

    public static final class LoginPlaceholderB {
    }

    public static final class LoginPlaceholderC {
    }

    public static final class LoginPlaceholderD {
    }

    public static final class LoginPlaceholderE {
    }

    public static final class LoginPlaceholderF {
    }

    public static final class LoginPlaceholderG {
    }

    public static final class LoginPlaceholderH {
    }

    public static final class LoginPlaceholderI {
    }
}
