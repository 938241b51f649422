/*
 * Wraps the list of discovery sections and an isPopup flag behind getters and setters. The list
 * uses the raw DiscoverInfo type, so the element type of each section's listData is not fixed
 * here.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

@DontProguardClass
public class DiscoverInfoWrapper {
    private List<DiscoverInfo> indexViewList;
    private boolean isPopup;

    public List<DiscoverInfo> getIndexViewList() {
        return indexViewList;
    }

    public void setIndexViewList(List<DiscoverInfo> indexViewList) {
        this.indexViewList = indexViewList;
    }

    public boolean isPopup() {
        return isPopup;
    }

    public void setPopup(boolean isPopup) {
        this.isPopup = isPopup;
    }

    @Override
    public String toString() {
        return "DiscoverInfoWrapper{" +
                "indexViewList=" + indexViewList +
                "isPopup=" + isPopup +
                '}';
    }
}
