// Generated-style message of the login protocol (protobuf-lite 3.0 API).

package com.yy.platform.loginlite.proto;

public final class UserData extends
        com.google.protobuf.GeneratedMessageLite<UserData, UserData.Builder> implements
        UserDataOrBuilder {
    private UserData() {
        credit_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
    private long uid_;
    public long getUid() {
        return uid_;
    }
    private void setUid(long value) {
        uid_ = value;
    }
    private void clearUid() {
        uid_ = getDefaultInstance().getUid();
    }
    public static final int CREDIT_FIELD_NUMBER = 2;
    private String credit_;
    public String getCredit() {
        return credit_;
    }
    public com.google.protobuf.ByteString getCreditBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(credit_);
    }
    private void setCredit(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        credit_ = value;
    }
    private void clearCredit() {
        credit_ = getDefaultInstance().getCredit();
    }
    private void setCreditBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        credit_ = value.toStringUtf8();
    }
    public static final int UNO_FIELD_NUMBER = 3;
    private long uno_;
    public long getUno() {
        return uno_;
    }
    private void setUno(long value) {
        uno_ = value;
    }
    private void clearUno() {
        uno_ = getDefaultInstance().getUno();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
        if (uid_ != 0L) {
            output.writeUInt64(1, uid_);
        }
        if (!credit_.isEmpty()) {
            output.writeString(2, getCredit());
        }
        if (uno_ != 0L) {
            output.writeUInt64(3, uno_);
        }
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (uid_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(1, uid_);
        }
        if (!credit_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getCredit());
        }
        if (uno_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(3, uno_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static UserData parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static UserData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
    }
    public static UserData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                UserData, Builder> implements
            UserDataOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public long getUid() {
            return instance.getUid();
        }
        public Builder setUid(long value) {
            copyOnWrite();
            instance.setUid(value);
            return this;
        }
        public Builder clearUid() {
            copyOnWrite();
            instance.clearUid();
            return this;
        }

        public String getCredit() {
            return instance.getCredit();
        }

        public com.google.protobuf.ByteString getCreditBytes() {
            return instance.getCreditBytes();
        }
        public Builder setCredit(String value) {
            copyOnWrite();
            instance.setCredit(value);
            return this;
        }
        public Builder clearCredit() {
            copyOnWrite();
            instance.clearCredit();
            return this;
        }
        public Builder setCreditBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCreditBytes(value);
            return this;
        }

        public long getUno() {
            return instance.getUno();
        }
        public Builder setUno(long value) {
            copyOnWrite();
            instance.setUno(value);
            return this;
        }
        public Builder clearUno() {
            copyOnWrite();
            instance.clearUno();
            return this;
        }
    }
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserData();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UserData other = (UserData) arg1;
                uid_ = visitor.visitLong(uid_ != 0L, uid_,
                    other.uid_ != 0L, other.uid_);
                credit_ = visitor.visitString(!credit_.isEmpty(), credit_,
                    !other.credit_.isEmpty(), other.credit_);
                uno_ = visitor.visitLong(uno_ != 0L, uno_,
                    other.uno_ != 0L, other.uno_);
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                    (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                    (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {

                                uid_ = input.readUInt64();
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                credit_ = s;
                                break;
                            }
                            case 24: {

                                uno_ = input.readUInt64();
                                break;
                            }
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(
                        new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {    synchronized (com.yy.platform.loginlite.proto.UserData.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final UserData DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new UserData();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static UserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserData> PARSER;

    public static com.google.protobuf.Parser<UserData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
