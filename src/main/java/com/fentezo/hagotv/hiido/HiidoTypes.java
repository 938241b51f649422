/*
 * Declares nine empty final nested classes inside a final holder; none has fields or methods of
 * its own.
 */
package com.fentezo.hagotv.hiido;

public final class HiidoTypes {
    public static final class HiidoTypeA {
    }

    public static final class HiidoTypeB {
    }

    public static final class HiidoTypeC {
    }

    public static final class HiidoTypeD {
    }

    public static final class HiidoType2 {
    }

    public static final class HiidoTypeF {
    }

    public static final class HiidoTypeG {
    }

    public static final class HiidoTypeH {
    }

    public static final class HiidoTypeI {
    }
}
