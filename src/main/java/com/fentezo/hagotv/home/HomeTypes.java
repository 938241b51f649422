/*
 * Groups nine nested classes under one final outer class. Each nested class is final and public,
 * and none declares fields or methods.
 */
package com.fentezo.hagotv.home;

public final class HomeTypes {

    public static final class HomeTypeOne {

    }

    public static final class HomeTypeTwo {

    }

    public static final class HomeTypeThree {

    }

    public static final class HomeTypeFour {

    }

    public static final class HomeTypeFive {

    }

    public static final class HomeTypeSix {

    }

    public static final class HomeTypeSeven {

    }

    public static final class HomeTypeEight {

    }

    public static final class HomeTypeNine {

    }
}
