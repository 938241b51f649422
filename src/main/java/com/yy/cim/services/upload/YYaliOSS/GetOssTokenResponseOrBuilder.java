/*
 * Read-only view that both GetOssTokenResponse and its Builder implement, so callers can read the
 * seven fields from either one; each string field is offered both as a String and as its UTF-8
 * ByteString.
 */
package com.yy.cim.services.upload.YYaliOSS;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetOssTokenResponseOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 日志ID
     * </pre>
     */
    long getLogId();

    /**
     * <pre>
     * 索引错误码,0-表示成功,非0-表示错误码
     * </pre>
     */
    int getCode();

    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    String getMsg();
    /**
     * <pre>
     * 索引错误描述
     * </pre>
     */
    ByteString
    getMsgBytes();

    String getAk();
    ByteString
    getAkBytes();

    String getSk();
    ByteString
    getSkBytes();

    String getToken();
    ByteString
    getTokenBytes();

    long getExpiration();
}
