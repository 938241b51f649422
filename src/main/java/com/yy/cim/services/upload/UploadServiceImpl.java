/*
 * Process-wide holder of the upload strategy and destination, created lazily. The defaults are the
 * OSS strategy and an Alibaba Cloud OSS destination, and either can be swapped through
 * registerUploadServiceImpl.
 */
package com.yy.cim.services.upload;

import com.yy.cim.services.upload.YYaliOSS.AliOSSUploadServerDstImpl;

public class UploadServiceImpl
{
    /**
     * volatile is needed so that double-checked locking never hands another thread a partly built
     * instance.
     */
    private volatile static UploadServiceImpl singleton = null;

    private UploadServiceDst mServiceDst = null;

    private UploadServiceStrategy mStrategy = null;

    private UploadServiceImpl()
    {
        mStrategy = new OssUploadServiceStrategyImpl();
        // "cn-shenzhen" matches none of the names the constructor maps, so the destination keeps
        // its default region, which is that same value.
        mServiceDst = new AliOSSUploadServerDstImpl("cn-shenzhen");
    }

    public static UploadServiceImpl getUploadServiceImpl()
    {
        if (singleton == null)
        {
            synchronized (UploadServiceImpl.class)
            {
                if (singleton == null)
                {
                    singleton = new UploadServiceImpl();
                }
            }
        }
        return singleton;
    }

    public UploadServiceDst getServiceDst()
    {
        return mServiceDst;
    }

    public UploadServiceStrategy getStrategy()
    {
        return mStrategy;
    }

    /**
     * A null argument keeps the current component, so one part can be replaced alone.
     */
    public void registerUploadServiceImpl(UploadServiceStrategy strategy, UploadServiceDst serviceDst)
    {
        synchronized (UploadServiceImpl.class)
        {
            if (strategy != null)
            {
                mStrategy = strategy;
            }
            if (serviceDst != null)
            {
                mServiceDst = serviceDst;
            }
        }
    }
}
