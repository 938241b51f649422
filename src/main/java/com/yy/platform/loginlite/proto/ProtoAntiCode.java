/*
 * Holds a protobuf-lite message with two string fields, numbered 1 and 2, and converts it to and
 * from the protobuf wire format. The getters read the private fields directly. writeTo and
 * getSerializedSize emit only non-empty fields, and the computed size is cached. Parsing, merging
 * and parser lookup go through dynamicMethod, which the GeneratedMessageLite base class calls with
 * an operation code. The immutable DEFAULT_INSTANCE, whose fields are all empty, seeds the Builder
 * and the shared lazily built parser, and it is what getDefaultInstance returns.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class ProtoAntiCode extends
        GeneratedMessageLite<ProtoAntiCode, ProtoAntiCode.Builder> implements
        ProtoAntiCodeOrBuilder {
    /**
     * Both fields start as "" so that the isEmpty checks in writeTo, getSerializedSize and VISIT
     * never meet null; parsing and merging only ever assign non-null strings.
     */
    private ProtoAntiCode() {
        bizName_ = "";
        antiCode_ = "";
    }
    private String bizName_;
    /**
     * <code>string bizName = 1;</code>
     */
    @Override
    public String getBizName() {
        return bizName_;
    }

    /**
     * <code>string bizName = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getBizNameBytes() {
        // Encodes to UTF-8 on each call, so every call builds a new ByteString; "ab" gives two
        // bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(bizName_);
    }

    private String antiCode_;
    /**
     * <code>string antiCode = 2;</code>
     */
    @Override
    public String getAntiCode() {
        return antiCode_;
    }

    /**
     * <code>string antiCode = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getAntiCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(antiCode_);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty string is the proto3 default and is left off the wire, so after a round trip an
        // empty field and an unset field read back identically.
        if (!bizName_.isEmpty()) {
            output.writeString(1, getBizName());
        }
        if (!antiCode_.isEmpty()) {
            output.writeString(2, getAntiCode());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Caching is sound because a built message is
        // not mutated afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!bizName_.isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes, so bizName
            // "ab" adds 1 + 1 + 2 = 4.
            size += CodedOutputStream
                    .computeStringSize(1, getBizName());
        }
        if (!antiCode_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getAntiCode());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Wraps a copy-on-write instance seeded from DEFAULT_INSTANCE. It offers only reads, each
     * delegated to the wrapped instance.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.yy.platform.loginlite.proto.ProtoAntiCode, Builder> implements
            com.yy.platform.loginlite.proto.ProtoAntiCodeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string bizName = 1;</code>
         */
        @Override
        public String getBizName() {
            return instance.getBizName();
        }

        /**
         * <code>string bizName = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getBizNameBytes() {
            return instance.getBizNameBytes();
        }


        /**
         * <code>string antiCode = 2;</code>
         */
        @Override
        public String getAntiCode() {
            return instance.getAntiCode();
        }

        /**
         * <code>string antiCode = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAntiCodeBytes() {
            return instance.getAntiCodeBytes();
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.yy.platform.loginlite.proto.ProtoAntiCode();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Every field is a Java String, which is already immutable, so there is nothing to
            // freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.yy.platform.loginlite.proto.ProtoAntiCode other = (com.yy.platform.loginlite.proto.ProtoAntiCode) arg1;
                // With MergeFromVisitor, visitString takes the other message's value when it is
                // non-empty and keeps this one otherwise. Merging {bizName "a", antiCode ""} with
                // {"", "x"} yields {"a", "x"}.
                bizName_ = visitor.visitString(
                        !bizName_.isEmpty(), bizName_,
                        !other.bizName_.isEmpty(), other.bizName_);
                antiCode_ = visitor.visitString(
                        !antiCode_.isEmpty(), antiCode_,
                        !other.antiCode_.isEmpty(), other.antiCode_);
                MergeFromVisitor mInfo = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // tag = (field number << 3) | length-delimited wire type
                        int tag = input.readTag();
                        // Case 10 is field 1 ((1 << 3) | 2) and case 18 is field 2 ((2 << 3) | 2).
                        // Java matches cases by value, so default handles only the tags listed
                        // nowhere else.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Throws InvalidProtocolBufferException on invalid UTF-8. If field
                                // 1 appears twice, the later value overwrites the earlier one.
                                String s = input.readStringRequireUtf8();

                                bizName_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                antiCode_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is wrapped in an unchecked exception, with this partly
                        // filled message attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates a single shared parser the
                // first time one is asked for.
                if (PARSER == null) {
                    synchronized (com.yy.platform.loginlite.proto.ProtoAntiCode.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final com.yy.platform.loginlite.proto.ProtoAntiCode DEFAULT_INSTANCE;

    static {
        // Static initialisation sets DEFAULT_INSTANCE before any Builder or parser is made,
        // because both take it as their prototype.
        DEFAULT_INSTANCE = new com.yy.platform.loginlite.proto.ProtoAntiCode();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.yy.platform.loginlite.proto.ProtoAntiCode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoAntiCode> PARSER;

    public static com.google.protobuf.Parser<ProtoAntiCode> parser() {
        // getParserForType goes through dynamicMethod with GET_PARSER, which returns the shared
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
