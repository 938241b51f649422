/*
 * Uploads one file to Alibaba Cloud OSS. The constructor maps a region name to an OSS region, and
 * that region chooses the endpoint, the bucket, the credential provider and the download URL host.
 * Each upload records its paths and async task in instance fields, which doUploadCancel reads, so
 * these fields always describe the most recent call only. Both SDK exception types are logged and
 * reported to the completion as the same error.
 */
package com.yy.cim.services.upload.YYaliOSS;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.yy.cim.CIM;
import com.yy.cim.services.upload.UploadServiceDst;
import com.yy.cim.shared.log.Log;

/**
 * Each doUploadToDst builds a new client and blocks until the put finishes, so the callback fires on the
 * calling thread.
 */
public class AliOSSUploadServerDstImpl implements UploadServiceDst {

    /**
     * Kept for a null or unrecognised region.
     */
    private String mOSSUploadRegion = "cn-shenzhen";

    private String mLocalFilePath = "";//本地文件路径

    private String mRemoteFilePath = "";//oss上传文件的远端路径
    /**
     * Overwritten by each upload, so cancel can reach only the latest one.
     */
    private OSSAsyncTask mOSSAsyncTask = null;

    public AliOSSUploadServerDstImpl(String region) {
        if (region != null) {
            // "india" maps to "ap-south-1", and "china" or "shenzhen" map to "cn-shenzhen"; any
            // other string keeps the default.
            if (region.equals("india")) {
                mOSSUploadRegion = "ap-south-1";
            } else if (region.equals("china") || region.equals("shenzhen")) {
                mOSSUploadRegion = "cn-shenzhen";
            }
        }
    }

    public void doUploadCancel(String fileName){
        // Only the upload of this file; the field still holds the last task after others are queued.
        if (mOSSAsyncTask != null && mLocalFilePath.equals(fileName)) {
            mOSSAsyncTask.cancel();
        }
    }

    public void doUploadToDst(String lcoalFilePath, String removeFilePath, final UploadServiceDstCompletion completionCalllBack) {

        // Set before the request is built so that doUploadCancel can match the file while the put
        // is blocking.
        mLocalFilePath = lcoalFilePath;
        mRemoteFilePath = removeFilePath;


        String endpoint = "https://oss-" + mOSSUploadRegion + ".aliyuncs.com";
        String bucketBase = "cim-" + mOSSUploadRegion;
        String bucketName = bucketBase + "-" + CIM.appId();

        //获取凭证
        OSSCredentialProviderImpl mOSSCreditProvider = new OSSCredentialProviderImpl(mOSSUploadRegion);
        ClientConfiguration conf = new ClientConfiguration();
        // The SDK may retry a failed request up to three times; each retry triggers the retry
        // callback below.
        conf.setMaxErrorRetry(3);

        OSS oss = new OSSClient(CIM.appContext(), endpoint, mOSSCreditProvider, conf);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, mRemoteFilePath, mLocalFilePath);

        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                float progress = 0;
                // Guards a zero-length file so progress stays 0 instead of NaN; 512 of 2048 bytes
                // gives 0.25.
                if (totalSize != 0)
                    progress = (float) currentSize / totalSize;

                completionCalllBack.onProgress(progress);
            }
        });

        //设置重试回调处理
        put.setRetryCallback(new OSSRetryCallback() {
            @Override
            public void onRetryCallback() {

                // Flags the per-call credential provider as retrying; what it does with the flag
                // is up to the provider.
                mOSSCreditProvider.setRetrying(true);
            }
        });

        CIM.Error error;

        try{
            mOSSAsyncTask = oss.asyncPutObject(put, null);
            // Blocks until the put ends; a failure surfaces as one of the two caught exceptions.
            mOSSAsyncTask.getResult();

            mOSSCreditProvider.setRetrying(false);

            String downloadUrl = "https://cim-oss-" + mOSSUploadRegion + "-" + CIM.appId() + ".files.example/" + mRemoteFilePath;
            completionCalllBack.onSuccess(downloadUrl);

            return;
        }catch (ClientException exClient)
        {
            // 本地异常如网络异常等
            Log.e("OSSUploadTask", "oss client failed , lcoalFilePath:" + mLocalFilePath + "remoteFilePath:" + mRemoteFilePath + ",ex msg:" + exClient.getMessage());

            // Client and service failures both become code 1010; their details go only to the log.
            error = new CIM.Error(1010, "doUploadDst Failed");
        }catch (ServiceException exService)
        {
            // 服务异常
            Log.e("OSSUploaTask", "oss server failed , lcoalFilePath:" + mLocalFilePath + "remoteFilePath:" + mRemoteFilePath
                    + ",code:" + exService.getErrorCode() + ",requestId:" + exService.getRequestId()
                    + ",HostId:" + exService.getHostId() + ",msg:" + exService.getRawMessage());

            error = new CIM.Error(1010, "doUploadDst Failed");
        }

        // Reached only through a catch block, because the success path returns first.
        completionCalllBack.onFailed(error);
    }
}
