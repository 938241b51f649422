// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

/**
 * Result codes of register-type answers: only 0 is named, and UNRECOGNIZED with -1 exists for
 * numbers the enum does not know.
 */
public enum ClientRegisterErr
        implements com.google.protobuf.Internal.EnumLite {
    CSUCCESS(0),
    UNRECOGNIZED(-1),
    ;

    public static final int CSUCCESS_VALUE = 0;

    public final int getNumber() {
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ClientRegisterErr valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Only 0 maps to a constant; any other number, -1 included, gives null, so forNumber(1) is
     * null and callers must check before use.
     */
    public static ClientRegisterErr forNumber(int value) {
        switch (value) {
            case 0: return CSUCCESS;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ClientRegisterErr>
            internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup the protobuf runtime uses to map wire numbers; it defers to forNumber, so unknown
     * numbers give null here too.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ClientRegisterErr> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ClientRegisterErr>() {
                public ClientRegisterErr findValueByNumber(int number) {
                    return ClientRegisterErr.forNumber(number);
                }
            };

    private final int value;

    private ClientRegisterErr(int value) {
        this.value = value;
    }
}
