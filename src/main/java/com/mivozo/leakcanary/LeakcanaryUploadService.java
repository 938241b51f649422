/*
 * LeakCanary display service that turns each real leak into a bug-tracker report over REST.
 * afterDefaultHandling derives a summary, priority, assignee and encoded environment string from
 * the analysis into instance fields. It then calls requestLeakBugInfo, which searches for an open
 * issue with that environment. The search callback either files a new issue through
 * submitLeakBugInfo or raises an existing issue's report count, and possibly its priority, through
 * updateLeakBug. All HTTP calls are asynchronous OkHttp requests with a Basic credential read from
 * CommonPref. Shared fields are read and written while synchronized on the service.
 */
package com.mivozo.leakcanary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;

import com.google.gson.Gson;
import com.squareup.leakcanary.AnalysisResult;
import com.squareup.leakcanary.DisplayLeakService;
import com.squareup.leakcanary.HeapDump;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.yy.mobile.framework.config.BasicConfig;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.klog.api.KLog;
import tv.athena.util.VersionUtil;
import tv.athena.util.codec.CodecUtils;
import tv.athena.util.pref.CommonPref;

public class LeakcanaryUploadService extends DisplayLeakService implements LeakReportImp {
    private static String TAG = "LeakcanaryUploadService";


    /**
     * Defaults to the creation time in milliseconds until updateSummary replaces it.
     */
    String summary = "" + System.currentTimeMillis();

    String leakClassName = "";
    String retainedSize = "";
    long retainedBytes = 0;
    /**
     * Priority id as a string, "1" highest to "4" lowest, set from the retained size.
     */
    String priority= "4";
    String  appVersion="";
    /**
     * Encoded leak trace. It serves as the search term in requestLeakBugInfo and as the
     * environment field of new issues.
     */
    String environment="";
    /**
     * Assignee name for new issues. updateReportFields replaces it with the owner resolved for the
     * leak.
     */
    String assignee="zhangsan";
    /**
     * One client is shared by all requests, so OkHttp can reuse its connections and threads.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.info(TAG, " LeakcanaryUploadService create()");


    }



    @Override
    protected void afterDefaultHandling(HeapDump heapDump, AnalysisResult result, String leakInfo) {
        super.afterDefaultHandling(heapDump, result, leakInfo);
        // Only leaks that were found and not marked excluded go on to the tracker.
        if (!result.leakFound || result.excludedLeak) {
            return;
        }
        KLog.info(TAG, "Memory leaks , leakcanary dump afterDefaultHandling leakInfo = " + leakInfo);
        // Field updates and the search start under the service lock, the same lock the search
        // callback takes when it writes the fields back.
        synchronized (this) {
            updateSummary(result);
            updateReportFields(leakInfo);

            // leakInfo may still contain the "NO LEAK FOUND" marker; in that case no search is
            // sent.
            if (!hasNoLeak(leakInfo)) {
                requestLeakBugInfo(summary, leakInfo);
            }
        }

        KLog.info(TAG, "Memory leaks , leakcanary dump afterDefaultHandling finished");
    }


    /**
     * 新增leak bug
     */
    @Override
    public void submitLeakBugInfo(String summary, String text) {
        KLog.info(TAG, "LeakcanaryUploadService submitLeakBugInfo");
        try {

            // The payload is built as nested maps, so Gson serialises it as {"fields":{...}}. Ids
            // for project, issue type and priority are sent as strings.
            Map<String, Object> projectFields = new HashMap<String, Object>();
            projectFields.put("id", "13305");
            Map<String, Object> issueTypeFields = new HashMap<String, Object>();
            issueTypeFields.put("id", "1");
            Map<String, Object> priorityFields = new HashMap<String, Object>();
            priorityFields.put("id", priority);
            Map<String, Object> componentFields = new HashMap<String, Object>();
            componentFields.put("name", "内存泄漏");
            Map<String, Object> reporterFields = new HashMap<String, Object>();
            reporterFields.put("name", "memleak");
            Map<String, Object> assigneeFields = new HashMap<String, Object>();
            assigneeFields.put("name", assignee);

            Map<String, Object> fieldsEntity = new HashMap<String, Object>();
            fieldsEntity.put("project", projectFields);
            fieldsEntity.put("issuetype", issueTypeFields);
            fieldsEntity.put("priority", priorityFields);
            fieldsEntity.put("environment", environment);
            // "components" must serialise as a JSON array, hence a one-element array of maps.
            Map<String, Object>[] fieldsentitys = new Map[1];
            fieldsentitys[0] = componentFields;
            fieldsEntity.put("components", fieldsentitys);
            String description = "\n" + YYLeakcanary.getInstance().getInfo();
            // The description is the device line, which ends in a newline, then the leak trace,
            // then a newline and the YYLeakcanary info.
            fieldsEntity.put("description", buildDeviceInfo(getApplicationContext(), getPackageName()) + text + description);
            fieldsEntity.put("reporter", reporterFields);
            fieldsEntity.put("summary", summary);
            fieldsEntity.put("assignee", assigneeFields);

            Map<String, Map<String, Object>> allfields = new HashMap<String, Map<String, Object>>();
            allfields.put("fields", fieldsEntity);

            KLog.info(TAG, (new Gson()).toJson(allfields));
            // No callback is passed, so postJson logs the response and closes it.
            postJson("https://bugs.example:8081/rest/api/latest/issue", (new Gson()).toJson(allfields), null);
            KLog.info(TAG, "submitLeakBugInfo");
        } catch (Exception e) {
            // Any failure while building or sending is only logged.
            KLog.info(TAG, e.toString());
        }

    }

