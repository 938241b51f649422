/*
 * A fixed snapshot of a download: the target file, a progress value and a done flag. All three
 * fields are final and set only by the constructor, and toString formats them for logs.
 */
package com.fentezo.hagotv.startbroadcast.bean;

import java.io.File;

public class DownloadFileInfo {

    public final File file;
    public final int progress;
    public final boolean isDone;

    public DownloadFileInfo(File file, int progress, boolean isDone) {
        this.file = file;
        this.progress = progress;
        this.isDone = isDone;
    }

    @Override
    public String toString() {
        return "FileInfo { mFile = " + file +
                ", mProgress = " + progress +
                ", mIsDone = " + isDone +
                "}";
    }
}
