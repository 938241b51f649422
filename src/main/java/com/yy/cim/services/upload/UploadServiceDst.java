/*
 * Destination that carries out the transfer of a local file to a remote path and reports progress,
 * failure or the download URL through its completion.
 */
package com.yy.cim.services.upload;

import com.yy.cim.CIM;

public interface UploadServiceDst {

    interface UploadServiceDstCompletion {
        //微服务提供的终端封装设备，处理底层网络通信上传文件的微服务，对业务层代码进行隔离，保证业务层代码逻辑稳定
        void onProgress(float progress);

        void onFailed(CIM.Error error);

        void onSuccess(String downloadUrl);
    }

    void doUploadToDst(String lcoalFilePath, String remoteFilePath, UploadServiceDstCompletion dstCompletion);

    void doUploadCancel(String remoteFilePath);
}
