/*
 * Contract for upload strategies. The OSS implementation treats the path given to uploadFileCancel
 * as the same local path that was passed to uploadFile.
 */
package com.yy.cim.services.upload;

import com.yy.cim.CIM;

public interface UploadServiceStrategy
{

    //微服务提供的进度回调汇总处理策略接口，当同一个文件多次操作handle时，对异步回调的进度进行汇总处理
    interface UploadServiceStrategyCompletion{
        //文件上传的进度回调handle
        void onProgress(float progress);
        //文件上传的失败回调handle
        void onFailed(CIM.Error error);
        //文件上传的成功回调handle
        void onSuccess(String downloadUrl);
    }

    void uploadFile(String filePath, UploadServiceStrategyCompletion strategyCompletion);

    void uploadFileCancel(String remoteFilePath);
}
