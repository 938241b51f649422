/*
 * Declares feedback operations: init, a CustomFeedbackData submission, and a log report request
 * whose outcome arrives through CallBack's onSuccess or onFail.
 */
package com.fentezo.hagotv.settings.api;

public interface IFeedbackLogService {

    void init();

    void feedback(CustomFeedbackData customFeedbackData);

    void feedLogReportReq(final int reportType,final String logPaths, final String mContent, final String mQQ, final CallBack<Object> callBack);

    interface CallBack<T> {
        void onSuccess(T response);

        void onFail();
    }
}
