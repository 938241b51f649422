/*
 * Contract for sharing a ShareProduct from an activity, tagged with a ShareSource and a top
 * channel id, with outcomes returned through OnResultCallBack; the Axis binder supplies
 * ShareModelImpl as the implementation.
 */
package com.fentezo.hagotv.liveroom.api;

import android.app.Activity;

import com.fentezo.hagotv.common.share.ShareInfo;

import tv.athena.share.api.ShareProduct;

public interface IShareModel {

    enum ShareSource{
        NONE,
        LIVE_ROOM,
        START_BROADCAST,
        PRE_BROADCAST,
        H5_SHARE,
        VOICE_ROOM,
    }

    interface OnResultCallBack<T> {

        void onSuccess(T data);

        /**
         * Failures come back as an integer code plus a message, and onShare is a separate hook
         * with no arguments.
         */
        void onFail(int code,String errMSg);

        void onShare();
    }

    void shareRequest(Activity context, ShareProduct product,
                      ShareSource source, long topSid, OnResultCallBack<ShareProduct> callBack);

    /**
     * Same request as the overload above, with an explicit ShareInfo added.
     */
    void shareRequest(Activity context, ShareProduct product,
                      ShareSource source, ShareInfo shareInfo, long topSid, OnResultCallBack<ShareProduct> callBack);

    void clear();

    void processH5Share(final Activity context, ShareProduct product,
                        ShareInfo shareInfo, ShareSource source);

    ShareProduct getCurrentProduct(String shareRequestBack);

    void requestBitmapAndShare(ShareProduct product, String nick, String logoUrl, String msg,
                               String shareUrl, ShareSource source);
}
