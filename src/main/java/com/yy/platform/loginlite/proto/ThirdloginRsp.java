/*
 * Holds a response message with one int field and four string fields, and converts it to and from
 * the protobuf wire format. Builder exposes only getters, so field values arrive through the
 * MERGE_FROM_STREAM branch of dynamicMethod or through VISIT. writeTo and getSerializedSize emit
 * only non-default fields, in field-number order. The frozen defaultInstance backs newBuilder and
 * the lazily created parser.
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
 * Protobuf type {@code ThirdloginRsp}
 */
  public final class ThirdloginRsp extends
      GeneratedMessageLite<
          ThirdloginRsp, ThirdloginRsp.Builder> implements
      ThirdloginRspOrBuilder {
  /**
   * Strings start as "" so the isEmpty() checks in serialization and VISIT never meet null.
   */
  private ThirdloginRsp() {
    context_ = "";
    rescode_ = "";
    message_ = "";
    data_ = "";
  }
  /**
   * Has no setter; 0 counts as unset and is not written.
   */
  private int version_;
  /**
   * <code>version = 1;</code>
   */
  public int getVersion() {
    return version_;
  }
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
    // Encodes to UTF-8 anew on each call, with no caching.
    return ByteString.copyFromUtf8(context_);
  }
  private String rescode_;
  /**
   * <code>string rescode = 3;</code>
   */
  public String getRescode() {
    return rescode_;
  }
  /**
   * <code>string rescode = 3;</code>
   */
  public ByteString
      getRescodeBytes() {
    return ByteString.copyFromUtf8(rescode_);
  }
  private String message_;
  /**
   * <code>string message = 4;</code>
   */
  public String getMessage() {
    return message_;
  }
  /**
   * <code>string message = 4;</code>
   */
  public ByteString
      getMessageBytes() {
    return ByteString.copyFromUtf8(message_);
  }
  private String data_;
  /**
   * <code>string data = 5;</code>
   */
  public String getData() {
    return data_;
  }
  /**
   * <code>string data = 5;</code>
   */
  public ByteString
      getDataBytes() {
    return ByteString.copyFromUtf8(data_);
  }

  /**
   * Fields go out in ascending number order, skipping 0 and "". These conditions must match
   * getSerializedSize exactly.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (version_ != 0) {
      output.writeInt32(1, version_);
    }
    if (!context_.isEmpty()) {
      output.writeString(2, getContext());
    }
    if (!rescode_.isEmpty()) {
      output.writeString(3, getRescode());
    }
    if (!message_.isEmpty()) {
      output.writeString(4, getMessage());
    }
    if (!data_.isEmpty()) {
      output.writeString(5, getData());
    }
  }

  /**
   * Memoized through memoizedSerializedSize, where -1 means not yet computed. Example: rescode "0"
   * costs 3 bytes (tag 26, length 1, one character) and message "ok" costs 4 bytes (tag 34, length
   * 2, two characters), for a total of 7.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (version_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, version_);
    }
    if (!context_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getContext());
    }
    if (!rescode_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getRescode());
    }
    if (!message_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(4, getMessage());
    }
    if (!data_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(5, getData());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Protobuf type {@code ThirdloginRsp}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ThirdloginRsp, Builder> implements
      ThirdloginRspOrBuilder {
    /**
     * Takes defaultInstance as the superclass prototype. With no setters, this builder can only
     * read fields.
     */
    private Builder() {
      super(defaultInstance);
    }

    /**
     * <code>version = 1;</code>
     */

    public int getVersion() {
      // Builder getters read the current instance directly, with no copying.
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
     * <code>string rescode = 3;</code>
     */

    public String getRescode() {
      return instance.getRescode();
    }
    /**
     * <code>string rescode = 3;</code>
     */
    public ByteString
        getRescodeBytes() {
      return instance.getRescodeBytes();
    }

    /**
     * <code>string message = 4;</code>
     */

    public String getMessage() {
      return instance.getMessage();
    }
    /**
     * <code>string message = 4;</code>
     */
    public ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }

    /**
     * <code>string data = 5;</code>
     */

    public String getData() {
      return instance.getData();
    }
    /**
     * <code>string data = 5;</code>
     */
    public ByteString
        getDataBytes() {
      return instance.getDataBytes();
    }

  }
  /**
   * Dispatch point used by the GeneratedMessageLite base. The meaning of arg0 and arg1 depends on
   * method, and unlisted methods throw UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ThirdloginRsp();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // With the merging visitor, a non-zero or non-empty field in other replaces this one, and a
      // default one leaves this one unchanged.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ThirdloginRsp other = (ThirdloginRsp) arg1;
        version_ = visitor.visitInt(version_ != 0, version_, other.version_ != 0, other.version_);
        context_ = visitor.visitString(!context_.isEmpty(), context_, !other.context_.isEmpty(), other.context_);
        rescode_ = visitor.visitString(!rescode_.isEmpty(), rescode_, !other.rescode_.isEmpty(), other.rescode_);
        message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
        data_ = visitor.visitString(!data_.isEmpty(), data_, !other.data_.isEmpty(), other.data_);
        MergeFromVisitor unused = MergeFromVisitor.INSTANCE;
        return this;
      }
      // Tags 8, 18, 26, 34 and 42 are fields 1 to 5 (field << 3 | wire type). A repeated field
      // keeps its last value.
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {

                version_ = input.readInt32();
                break;
              }
              case 18: {
                // Malformed UTF-8 throws InvalidProtocolBufferException, caught below.
                String s = input.readStringRequireUtf8();

                context_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                rescode_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                message_ = s;
                break;
              }
              case 42: {
                String s = input.readStringRequireUtf8();

                data_ = s;
                break;
              }
              // Unrecognized tags are skipped and discarded; an end-group tag makes skipField
              // return false and ends parsing.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod throws no checked exceptions. The partly filled
            // message travels with the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      // Double-checked locking on a volatile field, so the parser is created once even under
      // concurrent calls.
      case GET_PARSER: {
        if (parser == null) {
          synchronized (ThirdloginRsp.class) {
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
   * Shared frozen all-default response, used for GET_DEFAULT_INSTANCE, newBuilder and the parser.
   */
  private static final ThirdloginRsp defaultInstance;
  static {
    defaultInstance = new ThirdloginRsp();
    defaultInstance.makeImmutable();
  }

  /**
   * The returned Builder starts with every field at 0 or "".
   */
  public static Builder newBuilder() {
    return defaultInstance.toBuilder();
  }


  private static volatile Parser<ThirdloginRsp> parser;
}
