// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Result codes of login answers: 0, 1 and 2 are named, and UNRECOGNIZED with -1 exists for numbers
 * the enum does not know.
 */
public enum Errcode
        implements com.google.protobuf.Internal.EnumLite {
    SUCCESS(0),
    NEXT_VER(1),
    VCODE_ERR(2),
    UNRECOGNIZED(-1),
    ;

    public static final int SUCCESS_VALUE = 0;
    public static final int NEXT_VER_VALUE = 1;
    public static final int VCODE_ERR_VALUE = 2;

    /**
     * UNRECOGNIZED answers -1 here.
     */
    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Errcode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Maps 0, 1 and 2 to their constants; every other number, -1 included, gives null, so
     * forNumber(3) is null and callers must check it.
     */
    public static Errcode forNumber(int value) {
        switch (value) {
            case 0: return SUCCESS;
            case 1: return NEXT_VER;
            case 2: return VCODE_ERR;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Errcode>
            internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup the protobuf runtime uses to map wire numbers; it defers to forNumber, so unknown
     * numbers give null.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            Errcode> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Errcode>() {
                public Errcode findValueByNumber(int number) {
                    return Errcode.forNumber(number);
                }
            };

    private final int value;

    private Errcode(int value) {
        this.value = value;
    }
}
