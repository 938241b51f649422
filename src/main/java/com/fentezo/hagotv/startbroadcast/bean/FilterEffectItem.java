/*
 * Describes one filter effect: download URL, md5, preview image, download state and progress,
 * selection and cancel flags, and lut settings. ShowEffectAdapter reads these fields to draw each
 * row and serializes the whole object to JSON when a filter is clicked.
 */
package com.fentezo.hagotv.startbroadcast.bean;

import com.fentezo.hagotv.startbroadcast.util.ResourceFileUtils;
import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class FilterEffectItem {
    public int id;
    public String url;
    public String name;
    public String md5;
    public String image;
    public State fileState = State.NONE;
    public String effectPath;

    public int progress;
    public boolean isSelected;
    public LutConfig mLutConfig;
    public boolean isCancel;

    /**
     * Joins the filter directory and the name. For example, the name "warm" gives the directory
     * followed by "warm.zip"; getUnzipPath gives the same path without ".zip".
     */
    public String getZipPath() {
        return ResourceFileUtils.getFilterDir() + name + ".zip";
    }

    public String getUnzipPath() {
        return ResourceFileUtils.getFilterDir() + name;
    }

    /**
     * Once the state is DOWNLAODING, every call is ignored. Only a direct write to fileState
     * leaves that state.
     */
    public void setState(State newState) {
        if (fileState == State.DOWNLAODING) {
            return;
        }
        fileState = newState;
    }

    /**
     * Both DONE and DOWNLODED count as downloaded. NONE, DOWNLAODING and FAIL do not.
     */
    public boolean isDowndloaded() {
        return fileState == State.DONE || fileState == State.DOWNLODED;
    }

    @Override
    public String toString() {
        return "FilterEffectItem{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", md5='" + md5 + '\'' +
                ", image='" + image + '\'' +
                ", fileState=" + fileState +
                ", effectPath='" + effectPath + '\'' +
                ", progress=" + progress +
                ", isSelected=" + isSelected +
                ", lutConfig='" + mLutConfig + '\'' +
                ", isCancel=" + isCancel +
                '}';
    }

    public enum State {
        NONE, DOWNLAODING, DOWNLODED, DONE, FAIL
    }
}
