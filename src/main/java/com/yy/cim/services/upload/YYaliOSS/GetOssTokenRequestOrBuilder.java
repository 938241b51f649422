// Message of the OSS token call (protobuf-lite 3.0 API).

package com.yy.cim.services.upload.YYaliOSS;

public interface GetOssTokenRequestOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    long getLogId();

    long getAppId();

    long getSelfUid();

    String getBucketPrefix();

    com.google.protobuf.ByteString getBucketPrefixBytes();
}