    public void postJson(String url, String json, final Callback callback) {
        KLog.info(TAG, "json = %s", json);
        try {
            // The credential is read from preferences and sent Base64-encoded in a Basic
            // Authorization header.
            String cred = CommonPref.getSharedInstance().getString("LeakcanaryCredential", "");
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Authorization", "Basic " + base64Encode(cred.getBytes()));
            requestBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            Request request = requestBuilder.url(new URL(url)).post(body).build();
            Call call = httpClient.newCall(request);
            // enqueue returns immediately, and the callbacks run on an OkHttp worker thread rather
            // than the caller's thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    KLog.error(TAG, "e = " + e.toString());
                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // peeked, so the callback still reads the body
                    KLog.error(TAG, "respone = " + response.toString() + " body=" + response.peekBody(Long.MAX_VALUE).string());
                    if (callback != null) {
                        callback.onResponse(call, response);
                    } else {
                        // Without a caller callback, the response is closed here to release its
                        // connection.
                        response.close();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void putJson(String url, String json, final Callback callback) {
        KLog.info(TAG, "json = %s", json);
        try {
            String cred = CommonPref.getSharedInstance().getString("LeakcanaryCredential", "");
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Authorization", "Basic " + base64Encode(cred.getBytes()));
            requestBuilder.addHeader("Content-Type", "application/json;charset=UTF-8");
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
            // Same flow as postJson but sends a PUT; updateLeakBug uses it for existing issues.
            Request request = requestBuilder.url(new URL(url)).put(body).build();
            Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    KLog.error(TAG, "e = " + e.toString());
                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    KLog.error(TAG, "respone = " + response.toString() + " body=" + response.body().string());
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void requestLeakBugInfo(final String summary, final String text) {

        KLog.info(TAG, "LeakcanaryUploadService requestLeakBugInfo");

        try {
            //Bug筛选条件

            Map<String, Object> jql = new HashMap<String, Object>();
            // Searches non-closed issues whose environment contains the encoded trace. startAt 0
            // with maxResults 1 returns at most the first match.
            jql.put("jql", "project= 海外游戏直播Android AND environment ~ '" + environment + "' AND status != closed");
            jql.put("startAt", 0);
            jql.put("maxResults", 1);
            //返回的字段
            String[] fields = {"priority", "customfield_11602"};
            // Only the two fields parseExistingBug reads are requested.
            jql.put("fields", fields);
            KLog.info(TAG, (new Gson()).toJson(jql));

            // Snapshots the fields at request time. The callback restores them before filing, so
            // values set for a later leak in the meantime are not used for this one.
            final String reqPriority = priority;
            final String reqEnvironment = environment;
            final String reqAssignee = assignee;
            final long reqRetainedBytes = retainedBytes;
            Callback callBack = new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //返回跟此次bug相同代码的未关闭bug信息

                    KLog.info(TAG, "requestLeakBugInfo = " + response);
                    // postJson only peeked at the body, so it can still be read in full here.
                    String responseBody = response.body().string();
                    synchronized (LeakcanaryUploadService.this) {
                        priority = reqPriority;
                        environment = reqEnvironment;
                        assignee = reqAssignee;
                        retainedBytes = reqRetainedBytes;
                        //如果查询不到相关bug则新增
                        BugRecord record = parseExistingBug(responseBody);
                        if (record == null) {
                            KLog.info(TAG, "submit leak bug");
                            submitLeakBugInfo(summary, text);
                        } else {
                            KLog.info(TAG, "leak bug exist, increase report count");
                            updateLeakBug(record);
                        }
                    }
                }
            };
            postJson("https://bugs.example:8081/rest/api/2/search", (new Gson()).toJson(jql), callBack);
        } catch (Exception e) {
            KLog.info(TAG, e.toString());
        }
    }


    public void updateSummary(AnalysisResult result) {
        // Without a class name, only the summary changes, to version name + "_" + Android release.
        // Size, priority and class fields keep their earlier values.
        if (result == null || TextUtils.isEmpty(result.className)) {

            try {
                summary = VersionUtil.of(BasicConfig.getInstance().getAppContext()).getVersionName() + "_" + android.os.Build.VERSION.RELEASE;
            } catch (Exception e) {
                KLog.info(TAG, "leakcanary sumarry error ");
            }

            return;
        }

        retainedSize = Formatter.formatShortFileSize(this, result.retainedHeapSize);
        retainedBytes = result.retainedHeapSize;
        // Sets the priority field from the size; see calcPriorityBySize for the thresholds.
        priority=calcPriorityBySize(result.retainedHeapSize);
        leakClassName = LeakCanaryInternals.classSimpleName(result.className);

        try {
            appVersion = VersionUtil.of(BasicConfig.getInstance().getAppContext()).getVersionName();
            summary = appVersion;
            // Snapshot builds keep the version only through the 8-character "SNAPSHOT". For
            // example, "2.1.0-SNAPSHOT-abc" becomes "2.1.0-SNAPSHOT".
            if(appVersion.contains("SNAPSHOT")){
                summary = appVersion.substring(0,appVersion.lastIndexOf("SNAPSHOT") + 8);
            }
            // Final form is version_Class_size, for example "2.1.0_MainActivity_1.2 MB".
            summary = summary +  "_" + leakClassName + "_" + retainedSize;

            KLog.info(TAG, "leak sumary == " + summary+"size = "+result.retainedHeapSize);
        } catch (Exception e) {
            KLog.info(TAG, "leakcanary sumarry error ");
        }
    }

    private void updateReportFields(String leakInfo){
        if(!TextUtils.isEmpty(leakInfo)){

            // Takes the text between the first newline and "Retaining:", and only when both
            // markers are found after index 0.
            int index1 = leakInfo.indexOf("Retaining:");
            int index2 = leakInfo.indexOf("\n");
            if(index1 > 0 && index2 > 0){
                String description = leakInfo.substring(index2,index1);
                // 剔除数字
                description = stripDigits(description);
                // With digits removed and the Message.next reference line dropped, traces that
                // differ only in those parts produce the same key and so match the same issue.
                description = removeReferenceLine(description);

                int[] versionParts = VersionUtil.of(BasicConfig.getInstance().getAppContext()).getVersionNumbers();
                String appVersion = "";
                // Prefixes major.minor, so version parts [2, 1, 5] give "2.1"; with three or fewer
                // parts no prefix is added. Keys therefore differ between minor releases.
                if (versionParts.length>2){
                    appVersion = String.format("%d.%d",versionParts[0], versionParts[1]) ;
                }

                description = appVersion + description;
                assignee = LeakOwnerLookup.resolveOwner(description);
                // The encoded description becomes the environment value, which the search matches
                // against.
                environment = CodecUtils.encode(description);
                KLog.info(TAG, "zy description = " + description);
                KLog.info(TAG, "zy environment = " + environment);
            }
        }
    }
    private String calcPriorityBySize(long retainedHeapSize){
        // Converts bytes to KiB, then applies thresholds: over 10000 gives "1", over 1000 gives
        // "2", over 100 gives "3", otherwise "4". For example, 2 097 152 bytes is 2048 KiB, giving
        // "2". The method also writes the priority field directly.
        long size = retainedHeapSize/1024;
        if(size>10000){
            priority="1";
        }else if(size>1000){
            priority="2";
        }else if(size>100){
            priority="3";
        }else {
            priority="4";
        }
        KLog.info(TAG, "zy calcPriorityBySize size = " + retainedHeapSize +"priority = "+priority);
        return priority;
    }

    private String buildDeviceInfo(Context context, String packageName) {
        // One line holding model, serial, Android release and app label/version, ending in a
        // newline.
        StringBuffer deviceInfo = new StringBuffer();
        deviceInfo.append(android.os.Build.MODEL).
                append("(").
                append(android.os.Build.SERIAL).
                append("/IMEI").
                append(") ").
                append(android.os.Build.VERSION.RELEASE).
                append(" ").
                append(getAppLabelAndVersion(context, packageName)).
                append("\n");
        return deviceInfo.toString();
    }

    public String getAppLabelAndVersion(Context context, String gamename) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageinfo = null;
        try {
            // Callers pass this app's own package name. A lookup failure returns a placeholder
            // text instead of throwing.
            packageinfo = pm.getPackageInfo(gamename, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return "find no application:" + gamename;
        }
        return packageinfo.applicationInfo.loadLabel(pm).toString() + " Version:" + packageinfo.versionName + " ,buildno:" + packageinfo.versionCode;
    }


    /**
     * 去除数字
     */
    public  String stripDigits(String content) {
        return Pattern.compile("[\\d]").matcher(content).replaceAll("");
    }

    public  String removeReferenceLine(String content){
        // Exact match including the trailing newline; any other spacing is left unchanged.
        return content.replace("* references android.os.Message.next\n","");
    }


    public boolean hasNoLeak(String content) {
        // Plain substring check. Null or empty content counts as a leak.
        if (!TextUtils.isEmpty(content) && content.indexOf("NO LEAK FOUND") >= 0) {
            return true;
        }
        return false;
    }


    public static String base64Encode(byte[] data) {
        try {
            // Base64.DEFAULT inserts line breaks; these become spaces and the ends are trimmed.
            // Returns null if encoding fails.
            return new String(Base64.encode(data, Base64.DEFAULT), "UTF-8").replace('\n', ' ').trim();
        } catch (Throwable e) {
            KLog.info(TAG, "encode error ");
        }
        return null;
    }


    /**
     * 更新leak bug的优先级级和报告次数
     */
    public void updateLeakBug(BugRecord record) {
        // Count and priority are raised before the payload is built, so the PUT sends the new
        // values.
        record.increaseCount();
        try {
            Map<String, Object> priorityFields = new HashMap<String, Object>();
            priorityFields.put("id", String.valueOf(record.priority));

            Map<String, Object> fieldsEntity = new HashMap<String, Object>();
            fieldsEntity.put("customfield_11602", record.count);
            fieldsEntity.put("priority", priorityFields);

            Map<String, Map<String, Object>> allfields = new HashMap<String, Map<String, Object>>();
            allfields.put("fields", fieldsEntity);

            KLog.info(TAG, (new Gson()).toJson(allfields));
            // PUT on the issue key with no callback; the response is only logged.
            putJson("https://bugs.example:8081/rest/api/2/issue/" + record.key, (new Gson()).toJson(allfields), null);
            KLog.info(TAG, "UpdateLeakBugInfo finish");
        } catch (Exception e) {
            KLog.info(TAG, e.toString());
        }
    }


    /**
     * 解析leak bug
     */
    @Nullable
    private BugRecord parseExistingBug(String responseBody) {
        try {
            JSONObject root = new JSONObject(responseBody);
            // Only the first issue is used. Each missing part returns null, which the caller
            // treats as "no existing bug".
            if (!root.has("issues")){
                return null;
            }
            JSONArray issueArray = root.getJSONArray("issues");
            if (issueArray == null || issueArray.length() == 0){
                return null;
            }
            JSONObject issue = issueArray.optJSONObject(0);
            if (!issue.has("key") || !issue.has("id") || !issue.has("fields")){
                return null;
            }
            JSONObject fields = issue.optJSONObject("fields");
            if (!fields.has("priority") || !fields.has("customfield_11602")){
                return null;
            }
            JSONObject priority = fields.optJSONObject("priority");
            if (priority == null){
                return null;
            }
            // Size is taken from the current retainedBytes, which the callback restored from the
            // request snapshot, not from the server.
            BugRecord record = new BugRecord(issue.optString("id"), issue.optString("key"), priority.optString("id"),
                    fields.optInt("customfield_11602"), String.valueOf(retainedBytes));
            return record;
        }catch (JSONException e) {
            return null;
        }
    }


    /**
     * One existing issue's id, key, priority (1 to 4), report count and the current leak's
     * retained bytes, used to compute the updated priority.
     */
    class BugRecord {
        public String id;
        public String key;
        public int priority; // 优先级，1(最高)-4(最低)
        public int count; // 报告次数
        public long size;

        BugRecord(String id, String key, String priorityId, int originReportCount, String sizeStr) {
            this.id = id;
            this.key = key;
            this.priority = parsePriority(priorityId);
            // A server count of 0 starts at 1, so the first update sends 2.
            this.count = originReportCount == 0 ? 1 : originReportCount;
            this.size = parseSize(sizeStr);
        }

        public void increaseCount() {
            count++;
            recalculatePriority();
        }

        private long parseSize(String sizeStr) {
            if (TextUtils.isEmpty(sizeStr)){
                return 0;
            }
            long size = 0;
            try {
                // An unparsable size becomes 0, which leaves only the count to drive the priority.
                size = Long.valueOf(sizeStr.trim());
            } catch (Throwable e) {
                KLog.info(TAG, "parseLong error =" + e.toString());
            }
            return size;
        }

        private int parsePriority(String priorityStr) {
            if (priorityStr == null || priorityStr.length() == 0){
                // An empty or unparsable priority id defaults to 4, the lowest.
                return 4;
            }
            int priority = 4;
            try {
                priority = Integer.valueOf(priorityStr);
            } catch (Throwable e) {

            }
            return priority;
        }

        /**
         * 根据总报告次数来重新计算优先级
         */
        private void recalculatePriority() {
            // Integer KiB times report count. For example, 2048 KiB reported 16 times gives 32768,
            // which is over 30000, so priority becomes 1.
            long totalSize = size / 1024 * count; // 计算总体规模
            int calculatedPriority;
            if (count > 100 || totalSize > 30000) { // 报告次数超过100或总体规模超过30000，改为P1
                calculatedPriority = 1;
            } else if (count > 20 || totalSize > 10000){
                calculatedPriority = 2;
            } else if (count > 10){
                calculatedPriority = 3;
            } else {
                calculatedPriority = 4;
            }

            // The priority only moves toward 1; a less urgent calculated value never replaces the
            // existing one.
            if (priority > calculatedPriority){
                priority = calculatedPriority;
            }
        }
    }
}
