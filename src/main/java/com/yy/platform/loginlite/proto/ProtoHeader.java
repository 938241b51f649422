/*
 * Holds a protobuf-lite message with twelve string fields, numbered 1 through 12, and converts it
 * to and from the protobuf wire format. Every field has a String getter and a UTF-8 ByteString
 * getter. Fields 1 to 10 also have private setters that reject null, and the Builder reaches them
 * after copyOnWrite. Fields 11 and 12 have no setter and are filled only by parsing or merging.
 * writeTo and getSerializedSize walk the fields in number order and skip empty ones, with the size
 * cached once computed. dynamicMethod is the hook through which the GeneratedMessageLite base
 * class creates instances, merges, parses and gets the parser, and the immutable, all-empty
 * DEFAULT_INSTANCE seeds builders and the shared parser.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class ProtoHeader extends
        GeneratedMessageLite<ProtoHeader, ProtoHeader.Builder> implements
        ProtoHeaderOrBuilder {
    /**
     * All twelve fields start as "", which keeps them non-null. The setters throw on null, and
     * parsing and merging assign only non-null strings, so each isEmpty call in writeTo,
     * getSerializedSize and VISIT is safe from null.
     */
    private ProtoHeader() {
        infVer_ = "";
        appId_ = "";
        sys_ = "";
        sysVer_ = "";
        appVer_ = "";
        deviceId_ = "";
        mac_ = "";
        imei_ = "";
        simNum_ = "";
        region_ = "";
        ext_ = "";
        clientip_ = "";
    }
    /**
     * Field 1. Like the other eleven, it is read directly by writeTo, getSerializedSize and
     * dynamicMethod for the emptiness tests.
     */
    private String infVer_;
    /**
     * <code>string infVer = 1;</code>
     */
    @Override
    public String getInfVer() {
        return infVer_;
    }

    /**
     * <code>string infVer = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getInfVerBytes() {
        // Builds a new ByteString on each call. The byte count can exceed the character count: "é"
        // is one char but two UTF-8 bytes.
        return com.google.protobuf.ByteString.copyFromUtf8(infVer_);
    }

    /**
     * Private, and reached only through Builder.setInfVer, which runs copyOnWrite first. A null
     * value throws NullPointerException before the field changes. "" is accepted and in effect
     * clears the field, since empty strings are not serialized.
     */
    private void setInfVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        infVer_ = value;
    }

    private String appId_;
    /**
     * <code>string appId = 2;</code>
     */
    @Override
    public String getAppId() {
        return appId_;
    }

    /**
     * <code>string appId = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getAppIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appId_);
    }

    /**
     * Follows the same pattern as setInfVer, for field 2: null throws, and "" drops the field from
     * the output.
     */
    private void setAppId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appId_ = value;
    }

    private String sys_;
    /**
     * <code>string sys = 3;</code>
     */
    @Override
    public String getSys() {
        return sys_;
    }

    /**
     * <code>string sys = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSysBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sys_);
    }

    /**
     * Field 3 setter. Like the other setters, it assigns the reference as given and does no
     * trimming or checks beyond the null test.
     */
    private void setSys(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sys_ = value;
    }

    private String sysVer_;
    /**
     * <code>string sysVer = 4;</code>
     */
    @Override
    public String getSysVer() {
        return sysVer_;
    }

    /**
     * <code>string sysVer = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSysVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(sysVer_);
    }

    private void setSysVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sysVer_ = value;
    }

    private String appVer_;
    /**
     * <code>string appVer = 5;</code>
     */
    @Override
    public String getAppVer() {
        return appVer_;
    }

    /**
     * <code>string appVer = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getAppVerBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(appVer_);
    }

    private void setAppVer(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appVer_ = value;
    }

    private String deviceId_;
    /**
     * <code>string deviceId = 6;</code>
     */
    @Override
    public String getDeviceId() {
        return deviceId_;
    }

    /**
     * <code>string deviceId = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getDeviceIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }

    /**
     * Field 6 setter, with the null rejection shared by all ten setters.
     */
    private void setDeviceId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        deviceId_ = value;
    }

    private String mac_;
    /**
     * <code>string mac = 7;</code>
     */
    @Override
    public String getMac() {
        return mac_;
    }

    /**
     * <code>string mac = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getMacBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(mac_);
    }

    private void setMac(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        mac_ = value;
    }

    private String imei_;
    /**
     * <code>string imei = 8;</code>
     */
    @Override
    public String getImei() {
        return imei_;
    }

    /**
     * <code>string imei = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getImeiBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(imei_);
    }

    private void setImei(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        imei_ = value;
    }

    private String simNum_;
    /**
     * <code>string simNum = 9;</code>
     */
    @Override
    public String getSimNum() {
        return simNum_;
    }

    /**
     * <code>string simNum = 9;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSimNumBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(simNum_);
    }

    private void setSimNum(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        simNum_ = value;
    }

    private String region_;
    /**
     * <code>string region = 10;</code>
     */
    @Override
    public String getRegion() {
        return region_;
    }

    /**
     * <code>string region = 10;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getRegionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(region_);
    }

    /**
     * Field 10 setter, the highest-numbered field that has a setter; fields 11 and 12 have none.
     */
    private void setRegion(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        region_ = value;
    }

    /**
     * Field 11. No setter exists for it, so it changes only when stream tag 90 is read or when a
     * VISIT merge brings in a non-empty value.
     */
    private String ext_;
    /**
     * <code>string ext = 11;</code>
     */
    @Override
    public String getExt() {
        return ext_;
    }

    /**
     * <code>string ext = 11;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getExtBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ext_);
    }

    /**
     * Field 12. Like field 11 it has no setter, and it is filled only from stream tag 98 or by a
     * VISIT merge.
     */
    private String clientip_;
    /**
     * <code>string clientip = 12;</code>
     */
    @Override
    public String getClientip() {
        return clientip_;
    }

    /**
     * <code>string clientip = 12;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getClientipBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clientip_);
    }

    /**
     * Writes the fields in ascending number order and skips empty ones. A message with only appId
     * "a" and sys "b" writes tag 18, length 1, 'a', then tag 26, length 1, 'b': six bytes, which
     * matches getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!infVer_.isEmpty()) {
            output.writeString(1, getInfVer());
        }
        if (!appId_.isEmpty()) {
            output.writeString(2, getAppId());
        }
        if (!sys_.isEmpty()) {
            output.writeString(3, getSys());
        }
        if (!sysVer_.isEmpty()) {
            output.writeString(4, getSysVer());
        }
        if (!appVer_.isEmpty()) {
            output.writeString(5, getAppVer());
        }
        if (!deviceId_.isEmpty()) {
            output.writeString(6, getDeviceId());
        }
        if (!mac_.isEmpty()) {
            output.writeString(7, getMac());
        }
        if (!imei_.isEmpty()) {
            output.writeString(8, getImei());
        }
        if (!simNum_.isEmpty()) {
            output.writeString(9, getSimNum());
        }
        if (!region_.isEmpty()) {
            output.writeString(10, getRegion());
        }
        if (!ext_.isEmpty()) {
            output.writeString(11, getExt());
        }
        if (!clientip_.isEmpty()) {
            output.writeString(12, getClientip());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks "not yet computed". Since built messages are not mutated, caching the first
        // result stays correct.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Field numbers 1 to 15 need a one-byte tag. A 3-byte value therefore adds 1 + 1 + 3 = 5,
        // while a 200-byte value needs a two-byte length varint and adds 1 + 2 + 200 = 203.
        if (!infVer_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, getInfVer());
        }
        if (!appId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(2, getAppId());
        }
        if (!sys_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(3, getSys());
        }
        if (!sysVer_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(4, getSysVer());
        }
        if (!appVer_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(5, getAppVer());
        }
        if (!deviceId_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(6, getDeviceId());
        }
        if (!mac_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(7, getMac());
        }
        if (!imei_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(8, getImei());
        }
        if (!simNum_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(9, getSimNum());
        }
        if (!region_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(10, getRegion());
        }
        if (!ext_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(11, getExt());
        }
        if (!clientip_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(12, getClientip());
        }
        // The set of fields counted here must match the set written by writeTo. Otherwise buffers
        // sized from this value would not fit the bytes written.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Starts from DEFAULT_INSTANCE.toBuilder(), so every field begins empty and a built message
     * carries only the fields that were set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Wraps a mutable ProtoHeader instance. Setters copy it on write and then delegate, and
     * getters read from it directly.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.yy.platform.loginlite.proto.ProtoHeader, Builder> implements
            com.yy.platform.loginlite.proto.ProtoHeaderOrBuilder {
        /**
         * Private; builders are obtained through newBuilder or the NEW_BUILDER operation of
         * dynamicMethod.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string infVer = 1;</code>
         */
        public Builder setInfVer(
                String value) {
            // copyOnWrite copies the wrapped instance if it has already been built, so calling a
            // setter after build() leaves earlier built messages unchanged. Returning this allows
            // chained calls such as setInfVer("1").setAppId("a").
            copyOnWrite();
            instance.setInfVer(value);
            return this;
        }

        /**
         * <code>string appId = 2;</code>
         */
        public Builder setAppId(
                String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        /**
         * <code>string sys = 3;</code>
         */
        public Builder setSys(
                String value) {
            copyOnWrite();
            instance.setSys(value);
            return this;
        }

        /**
         * <code>string sysVer = 4;</code>
         */
        public Builder setSysVer(
                String value) {
            copyOnWrite();
            instance.setSysVer(value);
            return this;
        }

        /**
         * <code>string appVer = 5;</code>
         */
        public Builder setAppVer(
                String value) {
            copyOnWrite();
            instance.setAppVer(value);
            return this;
        }

        /**
         * <code>string deviceId = 6;</code>
         */
        public Builder setDeviceId(
                String value) {
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }

        /**
         * <code>string mac = 7;</code>
         */
        public Builder setMac(
                String value) {
            copyOnWrite();
            instance.setMac(value);
            return this;
        }

        /**
         * <code>string infVer = 1;</code>
         */
        @Override
        public String getInfVer() {
            // Reads the wrapped instance, so the value reflects every set call made on this
            // Builder so far.
            return instance.getInfVer();
        }

        /**
         * <code>string infVer = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getInfVerBytes() {
            return instance.getInfVerBytes();
        }


        /**
         * <code>string appId = 2;</code>
         */
        @Override
        public String getAppId() {
            return instance.getAppId();
        }

        /**
         * <code>string appId = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAppIdBytes() {
            return instance.getAppIdBytes();
        }


        /**
         * <code>string sys = 3;</code>
         */
        @Override
        public String getSys() {
            return instance.getSys();
        }

        /**
         * <code>string sys = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSysBytes() {
            return instance.getSysBytes();
        }


        /**
         * <code>string sysVer = 4;</code>
         */
        @Override
        public String getSysVer() {
            return instance.getSysVer();
        }

        /**
         * <code>string sysVer = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSysVerBytes() {
            return instance.getSysVerBytes();
        }


        /**
         * <code>string appVer = 5;</code>
         */
        @Override
        public String getAppVer() {
            return instance.getAppVer();
        }

        /**
         * <code>string appVer = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAppVerBytes() {
            return instance.getAppVerBytes();
        }


        /**
         * <code>string deviceId = 6;</code>
         */
        @Override
        public String getDeviceId() {
            return instance.getDeviceId();
        }

        /**
         * <code>string deviceId = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDeviceIdBytes() {
            return instance.getDeviceIdBytes();
        }


        /**
         * <code>string mac = 7;</code>
         */
        @Override
        public String getMac() {
            return instance.getMac();
        }

        /**
         * <code>string mac = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getMacBytes() {
            return instance.getMacBytes();
        }


        /**
         * <code>string imei = 8;</code>
         */
        @Override
        public String getImei() {
            return instance.getImei();
        }

        /**
         * <code>string imei = 8;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getImeiBytes() {
            return instance.getImeiBytes();
        }

        /**
         * <code>string imei = 8;</code>
         */
        public Builder setImei(
                String value) {
            // Same copy-then-delegate pattern for field 8; a null value throws
            // NullPointerException from the private setter.
            copyOnWrite();
            instance.setImei(value);
            return this;
        }


        /**
         * <code>string simNum = 9;</code>
         */
        @Override
        public String getSimNum() {
            return instance.getSimNum();
        }

        /**
         * <code>string simNum = 9;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSimNumBytes() {
            return instance.getSimNumBytes();
        }

        /**
         * <code>string simNum = 9;</code>
         */
        public Builder setSimNum(
                String value) {
            copyOnWrite();
            instance.setSimNum(value);
            return this;
        }


        /**
         * <code>string region = 10;</code>
         */
        @Override
        public String getRegion() {
            return instance.getRegion();
        }

        /**
         * <code>string region = 10;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getRegionBytes() {
            return instance.getRegionBytes();
        }

        /**
         * <code>string region = 10;</code>
         */
        public Builder setRegion(
                String value) {
            copyOnWrite();
            instance.setRegion(value);
            return this;
        }


        /**
         * <code>string ext = 11;</code>
         */
        @Override
        public String getExt() {
            // The Builder can read field 11 but has no setter for it, so a message built here
            // always has an empty ext unless merged from another message.
            return instance.getExt();
        }

        /**
         * <code>string ext = 11;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getExtBytes() {
            return instance.getExtBytes();
        }


        /**
         * <code>string clientip = 12;</code>
         */
        @Override
        public String getClientip() {
            // Field 12 is likewise readable but not settable through the Builder.
            return instance.getClientip();
        }

        /**
         * <code>string clientip = 12;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getClientipBytes() {
            return instance.getClientipBytes();
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The base class passes an operation code, and each case returns that operation's result.
        // Any code not handled reaches the UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.yy.platform.loginlite.proto.ProtoHeader();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Only immutable String fields exist, so there is nothing to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges another ProtoHeader into this one field by field. The visitor decides, for
            // each field, whether to keep this value or take the other one.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.yy.platform.loginlite.proto.ProtoHeader other = (com.yy.platform.loginlite.proto.ProtoHeader) arg1;
                // With MergeFromVisitor, a non-empty value in the other message wins and an empty
                // one leaves this value alone. Merging {infVer "1", appId ""} with {infVer "",
                // appId "a"} gives {infVer "1", appId "a"}.
                infVer_ = visitor.visitString(
                        !infVer_.isEmpty(), infVer_,
                        !other.infVer_.isEmpty(), other.infVer_);
                appId_ = visitor.visitString(
                        !appId_.isEmpty(), appId_,
                        !other.appId_.isEmpty(), other.appId_);
                sys_ = visitor.visitString(
                        !sys_.isEmpty(), sys_,
                        !other.sys_.isEmpty(), other.sys_);
                sysVer_ = visitor.visitString(
                        !sysVer_.isEmpty(), sysVer_,
                        !other.sysVer_.isEmpty(), other.sysVer_);
                appVer_ = visitor.visitString(
                        !appVer_.isEmpty(), appVer_,
                        !other.appVer_.isEmpty(), other.appVer_);
                deviceId_ = visitor.visitString(
                        !deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                mac_ = visitor.visitString(
                        !mac_.isEmpty(), mac_,
                        !other.mac_.isEmpty(), other.mac_);
                imei_ = visitor.visitString(
                        !imei_.isEmpty(), imei_,
                        !other.imei_.isEmpty(), other.imei_);
                simNum_ = visitor.visitString(
                        !simNum_.isEmpty(), simNum_,
                        !other.simNum_.isEmpty(), other.simNum_);
                region_ = visitor.visitString(
                        !region_.isEmpty(), region_,
                        !other.region_.isEmpty(), other.region_);
                ext_ = visitor.visitString(
                        !ext_.isEmpty(), ext_,
                        !other.ext_.isEmpty(), other.ext_);
                // The last of the twelve merges. Fields 11 and 12, which have no setters, get
                // their values from this merge or from stream parsing.
                clientip_ = visitor.visitString(
                        !clientip_.isEmpty(), clientip_,
                        !other.clientip_.isEmpty(), other.clientip_);
                MergeFromVisitor mInfo = MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tags until end of input (tag 0) or an end-group tag, assigning each known
            // field as it is decoded.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // tag = (field number << 3) | length-delimited wire type
                        int tag = input.readTag();
                        // Tags step by 8 from 10 for field 1 to 98 for field 12. For example, 58 =
                        // (7 << 3) | 2 selects mac, and 98 = (12 << 3) | 2 selects clientip.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Although listed first, default matches only tags with no numbered
                            // case. Unknown fields are skipped and not kept, and skipField
                            // returning false on an end-group tag stops the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Rejects invalid UTF-8 with InvalidProtocolBufferException. When
                                // a field number repeats, the later value overwrites the earlier
                                // one.
                                String s = input.readStringRequireUtf8();

                                infVer_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                appId_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                sys_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                sysVer_ = s;
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();

                                appVer_ = s;
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();

                                deviceId_ = s;
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                mac_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                imei_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                simNum_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                region_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.readStringRequireUtf8();

                                ext_ = s;
                                break;
                            }
                            case 98: {
                                String s = input.readStringRequireUtf8();

                                clientip_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is wrapped in an unchecked exception that carries this
                        // partly filled message. Fields read before the failure stay set on it.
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
                // The volatile PARSER is read, then checked again under the class lock. This
                // creates one shared parser even if several threads ask at once.
                if (PARSER == null) {
                    synchronized (com.yy.platform.loginlite.proto.ProtoHeader.class) {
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


    /**
     * The all-empty, immutable prototype. It serializes to zero bytes because every field is
     * empty.
     */
    private static final com.yy.platform.loginlite.proto.ProtoHeader DEFAULT_INSTANCE;

    static {
        // Set during class initialisation, before any Builder or parser can be created, because
        // both pass this instance as their prototype.
        DEFAULT_INSTANCE = new com.yy.platform.loginlite.proto.ProtoHeader();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.yy.platform.loginlite.proto.ProtoHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoHeader> PARSER;

    public static com.google.protobuf.Parser<ProtoHeader> parser() {
        // Goes through getParserForType and the GET_PARSER operation, returning the same lazily
        // created PARSER on every call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
