/*
 * Schedules a persisted periodic job that starts the watch service whenever the job runs and finds
 * the service stopped. onStartCommand builds and schedules the job. onStartJob stores the
 * parameters in activeJob and posts them to a main-thread handler, which checks the service,
 * clears activeJob and reports the job finished. onStopJob and onDestroy clear activeJob and drop
 * pending messages, and the handler ignores parameters that no longer match activeJob, so a
 * stopped job is not processed.
 */
package com.solretro.keepalivelib.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solretro.keepalivelib.utils.KeepLog;
import com.solretro.keepalivelib.utils.ServiceUtils;

public class JobAwakenService extends JobService {
    private JobScheduler mJobScheduler;
    private ComponentName mComponentName;
    /**
     * Parameters of the job now in progress, or null when there is none.
     */
    private JobParameters activeJob;

    private Handler mJobHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final JobParameters jobParameters = (JobParameters) msg.obj;
            // A stale message from a job that was stopped or replaced is dropped without calling
            // jobFinished.
            if (activeJob != jobParameters) {
                return;
            }
            try {
                boolean serviceRunning = ServiceUtils.isServiceRunning(JobAwakenService.this, "com.solretro.modulewatch.service.AILinkWatchServer");
                if (!serviceRunning) {
                    Intent intent = new Intent(JobAwakenService.this, Class.forName("com.solretro.modulewatch.service.AILinkWatchServer"));
                    startService(intent);
                }
            } catch (ClassNotFoundException | IllegalStateException | SecurityException e) {
                KeepLog.e("唤醒服务失败:" + e);
            } finally {
                activeJob = null;
                jobFinished(jobParameters, false);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeepLog.i( "JobAwakenService->onStartCommand");
        scheduleJob(getJobInfo());
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        activeJob = params;
        // Passing params as obj lets removeCallbacksAndMessages(params) find this message.
        mJobHandler.sendMessage(Message.obtain(mJobHandler, 1, params));
        // true keeps the job open until the handler calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (activeJob == params) {
            activeJob = null;
            mJobHandler.removeCallbacksAndMessages(params);
        }
        return false;
    }

    private void scheduleJob(JobInfo t) {
        mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Every start command schedules the same job id again, which replaces the earlier
        // schedule.
        mJobScheduler.schedule(t);
        KeepLog.i( "调度job");
    }

    private JobInfo getJobInfo() {
        if (mComponentName == null) {
            mComponentName = new ComponentName(this.getApplicationContext(), JobAwakenService.class);
        }
        JobInfo.Builder builder = new JobInfo.Builder(2, mComponentName);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The job runs only when every constraint holds at once: charging, device idle, and any
        // network.
        builder.setRequiresCharging(true);
        builder.setRequiresDeviceIdle(true);
        builder.setPersisted(true);
        // 15*60*1000+10 = 900010 ms, which is just over the platform's 15-minute minimum period.
        builder.setPeriodic(15 * 60 * 1000 + 10);
        return builder.build();
    }


    @Override
    public void onDestroy() {
        activeJob = null;
        mJobHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
