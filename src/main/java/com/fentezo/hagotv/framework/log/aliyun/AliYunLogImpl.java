/*
 * Sends log records to a remote endpoint as an HTTP form post. If a request fails, the record goes
 * to a disk cache to be retried later. pushNormal turns a uid and message into a JSON string
 * through the configured ILogConfig. reportCommonLog then posts that string asynchronously under
 * the form field "data". The callback runs on the HTTP client's own threads, so failed records
 * reach the cache from there.
 */
package com.fentezo.hagotv.framework.log.aliyun;

import com.fentezo.hagotv.framework.log.ILogConfig;
import com.fentezo.hagotv.framework.log.IYunLog;
import com.fentezo.hagotv.framework.log.aliyun.weaknetlog.LogCache;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import tv.athena.klog.api.KLog;

public class AliYunLogImpl implements IYunLog {
    /**
     * One client is shared by every request this instance sends, so connections and threads are
     * reused across reports.
     */
    private OkHttpClient httpClient = new OkHttpClient();
    private ILogConfig logConfig = new YunLogConfig();
    private LogCache logCache;//用于发送失败的日志缓存

    public AliYunLogImpl() {
        // Passing the default config through the setter keeps the null check in one place; a later
        // call with null keeps the config already set.
        setLogConfig(logConfig);
        // Creating the cache also starts its background writer thread and its periodic upload
        // timer.
        logCache = new LogCache();
    }
    public void setLogConfig(ILogConfig logConfig) {
        if(logConfig == null) {
            return;
        }
        this.logConfig = logConfig;
    }

    @Override
    public void pushNormal(String uid, String info) {
        if(hasLogConfig()) {
            reportCommonLog("https://log.sysop.example/normal/index.php",logConfig.formatLog(uid,info));
        } else {
            KLog.error("AliYunLogImpl","mLogConfig is invalid");
        }

    }

    private boolean hasLogConfig() {
        return logConfig != null;
    }

    @Override
    public void reportCommonLog(final String url, final String json) {
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("data", json);
        KLog.error("AliYunLogImpl", "json = %s", null, json);
        try {
            // A malformed URL throws before anything is queued, so that record is neither sent nor
            // cached.
            Request request =new Request.Builder().url(new URL(url)).post(formBody.build()).build();//创建Request 对象
            Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    KLog.info("AliYunLogImpl", "e = " + e.toString());
                    if(logCache != null) {
                        // Only transport failures reach the cache; a reply with an error status
                        // still arrives in onResponse and is just logged.
                        logCache.enqueueLog(json);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    KLog.info("AliYunLogImpl", "respone = " + response.toString() + " body=" + response.body().string());
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
