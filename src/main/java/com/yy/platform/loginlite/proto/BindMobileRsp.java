/*
 * Holds a reply made of a result code, a server time and five UTF-8 text fields, and converts it
 * to and from the protobuf wire format through the protobuf-lite runtime. The runtime calls
 * dynamicMethod to create, merge, parse and look up the shared default instance, while writeTo and
 * getSerializedSize emit the same fields under the same skip rules. errcode is stored as its raw
 * number and mapped to ClientRegisterErr only when read, so a number the enum does not know
 * survives a parse and rewrite. The builder offers readers only, each delegating to the wrapped
 * instance.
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

public final class BindMobileRsp extends
		GeneratedMessageLite<BindMobileRsp, BindMobileRsp.BindMobileRspBuilder> implements BindMobileRspOrBuilder {
	private static final BindMobileRsp defaultInstance;
	private static volatile Parser<BindMobileRsp> parser;
	private String context;
	/**
	 * Raw wire number of the result code; writeTo omits it when it equals CSUCCESS's number.
	 */
	private int errcode;
	private String description;
	private String dynVer;
	private String sessiondata;
	/**
	 * Carried on the wire as an unsigned 32-bit varint but held in a Java int, so values above
	 * Integer.MAX_VALUE read back as negative through getServerTime.
	 */
	private int serverTime;
	private String ext;

	/**
	 * Strings start empty so the isEmpty checks never meet null; the two ints start at 0, which
	 * counts as unset.
	 */
	private BindMobileRsp() {
		this.context = "";
		this.description = "";
		this.dynVer = "";
		this.sessiondata = "";
		this.ext = "";
	}

	public static BindMobileRspBuilder newBuilder() {
		return defaultInstance.toBuilder();
	}

	@Override
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE:
			return new BindMobileRsp();
		case IS_INITIALIZED:
			return defaultInstance;
		case MAKE_IMMUTABLE:
			return null;
		case NEW_BUILDER:
			return new BindMobileRspBuilder();
		// Ints use non-zero as their presence flag, strings use non-empty, so a zero or empty
		// value in other never overwrites a set value here.
		case VISIT:
			Visitor visitor = (Visitor) arg0;
			BindMobileRsp other = (BindMobileRsp) arg1;
			this.context = visitor.visitString(!this.context.isEmpty(), this.context, !other.context.isEmpty(),
					other.context);
			this.errcode = visitor.visitInt(this.errcode != 0, this.errcode, other.errcode != 0, other.errcode);
			this.description = visitor.visitString(!this.description.isEmpty(), this.description,
					!other.description.isEmpty(), other.description);
			this.dynVer = visitor.visitString(!this.dynVer.isEmpty(), this.dynVer, !other.dynVer.isEmpty(),
					other.dynVer);
			this.sessiondata = visitor.visitString(!this.sessiondata.isEmpty(), this.sessiondata,
					!other.sessiondata.isEmpty(), other.sessiondata);
			this.serverTime = visitor.visitInt(this.serverTime != 0, this.serverTime, other.serverTime != 0,
					other.serverTime);
			this.ext = visitor.visitString(!this.ext.isEmpty(), this.ext, !other.ext.isEmpty(), other.ext);
			MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
			return this;
		// The tag is field number times 8 plus wire type: 16 is field 2 as a varint, 64 is field 8
		// as a varint, and 74 is field 9 length-delimited. Any tag without a branch, including
		// fields 6 and 7, goes to skipField and is dropped.
		case MERGE_FROM_STREAM:
			CodedInputStream input = (CodedInputStream) arg0;
			ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
			boolean done = false;
			while (!done) {
				try {
					int tag = input.readTag();
					if (tag == 0) {
						done = true;
					} else if (tag == 10) {
						this.context = input.readStringRequireUtf8();
					} else if (tag == 16) {
						// readEnum returns the raw number without checking it against
						// ClientRegisterErr; any mapping happens later in getErrcode.
						this.errcode = input.readEnum();
					} else if (tag == 26) {
						this.description = input.readStringRequireUtf8();
					} else if (tag == 34) {
						this.dynVer = input.readStringRequireUtf8();
					} else if (tag == 42) {
						this.sessiondata = input.readStringRequireUtf8();
					} else if (tag == 64) {
						this.serverTime = input.readUInt32();
					} else if (tag == 74) {
						this.ext = input.readStringRequireUtf8();
					} else if (!input.skipField(tag)) {
						done = true;
					}
				} catch (InvalidProtocolBufferException e) {
					// Attaches the partly parsed message to the failure, then rethrows it
					// unchecked, as the request class does.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				} catch (IOException e2) {
					throw new RuntimeException(
							new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
				}
			}
			return defaultInstance;
		case GET_DEFAULT_INSTANCE:
			return defaultInstance;
		case GET_PARSER:
			if (parser == null) {
				synchronized (BindMobileRsp.class) {
					if (parser == null) {
						parser = new DefaultInstanceBasedParser<>(defaultInstance);
					}
				}
			}
			return parser;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public String getContext() {
		return this.context;
	}

	@Override
	public ByteString getContextBytes() {
		return ByteString.copyFromUtf8(this.context);
	}

	@Override
	public int getErrcodeValue() {
		return this.errcode;
	}

	/**
	 * forNumber returns null for a number with no constant, which is reported as UNRECOGNIZED,
	 * while getErrcodeValue still returns the original number.
	 */
	@Override
	public ClientRegisterErr getErrcode() {
		ClientRegisterErr result = ClientRegisterErr.forNumber(this.errcode);
		return result == null ? ClientRegisterErr.UNRECOGNIZED : result;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public ByteString getDescriptionBytes() {
		return ByteString.copyFromUtf8(this.description);
	}

	@Override
	public String getDynVer() {
		return this.dynVer;
	}

	@Override
	public ByteString getDynVerBytes() {
		return ByteString.copyFromUtf8(this.dynVer);
	}

	@Override
	public String getSessiondata() {
		return this.sessiondata;
	}

	@Override
	public ByteString getSessiondataBytes() {
		return ByteString.copyFromUtf8(this.sessiondata);
	}

	@Override
	public int getServerTime() {
		return this.serverTime;
	}

	@Override
	public String getExt() {
		return this.ext;
	}

	@Override
	public ByteString getExtBytes() {
		return ByteString.copyFromUtf8(this.ext);
	}

	/**
	 * Emits fields 1 to 5, then 8 and 9, skipping empty strings, zero serverTime and an errcode
	 * equal to CSUCCESS's number; the default instance writes nothing.
	 */
	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		if (!this.context.isEmpty()) {
			output.writeString(1, getContext());
		}
		if (this.errcode != ClientRegisterErr.CSUCCESS.getNumber()) {
			output.writeEnum(2, this.errcode);
		}
		if (!this.description.isEmpty()) {
			output.writeString(3, getDescription());
		}
		if (!this.dynVer.isEmpty()) {
			output.writeString(4, getDynVer());
		}
		if (!this.sessiondata.isEmpty()) {
			output.writeString(5, getSessiondata());
		}
		if (this.serverTime != 0) {
			output.writeUInt32(8, this.serverTime);
		}
		if (!this.ext.isEmpty()) {
			output.writeString(9, getExt());
		}
	}

	/**
	 * Memoized like the request's size, with -1 meaning not computed. Example: with only
	 * serverTime = 1, field 8 costs 1 tag byte (64) plus 1 varint byte, giving 2.
	 */
	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if (!this.context.isEmpty()) {
			size = 0 + CodedOutputStream.computeStringSize(1, getContext());
		}
		if (this.errcode != ClientRegisterErr.CSUCCESS.getNumber()) {
			size += CodedOutputStream.computeEnumSize(2, this.errcode);
		}
		if (!this.description.isEmpty()) {
			size += CodedOutputStream.computeStringSize(3, getDescription());
		}
		if (!this.dynVer.isEmpty()) {
			size += CodedOutputStream.computeStringSize(4, getDynVer());
		}
		if (!this.sessiondata.isEmpty()) {
			size += CodedOutputStream.computeStringSize(5, getSessiondata());
		}
		if (this.serverTime != 0) {
			size += CodedOutputStream.computeUInt32Size(8, this.serverTime);
		}
		if (!this.ext.isEmpty()) {
			size += CodedOutputStream.computeStringSize(9, getExt());
		}
		this.memoizedSerializedSize = size;
		return size;
	}

	static {
		// Runs once at class initialization so the default instance is frozen before newBuilder or
		// GET_PARSER can use it.
		defaultInstance = new BindMobileRsp();
		defaultInstance.makeImmutable();
	}

	/**
	 * Without setters, this builder cannot change any field; reads go straight to the wrapped
	 * instance.
	 */
	public static final class BindMobileRspBuilder extends GeneratedMessageLite.Builder<BindMobileRsp, BindMobileRspBuilder>
			implements BindMobileRspOrBuilder {
		private BindMobileRspBuilder() {
			// Starts by wrapping the shared default instance, so every getter reads default values
			// until the wrapped instance is replaced.
			super(BindMobileRsp.defaultInstance);
		}

		@Override
		public String getContext() {
			return ((BindMobileRsp) this.instance).getContext();
		}

		@Override
		public ByteString getContextBytes() {
			return ((BindMobileRsp) this.instance).getContextBytes();
		}

		@Override
		public int getErrcodeValue() {
			return ((BindMobileRsp) this.instance).getErrcodeValue();
		}

		@Override
		public ClientRegisterErr getErrcode() {
			return ((BindMobileRsp) this.instance).getErrcode();
		}

		@Override
		public String getDescription() {
			return ((BindMobileRsp) this.instance).getDescription();
		}

		@Override
		public ByteString getDescriptionBytes() {
			return ((BindMobileRsp) this.instance).getDescriptionBytes();
		}

		@Override
		public String getDynVer() {
			return ((BindMobileRsp) this.instance).getDynVer();
		}

		@Override
		public ByteString getDynVerBytes() {
			return ((BindMobileRsp) this.instance).getDynVerBytes();
		}

		@Override
		public String getSessiondata() {
			return ((BindMobileRsp) this.instance).getSessiondata();
		}

		@Override
		public ByteString getSessiondataBytes() {
			return ((BindMobileRsp) this.instance).getSessiondataBytes();
		}

		@Override
		public int getServerTime() {
			return ((BindMobileRsp) this.instance).getServerTime();
		}

		@Override
		public String getExt() {
			return ((BindMobileRsp) this.instance).getExt();
		}

		@Override
		public ByteString getExtBytes() {
			return ((BindMobileRsp) this.instance).getExtBytes();
		}
	}
}
