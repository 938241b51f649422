/*
 * Merges uploads of the same local file into one task and fans its progress and result out to
 * every waiting observer. uploadFile rejects missing files and directories, then, under a
 * class-wide lock, either creates an UploadTask, records it in the map and queues it, or adds the
 * observer to the task already recorded for that path. When a task runs, it builds a remote name
 * and hands the file to the destination held by UploadServiceImpl. The destination's success and
 * failure callbacks drop the map entry and notify all observers. Cancelling forwards the local
 * path to the destination and drops the entry.
 */
package com.yy.cim.services.upload;

import com.yy.cim.CIM;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.LogId;
import com.yy.cim.shared.log.Log;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class OssUploadServiceStrategyImpl implements UploadServiceStrategy {

    /**
     * Static, so every instance queues its tasks onto the same DispatchQueue.
     */
    private static DispatchQueue uploadQueue = new DispatchQueue(new DispatchQueue.WorkerHandler("HMRUpload"));

    /**
     * Keyed by local file path; every access is guarded by the class lock, not by the instance.
     */
    private Map<String, UploadTask> mUploadTasks = new HashMap<String, UploadTask>();

    public void removeUploadTasks(String uploadKey) {
        // Same class lock as uploadFile, so a removal cannot interleave with its get-then-put.
        synchronized (OssUploadServiceStrategyImpl.class) {
            mUploadTasks.remove(uploadKey);
        }
    }

    public void uploadFile(final String filePath,final UploadServiceStrategyCompletion progressObserver) {
        File file = new File(filePath);
        CIM.Error error;
        // Missing file: the observer gets error 2004 on the caller's thread and no task is
        // created.
        if(!file.exists()) {
            Log.e("UploadServiceStrategy", "file do not exist,filePath:" + filePath);
            error = new CIM.Error(2004, "file do not exist");
            progressObserver.onFailed(error);
            return;
        }
        // Directory: error 1003, again without a task.
        if(file.isDirectory())
        {
            Log.e("UploadServiceStrategy", "file is directory,filePath:" + filePath);
            error = new CIM.Error(1003, "file is directory");
            progressObserver.onFailed(error);
            return;
        }
        synchronized (OssUploadServiceStrategyImpl.class) {
            // Uploads of the same path share one task; later callers only observe it.
            final UploadTask task = mUploadTasks.get(filePath);
            if (task == null) {
                UploadTask newTask = new UploadTask(filePath, progressObserver, this);
                Log.i("uploadFile", "start upload file,path:" + filePath);
                mUploadTasks.put(filePath, newTask);

                // The entry is stored before queueing, inside the lock, so a second call for the
                // same path made at once finds it and joins.
                uploadQueue.async(newTask);
            } else {
                Log.i("uploadFile", "exsist upload task for path:" + filePath);
                // A joining observer sees only the events that arrive after this point, not the
                // earlier progress.
                task.addUploadProgressObserver(progressObserver);
            }
        }
    }

    public void uploadFileCancel(final String filePath) {
        final UploadTask task;
        // Only the lookup holds the lock; the destination cancel runs outside it.
        synchronized (OssUploadServiceStrategyImpl.class) {
            task = mUploadTasks.get(filePath);
        }
        if (task != null)
        {
            // The local path is passed on; the OSS destination compares it with the last local
            // path it uploaded.
            task.cancel(filePath);
            // Removing here is harmless if a failure callback also removes the key later, since
            // removing an absent key does nothing.
            removeUploadTasks(filePath);
        }
    }

    private class UploadTask implements Runnable {
        private String mfilePath = null;
        /**
         * A set, so adding the same observer twice still delivers each event once; guarded by the
         * task's own monitor.
         */
        private Set<UploadServiceStrategyCompletion> mProgressObserver = new HashSet<UploadServiceStrategyCompletion>();
        private OssUploadServiceStrategyImpl mUploadServiceStrategyImpl;

        public UploadTask(final String filePath,final UploadServiceStrategyCompletion progressObserver,OssUploadServiceStrategyImpl uploadServiceStrategyImpl) {
            mfilePath = filePath;
            addUploadProgressObserver(progressObserver);
            mUploadServiceStrategyImpl = uploadServiceStrategyImpl;
        }

        /**
         * Locks the task, the same monitor the callback loops hold, so an observer added during a
         * dispatch waits for the loop to end instead of changing the set mid-iteration.
         */
        public synchronized void addUploadProgressObserver(final UploadServiceStrategyCompletion observer) {
            mProgressObserver.add(observer);
        }

        public void cancel(String fileName) {
            UploadServiceImpl.getUploadServiceImpl().getServiceDst().doUploadCancel(fileName);
        }

        @Override
        public void run() {

            String filePath = mfilePath;
            // Extension is the text after the last dot, e.g. "/sdcard/a.jpg" gives "jpg"; with no
            // dot, or a dot only at index 0, it stays empty and the remote name ends in ".".
            int index = filePath.lastIndexOf(".");
            String postfix = "";
            if(index > 0)
            {
                postfix = filePath.substring(index + 1);
            }

            // Remote key: <user id>/<generated id>.<extension>
            String remoteFileName = String.valueOf(LogId.generate());
            // For example, user id 42 and generated id 123 give "42/123.jpg".
            remoteFileName = String.valueOf(CIM.me().getId())+"/" + remoteFileName+"."+postfix;

            // The destination is read when the task runs, so a registerUploadServiceImpl call made
            // before then is used.
            UploadServiceImpl.getUploadServiceImpl().getServiceDst().doUploadToDst(mfilePath,remoteFileName,new UploadServiceDst.UploadServiceDstCompletion() {
                @Override
                public synchronized void onProgress(float progress)
                {
                    // The method's own lock is on the anonymous callback; this inner lock on the
                    // task is the one that excludes addUploadProgressObserver.
                    synchronized (UploadTask.this) {
                        for (Iterator iter = mProgressObserver.iterator(); iter.hasNext(); )
                        {
                            final UploadServiceStrategyCompletion observer = (UploadServiceStrategyCompletion) iter.next();
                            observer.onProgress(progress);
                        }
                    }
                }

                @Override
                public synchronized void onSuccess(String downloadUrl) {
                    // Removed before any observer is told, so the next uploadFile for this path
                    // starts a fresh upload instead of joining a finished one.
                    mUploadServiceStrategyImpl.removeUploadTasks(mfilePath);

                    synchronized (UploadTask.this) {
                        for (Iterator iter = mProgressObserver.iterator(); iter.hasNext(); )
                        {
                            final UploadServiceStrategyCompletion observer = (UploadServiceStrategyCompletion) iter.next();
                            observer.onSuccess(downloadUrl);
                        }
                    }
                }

                @Override
                public synchronized void onFailed(CIM.Error error) {
                    // Same order as success: the entry is dropped first, so a retry after failure
                    // starts a new task.
                    mUploadServiceStrategyImpl.removeUploadTasks(mfilePath);

                    synchronized (UploadTask.this) {
                        for (Iterator iter = mProgressObserver.iterator(); iter.hasNext(); )
                        {
                            final UploadServiceStrategyCompletion observer = (UploadServiceStrategyCompletion) iter.next();
                            observer.onFailed(error);
                        }
                    }
                }
            });
        }
    }

}
