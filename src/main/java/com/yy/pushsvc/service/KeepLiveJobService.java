/*
 * Runs each time the job scheduler fires this job. On a new background thread it initialises
 * PushReporter with the application context and then sends a single success event named
 * "ExecuteJobScheduler". Exceptions are only logged.
 */
package com.yy.pushsvc.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.yy.pushsvc.report.PushReporter;
import com.yy.pushsvc.util.PushLog;

/**
 * 提高push服务进程的存活率
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KeepLiveJobService extends JobService {
    private static final String TAG = "KeepLiveJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PushLog.inst().log("KeepLiveJobService.onStartJob upload to Hiido");

                    // 直接调用上报模块
                    PushReporter.getInstance().init(getApplicationContext());
                    PushReporter.getInstance().newReportSucEvtToHiido("ExecuteJobScheduler");
                } catch (Exception e) {
                    PushLog.inst().log("KeepLiveJobService.onStartJob exception:" + e);
                }
            }
        }).start();

        // False tells the scheduler the job is already finished, even though the reporting thread
        // may still be running; the false from onStopJob asks for no reschedule.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
