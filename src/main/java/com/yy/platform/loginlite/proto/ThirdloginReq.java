/*
 * Holds a request message with two int fields and thirteen string fields, and converts it to and
 * from the protobuf wire format. Callers fill it through Builder, whose setters call copyOnWrite
 * and then the private setters on the builder's instance. writeTo and getSerializedSize emit only
 * fields that differ from 0 or "", in ascending field-number order. Parsing and merging run
 * through dynamicMethod, which assigns fields by tag or by visitor. The frozen defaultInstance is
 * the starting point for newBuilder and for the lazily created parser.
 */
package com.yy.platform.loginlite.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf type {@code ThirdloginReq}
 */
  public final class ThirdloginReq extends
      GeneratedMessageLite<
          ThirdloginReq, ThirdloginReq.Builder> implements
      ThirdloginReqOrBuilder {
  /**
   * Every string field starts as "" rather than null, because writeTo, getSerializedSize and VISIT
   * call isEmpty() on these fields without a null check.
   */
  private ThirdloginReq() {
    context_ = "";
    appid_ = "";
    channel_ = "";
    token_ = "";
    openid_ = "";
    authUrl_ = "";
    clientIP_ = "";
    deviceid_ = "";
    clientSys_ = "";
    extInfo_ = "";
    region_ = "";
    bizName_ = "";
    antiCode_ = "";
  }
  /**
   * Here 0 counts as unset, so a version of 0 is never written to the output, and a parsed message
   * without field 1 reads back as 0.
   */
  private int version_;
  /**
   * <code>version = 1;</code>
   */
  public int getVersion() {
    return version_;
  }
  /**
   * <code>version = 1;</code>
   */
  private void setVersion(int value) {
    
    // Reached through Builder.setVersion, after copyOnWrite has run, so a message already returned
    // by build() is not changed.
    version_ = value;
  }
  /**
   * No setter exists for this field. It gets a value only from parsing (tag 18) or from VISIT.
   */
  private String context_;
  /**
   * <code>string context = 2;</code>
   */
  public String getContext() {
    return context_;
  }
  /**
   * <code>string context = 2;</code>
   */
  public ByteString
      getContextBytes() {
    // Encodes the current string to UTF-8 on every call; nothing is cached, so repeated calls
    // repeat the encoding.
    return ByteString.copyFromUtf8(context_);
  }
  private String appid_;
  /**
   * <code>string appid = 3;</code>
   */
  public String getAppid() {
    return appid_;
  }
  /**
   * <code>string appid = 3;</code>
   */
  public ByteString
      getAppidBytes() {
    return ByteString.copyFromUtf8(appid_);
  }
  /**
   * <code>string appid = 3;</code>
   */
  private void setAppid(
      String value) {
    // Rejecting null keeps the field non-null, which the isEmpty() checks in writeTo and
    // getSerializedSize depend on. An empty string is accepted and simply makes the field
    // disappear from the output.
    if (value == null) {
    throw new NullPointerException();
  }
  
    appid_ = value;
  }
  private String channel_;
  /**
   * <code>string channel = 4;</code>
   */
  public String getChannel() {
    return channel_;
  }
  /**
   * <code>string channel = 4;</code>
   */
  public ByteString
      getChannelBytes() {
    return ByteString.copyFromUtf8(channel_);
  }
  /**
   * <code>string channel = 4;</code>
   */
  private void setChannel(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    channel_ = value;
  }
  private String token_;
  /**
   * <code>string token = 5;</code>
   */
  public String getToken() {
    return token_;
  }
  /**
   * <code>string token = 5;</code>
   */
  public ByteString
      getTokenBytes() {
    return ByteString.copyFromUtf8(token_);
  }
  /**
   * <code>string token = 5;</code>
   */
  private void setToken(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    token_ = value;
  }
  /**
   * Written as field 6 with varint wire type, giving tag 48 (6 << 3 | 0), and only when the value
   * is non-zero.
   */
  private int tokenType_;
  /**
   * <code>tokenType = 6;</code>
   */
  public int getTokenType() {
    return tokenType_;
  }
  /**
   * <code>tokenType = 6;</code>
   */
  private void setTokenType(int value) {
    
    tokenType_ = value;
  }
  private String openid_;
  /**
   * <code>string openid = 7;</code>
   */
  public String getOpenid() {
    return openid_;
  }
  /**
   * <code>string openid = 7;</code>
   */
  public ByteString
      getOpenidBytes() {
    return ByteString.copyFromUtf8(openid_);
  }
  /**
   * <code>string openid = 7;</code>
   */
  private void setOpenid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    openid_ = value;
  }
  private String authUrl_;
  /**
   * <code>string authUrl = 8;</code>
   */
  public String getAuthUrl() {
    return authUrl_;
  }
  /**
   * <code>string authUrl = 8;</code>
   */
  public ByteString
      getAuthUrlBytes() {
    return ByteString.copyFromUtf8(authUrl_);
  }
  /**
   * <code>string authUrl = 8;</code>
   */
  private void setAuthUrl(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    authUrl_ = value;
  }
  /**
   * No setter exists for this field, so its value comes only from MERGE_FROM_STREAM (tag 74) or
   * from VISIT.
   */
  private String clientIP_;
  /**
   * <code>string clientIP = 9;</code>
   */
  public String getClientIP() {
    return clientIP_;
  }
  /**
   * <code>string clientIP = 9;</code>
   */
  public ByteString
      getClientIPBytes() {
    return ByteString.copyFromUtf8(clientIP_);
  }
  private String deviceid_;
  /**
   * <code>string deviceid = 10;</code>
   */
  public String getDeviceid() {
    return deviceid_;
  }
  /**
   * <code>string deviceid = 10;</code>
   */
  public ByteString
      getDeviceidBytes() {
    return ByteString.copyFromUtf8(deviceid_);
  }
  /**
   * <code>string deviceid = 10;</code>
   */
  private void setDeviceid(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    deviceid_ = value;
  }
  private String clientSys_;
  /**
   * <code>string clientSys = 11;</code>
   */
  public String getClientSys() {
    return clientSys_;
  }
  /**
   * <code>string clientSys = 11;</code>
   */
  public ByteString
      getClientSysBytes() {
    return ByteString.copyFromUtf8(clientSys_);
  }
  /**
   * <code>string clientSys = 11;</code>
   */
  private void setClientSys(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    clientSys_ = value;
  }
  private String extInfo_;
  /**
   * <code>string extInfo = 12;</code>
   */
  public String getExtInfo() {
    return extInfo_;
  }
  /**
   * <code>string extInfo = 12;</code>
   */
  public ByteString
      getExtInfoBytes() {
    return ByteString.copyFromUtf8(extInfo_);
  }
  /**
   * <code>string extInfo = 12;</code>
   */
  private void setExtInfo(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    extInfo_ = value;
  }
  private String region_;
  /**
   * <code>string region = 13;</code>
   */
  public String getRegion() {
    return region_;
  }
  /**
   * <code>string region = 13;</code>
   */
  public ByteString
      getRegionBytes() {
    return ByteString.copyFromUtf8(region_);
  }
  /**
   * <code>string region = 13;</code>
   */
  private void setRegion(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  
    region_ = value;
  }
  /**
   * Like clientIP_, this field has no setter and is filled only by parsing (tag 114) or by VISIT.
   */
  private String bizName_;
  /**
   * <code>string bizName = 14;</code>
   */
  public String getBizName() {
    return bizName_;
  }
  /**
   * <code>string bizName = 14;</code>
   */
  public ByteString
      getBizNameBytes() {
    return ByteString.copyFromUtf8(bizName_);
  }
  /**
   * Filled only by parsing (tag 122) or by VISIT, since neither this class nor Builder has a
   * setter for it.
   */
  private String antiCode_;
  /**
   * <code>string antiCode = 15;</code>
   */
  public String getAntiCode() {
    return antiCode_;
  }
  /**
   * <code>string antiCode = 15;</code>
   */
  public ByteString
      getAntiCodeBytes() {
    return ByteString.copyFromUtf8(antiCode_);
  }

  /**
   * Writes fields in ascending field-number order and skips any int equal to 0 and any empty
   * string, so an all-default message writes zero bytes. The skip conditions must stay identical
   * to those in getSerializedSize, or the cached size will disagree with the bytes actually
   * written.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (version_ != 0) {
      // writeInt32 sign-extends negative values, so a negative version takes a ten-byte varint
      // after the one-byte tag.
      output.writeInt32(1, version_);
    }
    if (!context_.isEmpty()) {
      output.writeString(2, getContext());
    }
    if (!appid_.isEmpty()) {
      // The getter returns the same field that the isEmpty() check tested, so the bytes written
      // match what computeStringSize counted for field 3.
      output.writeString(3, getAppid());
    }
    if (!channel_.isEmpty()) {
      output.writeString(4, getChannel());
    }
    if (!token_.isEmpty()) {
      output.writeString(5, getToken());
    }
    if (tokenType_ != 0) {
      output.writeInt32(6, tokenType_);
    }
    if (!openid_.isEmpty()) {
      output.writeString(7, getOpenid());
    }
    if (!authUrl_.isEmpty()) {
      output.writeString(8, getAuthUrl());
    }
    if (!clientIP_.isEmpty()) {
      output.writeString(9, getClientIP());
    }
    if (!deviceid_.isEmpty()) {
      output.writeString(10, getDeviceid());
    }
    if (!clientSys_.isEmpty()) {
      output.writeString(11, getClientSys());
    }
    if (!extInfo_.isEmpty()) {
      output.writeString(12, getExtInfo());
    }
    if (!region_.isEmpty()) {
      output.writeString(13, getRegion());
    }
    if (!bizName_.isEmpty()) {
      output.writeString(14, getBizName());
    }
    if (!antiCode_.isEmpty()) {
      output.writeString(15, getAntiCode());
    }
  }

  /**
   * Caches the total in the inherited memoizedSerializedSize, where -1 means not yet computed. The
   * first call sums tag plus payload for each non-default field, and later calls return the stored
   * value. Example: with only version 1 and appid "ab" set, field 1 costs 2 bytes (tag 8, value 1)
   * and field 3 costs 4 bytes (tag 26, length 2, two characters), for a total of 6.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      // Costs 2 bytes for small positive versions and 11 bytes for any negative one, because the
      // value is sign-extended to a ten-byte varint.
      size += CodedOutputStream
        .computeInt32Size(1, version_);
    }
    if (!context_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getContext());
    }
    if (!appid_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getAppid());
    }
    if (!channel_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(4, getChannel());
    }
    if (!token_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(5, getToken());
    }
    if (tokenType_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, tokenType_);
    }
    if (!openid_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(7, getOpenid());
    }
    if (!authUrl_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(8, getAuthUrl());
    }
    if (!clientIP_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(9, getClientIP());
    }
    if (!deviceid_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(10, getDeviceid());
    }
    if (!clientSys_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(11, getClientSys());
    }
    if (!extInfo_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(12, getExtInfo());
    }
    if (!region_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(13, getRegion());
    }
    if (!bizName_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(14, getBizName());
    }
    if (!antiCode_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(15, getAntiCode());
    }
    // Storing the size assumes the message is not mutated afterwards. Builder setters call
    // copyOnWrite before changing anything, which keeps a built message's cached size valid.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Protobuf type {@code ThirdloginReq}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ThirdloginReq, Builder> implements
      ThirdloginReqOrBuilder {
    /**
     * The superclass constructor takes the default instance as its prototype. Every read and write
     * here then goes through the inherited instance field.
     */
    private Builder() {
      super(defaultInstance);
    }

    /**
     * <code>version = 1;</code>
     */
    public Builder setVersion(int value) {
      // copyOnWrite must run before the mutation: if build() has already handed out instance, it
      // is copied first, so the built message stays unchanged.
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }
    /**
     * <code>string appid = 3;</code>
     */
    public Builder setAppid(
        String value) {
      copyOnWrite();
      // A null value throws NullPointerException from the private setter. By then copyOnWrite has
      // already run, so the builder may now hold a fresh copy, but appid keeps its previous value.
      instance.setAppid(value);
      return this;
    }
    /**
     * <code>tokenType = 6;</code>
     */
    public Builder setTokenType(int value) {
      // Any int is accepted, including negatives. Setting 0 makes field 6 vanish from the
      // serialized output.
      copyOnWrite();
      instance.setTokenType(value);
      return this;
    }
    /**
     * <code>string channel = 4;</code>
     */
    public Builder setChannel(
        String value) {
      copyOnWrite();
      instance.setChannel(value);
      return this;
    }
    /**
     * <code>string token = 5;</code>
     */
    public Builder setToken(
        String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
    /**
     * <code>string openid = 7;</code>
     */
    public Builder setOpenid(
        String value) {
      copyOnWrite();
      instance.setOpenid(value);
      return this;
    }
    /**
     * <code>string authUrl = 8;</code>
     */
    public Builder setAuthUrl(
        String value) {
      copyOnWrite();
      instance.setAuthUrl(value);
      return this;
    }
    /**
     * <code>string deviceid = 10;</code>
     */
    public Builder setDeviceid(
        String value) {
      copyOnWrite();
      instance.setDeviceid(value);
      return this;
    }
    /**
     * <code>string clientSys = 11;</code>
     */
    public Builder setClientSys(
        String value) {
      copyOnWrite();
      instance.setClientSys(value);
      return this;
    }

    /**
     * <code>string extInfo = 12;</code>
     */
    public Builder setExtInfo(
        String value) {
      copyOnWrite();
      instance.setExtInfo(value);
      return this;
    }
    /**
     * <code>string region = 13;</code>
     */
    public Builder setRegion(
        String value) {
      copyOnWrite();
      instance.setRegion(value);
      return this;
    }
    /**
     * <code>version = 1;</code>
     */

    public int getVersion() {
      // Builder getters read the current instance directly, with no copy, so they reflect every
      // setter call made so far.
      return instance.getVersion();
    }

    /**
     * <code>string context = 2;</code>
     */

    public String getContext() {
      return instance.getContext();
    }
    /**
     * <code>string context = 2;</code>
     */
    public ByteString
        getContextBytes() {
      return instance.getContextBytes();
    }

    /**
     * <code>string appid = 3;</code>
     */

    public String getAppid() {
      return instance.getAppid();
    }
    /**
     * <code>string appid = 3;</code>
     */
    public ByteString
        getAppidBytes() {
      return instance.getAppidBytes();
    }

    /**
     * <code>string channel = 4;</code>
     */

    public String getChannel() {
      return instance.getChannel();
    }
    /**
     * <code>string channel = 4;</code>
     */
    public ByteString
        getChannelBytes() {
      return instance.getChannelBytes();
    }

    /**
     * <code>string token = 5;</code>
     */

    public String getToken() {
      return instance.getToken();
    }
    /**
     * <code>string token = 5;</code>
     */
    public ByteString
        getTokenBytes() {
      return instance.getTokenBytes();
    }

    /**
     * <code>tokenType = 6;</code>
     */

    public int getTokenType() {
      return instance.getTokenType();
    }

    /**
     * <code>string openid = 7;</code>
     */

    public String getOpenid() {
      return instance.getOpenid();
    }
    /**
     * <code>string openid = 7;</code>
     */
    public ByteString
        getOpenidBytes() {
      return instance.getOpenidBytes();
    }

    /**
     * <code>string authUrl = 8;</code>
     */

    public String getAuthUrl() {
      return instance.getAuthUrl();
    }
    /**
     * <code>string authUrl = 8;</code>
     */
    public ByteString
        getAuthUrlBytes() {
      return instance.getAuthUrlBytes();
    }

    /**
     * <code>string clientIP = 9;</code>
     */

    public String getClientIP() {
      return instance.getClientIP();
    }
    /**
     * <code>string clientIP = 9;</code>
     */
    public ByteString
        getClientIPBytes() {
      return instance.getClientIPBytes();
    }

    /**
     * <code>string deviceid = 10;</code>
     */

    public String getDeviceid() {
      return instance.getDeviceid();
    }
    /**
     * <code>string deviceid = 10;</code>
     */
    public ByteString
        getDeviceidBytes() {
      return instance.getDeviceidBytes();
    }

    /**
     * <code>string clientSys = 11;</code>
     */

    public String getClientSys() {
      return instance.getClientSys();
    }
    /**
     * <code>string clientSys = 11;</code>
     */
    public ByteString
        getClientSysBytes() {
      return instance.getClientSysBytes();
    }

    /**
     * <code>string extInfo = 12;</code>
     */

    public String getExtInfo() {
      return instance.getExtInfo();
    }
    /**
     * <code>string extInfo = 12;</code>
     */
    public ByteString
        getExtInfoBytes() {
      return instance.getExtInfoBytes();
    }

    /**
     * <code>string region = 13;</code>
     */

    public String getRegion() {
      return instance.getRegion();
    }
    /**
     * <code>string region = 13;</code>
     */
    public ByteString
        getRegionBytes() {
      return instance.getRegionBytes();
    }

    /**
     * <code>string bizName = 14;</code>
     */

    public String getBizName() {
      return instance.getBizName();
    }
    /**
     * <code>string bizName = 14;</code>
     */
    public ByteString
        getBizNameBytes() {
      return instance.getBizNameBytes();
    }

    /**
     * <code>string antiCode = 15;</code>
     */

    public String getAntiCode() {
      return instance.getAntiCode();
    }
    /**
     * <code>string antiCode = 15;</code>
     */
    public ByteString
        getAntiCodeBytes() {
      return instance.getAntiCodeBytes();
    }

  }
  /**
   * Single dispatch point that the GeneratedMessageLite base calls for creating, merging, parsing
   * and looking up the parser. arg0 and arg1 mean different things in each branch, and any method
   * not listed ends at the UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Returns a fresh instance with every field at 0 or "", used as a writable copy.
        return new ThirdloginReq();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        // All fields are scalars or strings, so there is nothing to freeze here.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Each visit call receives a "has value" flag and the value, for this message and for other;
      // non-zero or non-empty counts as set. With the merging visitor, a set value in other
      // replaces this one and an unset one leaves this one alone. Example: version_ 3 merged with
      // other.version_ 0 stays 3.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ThirdloginReq other = (ThirdloginReq) arg1;
        version_ = visitor.visitInt(version_ != 0, version_, other.version_ != 0, other.version_);
        context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
        appid_ = visitor.visitString(!appid_.isEmpty(), appid_, !other.appid_.isEmpty(), other.appid_);
        channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
        token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
        tokenType_ = visitor.visitInt(tokenType_ != 0, tokenType_, other.tokenType_ != 0, other.tokenType_);
        openid_ = visitor.visitString(!openid_.isEmpty(), openid_, !other.openid_.isEmpty(), other.openid_);
        authUrl_ = visitor.visitString(!authUrl_.isEmpty(), authUrl_, !other.authUrl_.isEmpty(), other.authUrl_);
        // Besides parsing, merging is the only way clientIP_, bizName_ and antiCode_ change, since
        // they have no setters.
        clientIP_ = visitor.visitString(!clientIP_.isEmpty(), clientIP_, !other.clientIP_.isEmpty(), other.clientIP_);
        deviceid_ = visitor.visitString(!deviceid_.isEmpty(), deviceid_, !other.deviceid_.isEmpty(), other.deviceid_);
        clientSys_ = visitor.visitString(!clientSys_.isEmpty(), clientSys_, !other.clientSys_.isEmpty(), other.clientSys_);
        extInfo_ = visitor.visitString(!extInfo_.isEmpty(), extInfo_, !other.extInfo_.isEmpty(), other.extInfo_);
        region_ = visitor.visitString(!region_.isEmpty(), region_, !other.region_.isEmpty(), other.region_);
        bizName_ = visitor.visitString(!bizName_.isEmpty(), bizName_, !other.bizName_.isEmpty(), other.bizName_);
        antiCode_ = visitor.visitString(!antiCode_.isEmpty(), antiCode_, !other.antiCode_.isEmpty(), other.antiCode_);
        MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
        return this;
      }
      // Reads tags until the end of input or an end-group tag. Each tag is the field number
      // shifted left by 3, OR the wire type. So 8 is field 1 as a varint and 18 is field 2 as
      // length-delimited. A field seen twice keeps its last value. Fields already set stay
      // unchanged unless the input overwrites them.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                // readTag returns 0 once the input is exhausted, which ends the loop normally.
                done = true;
                break;
              case 8: {
                version_ = input.readInt32();
                break;
              }
              case 18: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8,
                // which is caught below.
                context_ = input.readStringRequireUtf8();
                break;
              }
              case 26: {
                appid_ = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                channel_ = input.readStringRequireUtf8();
                break;
              }
              case 42: {
                token_ = input.readStringRequireUtf8();
                break;
              }
              case 48: {
                // Tag 48 is field 6 as a varint. A value outside int range in the input is
                // truncated to 32 bits by readInt32.
                tokenType_ = input.readInt32();
                break;
              }
              case 58: {
                openid_ = input.readStringRequireUtf8();
                break;
              }
              case 66: {
                authUrl_ = input.readStringRequireUtf8();
                break;
              }
              case 74: {
                clientIP_ = input.readStringRequireUtf8();
                break;
              }
              case 82: {
                deviceid_ = input.readStringRequireUtf8();
                break;
              }
              case 90: {
                clientSys_ = input.readStringRequireUtf8();
                break;
              }
              case 98: {
                extInfo_ = input.readStringRequireUtf8();
                break;
              }
              case 106: {
                region_ = input.readStringRequireUtf8();
                break;
              }
              case 114: {
                bizName_ = input.readStringRequireUtf8();
                break;
              }
              // 122 is 15 << 3 | 2, meaning field 15, length-delimited.
              case 122: {
                antiCode_ = input.readStringRequireUtf8();
                break;
              }
              // Unknown field numbers, or known numbers with an unexpected wire type, are skipped
              // and not kept. skipField returns false on an end-group tag, which stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The exception is wrapped in RuntimeException because dynamicMethod declares no
            // checked exceptions. setUnfinishedMessage attaches the partly filled message so the
            // caller can see what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are converted to InvalidProtocolBufferException, so callers deal
            // with a single exception type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      // Double-checked locking. The volatile parser field makes an instance published inside the
      // lock visible to threads that skip the lock. The second null check stops two threads from
      // both creating a parser.
      case GET_PARSER: {
        if (parser == null) {
          synchronized (ThirdloginReq.class) {
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(
                  defaultInstance);
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * A shared all-default message, frozen by makeImmutable in the static block. It is returned for
   * GET_DEFAULT_INSTANCE and is the starting point for newBuilder and the parser.
   */
  private static final ThirdloginReq defaultInstance;
  static {
    defaultInstance = new ThirdloginReq();
    defaultInstance.makeImmutable();
  }

  /**
   * toBuilder on the default instance yields a Builder with every field at 0 or "".
   */
  public static Builder newBuilder() {
    return defaultInstance.toBuilder();
  }


  /**
   * Stays null until GET_PARSER is first requested, then holds the single shared parser.
   */
  private static volatile Parser<ThirdloginReq> parser;
}
