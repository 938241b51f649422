/*
 * Resends cached failed log records in the background. For each start intent it moves the failure
 * file to a copy while holding the shared lock. It then reads the copy line by line and resends
 * each line that parses as JSON with a "time" under 24 hours old. Finally it deletes the copy.
 * Sending goes through the app-wide IYunLog's reportCommonLog.
 */
package com.fentezo.hagotv.framework.log.aliyun.weaknetlog;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.log.IYunLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

import tv.athena.klog.api.KLog;

public class LogUploadService extends IntentService {
    private static String logTag = "FileUploadService";
    /**
     * 24 × 60 × 60 × 1000 ms; a record at least this old, or with an unreadable time, is skipped
     * instead of resent.
     */
    private static long maxAgeMillis = 86400000;//默认清除超过24个小时的日志
    private IYunLog yunLog = null;
    SimpleDateFormat timeFormat;
    public LogUploadService() {
        super("FileUploadService");
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        yunLog = AppLog.getYunLog();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        uploadFailLogs();
    }


    private void uploadFailLogs() {
        FileReader fr = null;
        BufferedReader bfread = null;
        try {
            // Holding the writer's lock during the move means each append either finishes before
            // the move or goes into a new failure file after it.
            synchronized (LogCache.lock) {
                prepareFile();
            }
            File file = new File(LogCache.failLogCopyPath);
            // If a copy is left over from an earlier run, prepareFile leaves it in place and it is
            // read before the current failure file is moved.
            if(file.exists()) {
                fr = new FileReader(LogCache.failLogCopyPath);
                bfread = new BufferedReader(fr);
                String line;
                // The loop ends at end of file, where readLine returns null, or at the first empty
                // line.
                while (!TextUtils.isEmpty((line = bfread.readLine()))) {
                    uploadLine(line);
                }
                // Reached only when reading finishes without an exception; otherwise the copy
                // stays and is read again on the next start.
                deleteFailLogFile();//删除复制后的日志文件
            }

        } catch (Throwable e) {
            KLog.error(logTag, "upload file error");
        } finally {
            try {
                if (null != fr) {
                    fr.close();
                }
                if (bfread != null) {
                    bfread.close();
                }
            } catch (Throwable e) {
                KLog.error(logTag, "close bfread error");
            }
        }
    }

    //将源文件复制一份
    private boolean prepareFile() {
        File sourceFile = new File(LogCache.failLogPath);
        File copyFile = new File(LogCache.failLogCopyPath);
        if(copyFile.exists()) {//存在复制文件则退出
            return true;
        }

        if (!copyFile.exists() && sourceFile.exists()) {
            sourceFile.renameTo(copyFile);
            //将源文件删掉
            sourceFile.delete();
            return true;
        }
        return false;
    }

    private void deleteFailLogFile() {
        try {
            File copyFile = new File(LogCache.failLogCopyPath);
            if(copyFile.exists()) {
                copyFile.delete();
            }
        } catch (Throwable e) {
            KLog.error(logTag, "delete File error");
        }
    }

    private void uploadLine(String line) {
        try {
            if(!TextUtils.isEmpty(line)) {
                // Only lines ending in "}" are parsed, which skips fragments that cannot be a
                // complete JSON object.
                if (line.endsWith("}")) {
                    JSONObject jsonObject = new JSONObject(line);
                    String timeString = jsonObject.optString("time");
                    // A missing or unparseable "time" gives 0, so the age is the full time since
                    // the epoch and the line is skipped; a record logged 2 hours ago gives about
                    // 7,200,000 ms, under the limit, so it is resent.
                    if((System.currentTimeMillis() - parseTimeMillis(timeString)) < maxAgeMillis) {
                        reportLine(line);
                    }
                }

            }
        } catch (Throwable e) {
            KLog.error(logTag, "upload failed");
        }
    }
    private long parseTimeMillis(String timeString) {
        try {
            // Uses the same pattern that YunLogConfig writes into "time", read in the device's
            // default zone.
            return timeFormat.parse(timeString).getTime();

        } catch (Throwable e) {
            KLog.error(logTag, "getTimeMills error");
        }

        return 0;
    }

    private void reportLine(String line) {
        if(yunLog != null) {
            yunLog.reportCommonLog("https://log.sysop.example/normal/index.php",line);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        yunLog = null;
    }
}
