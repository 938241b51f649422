package com.yy.platform.loginlite;

import java.util.HashMap;
import java.util.Map;

/**
 * The login SDK's statistics: one record per call, handed to the metrics API that the app set
 * (nothing is reported before it is set). reportStat sends the whole record as a statistic event;
 * reportMetrics sends the call's cost and result code under the SDK's scode.
 */
public final class HiidoReporter {
    /** The SDK's own statistics code. */
    public static final int SCODE = 50243;
    private static final String ACT = "loginliteStat";

    private static final HiidoReporter instance = new HiidoReporter();

    private volatile ILoginliteListener.ILoginliteHiidoMetricsStatisApi metricsApi;

    private HiidoReporter() {
    }

    public static HiidoReporter getInstance() {
        return instance;
    }

    public void setMetricsApi(ILoginliteListener.ILoginliteHiidoMetricsStatisApi api) {
        metricsApi = api;
    }

    public void reportStat(StatRecord record) {
        ILoginliteListener.ILoginliteHiidoMetricsStatisApi api = metricsApi;
        if (api == null || record == null) {
            return;
        }
        Map<String, Integer> ints = new HashMap<>();
        ints.put("code", record.code);
        ints.put("codetype", record.codeType);
        ints.put("result", record.result);
        ints.put("netoptimize", record.netOptimize);
        ints.put("platform", StatRecord.platform);
        Map<String, Long> longs = new HashMap<>();
        longs.put("costtime", record.costTime);
        Map<String, String> strings = new HashMap<>();
        strings.put("func", record.funcName == null ? "" : record.funcName);
        strings.put("desc", record.desc == null ? "" : record.desc);
        strings.put("traceid", record.traceId == null ? "" : record.traceId);
        strings.put("appid", StatRecord.appId == null ? "" : StatRecord.appId);
        strings.put("sdkver", StatRecord.sdkVersion == null ? "" : StatRecord.sdkVersion);
        api.reportStatisticContentTemporary(ACT, ints, longs, strings);
    }

    /**
     * The return code is "0" on success, else "codeType_code".
     */
    public void reportMetrics(StatRecord record) {
        ILoginliteListener.ILoginliteHiidoMetricsStatisApi api = metricsApi;
        if (api == null || record == null) {
            return;
        }
        String code = record.result == 0 ? "0" : record.codeType + "_" + record.code;
        api.reportReturnCode(SCODE, record.funcName == null ? "" : record.funcName, record.costTime, code);
    }

    /**
     * One call's outcome. result: 0 success, 2 failure; codeType: 0 none, 1 channel, 2 server,
     * 5 login server, 6 register server.
     */
    public static class StatRecord {
        public static String appId = "";
        public static String sdkVersion = "";
        public static int platform;

        public long costTime;
        public String funcName = "";
        public int code;
        public int codeType;
        public int result;
        public String desc = "";
        public int netOptimize;
        public String traceId = "";
    }
}
