/*
 * Sends the revenue SDK's request bytes through ServiceApi to the configured service and function
 * names, then routes the outcome back into RevenueDataParser. A reply with result code 200 has its
 * unpacked body parsed as response data. Any other code, or a transport failure, is reported as a
 * request error keyed by appId and seq, so the parser can tie it to the pending request. Retry
 * intervals come from the caller's list or a three-entry default.
 */
package tv.athena.revenue.hide;

import android.os.Bundle;

import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataSender;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.IByteArrayCusRetryCallback;
import tv.athena.service.api.IUnPack;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceApi;
import tv.athena.service.api.ServiceFailResult;

public class RevenueDataSender implements IRevenueDataSender {
    private String serviceName;
    private String funcName;

    public RevenueDataSender(String serviceName, String funcName) {
        this.serviceName = serviceName;
        this.funcName = funcName;
    }

    @Override
    public void sendData(final int appId, final String seq, final ArrayList<Integer> retryStrategy, byte[] data) {
        HashMap<String, String> transInfo = new HashMap<>();

        // Results arrive only through this callback; besides success and failure, it also supplies
        // the retry strategy and the unpacker for the reply.
        ServiceApi.send("", serviceName, funcName, data, transInfo, new IByteArrayCusRetryCallback() {
            @Override
            public void onMessageSuccess(MessageResponse protoResult) {
                if (protoResult.getResultCode() == 200) {
                    KLog.info("RevenueDataSender", "sendData success: appId = %d, seq = %s", appId, seq);
                    // The cast relies on the message having been produced by the ResponseUnpacker
                    // that get() below returns.
                    RevenueDataParser.INSTANCE.parserRevenueResponseData(((tv.athena.revenue.hide.ResponseUnpacker)(protoResult.getMessage())).getData());
                } else {
                    // Non-200 replies use a fixed code of -500, with the server code in the
                    // description; for example, a 404 reply becomes (-500, "ResultCode = 404").
                    RevenueDataParser.INSTANCE.onRequestError(appId, -500, seq, "ResultCode = " + protoResult.getResultCode());
                    KLog.error("RevenueDataSender", "sendData fail reason = %s", null, protoResult.getDescription());
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                // Transport failures pass the failure's own code and description through
                // unchanged.
                RevenueDataParser.INSTANCE.onRequestError(appId, failResult.getResultCode(), seq, failResult.getDescription());
                KLog.error("RevenueDataSender", "sendData fail reason = %s", exception, failResult.getDescription());
            }

            @NotNull
            @Override
            public Bundle getRetryStrategy() {
                // With no strategy given, the bundle holds three entries of 5000 under the
                // "retrystrategy" key.
                if (retryStrategy == null) {
                    Bundle bundle = new Bundle();
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    arrayList.add(5000);
                    arrayList.add(5000);
                    arrayList.add(5000);
                    bundle.putIntegerArrayList("retrystrategy", arrayList);
                    return bundle;
                }

                // A non-empty list is passed through as given. An empty list yields a Bundle with
                // no "retrystrategy" key at all.
                if (retryStrategy.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("retrystrategy", retryStrategy);
                    return bundle;
                }

                return new Bundle();
            }

            @NotNull
            @Override
            public IUnPack get() {
                // A new unpacker is built on every call, so no response state is shared between
                // messages.
                return newUnpacker();
            }

            @NotNull
            public ResponseUnpacker newUnpacker() {
                return new ResponseUnpacker();
            }
        });
    }

}
