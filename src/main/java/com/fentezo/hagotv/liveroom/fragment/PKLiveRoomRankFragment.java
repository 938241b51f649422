/*
 * Shows one side of a PK rank in the audience live room, using the PK bar API registered with
 * ComponentApiLocator. onCreate subscribes to that side's rank state, loadData queries it by
 * anchor, and getRankList reads the cached list.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentezo.hagotv.common.bean.PKRankInfo;
import com.fentezo.hagotv.common.component.api.IPKBar;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.widget.PageState;

import java.util.List;

public class PKLiveRoomRankFragment extends BasePKRankFragment {
    
    private IPKBar pkBar;
    
    public static PKLiveRoomRankFragment newInstance(long id, long type, long streamId,
            long sid, boolean isLeft) {
        PKLiveRoomRankFragment pkRankFragment = new PKLiveRoomRankFragment();
        pkRankFragment.setArgs(id, type, streamId, sid, isLeft);
        return pkRankFragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API may be unregistered; then no observer is added, loadData does nothing and
        // getRankList returns null.
        pkBar = ComponentApiLocator.instance.getApi(IPKBar.class);
        if (pkBar != null) {
            pkBar.observePKRank(this, isLeft, this::onRankChanged);
        }
    }
    
    private void onRankChanged(PageState pageState) {
        updateState(pageState);
    }
    
    @Override
    protected void loadData() {
        if (pkBar != null) {
            pkBar.queryRankList(anchorId, anchorSid, isLeft);
        }
    }
    
    @Override
    protected List<PKRankInfo> getRankList() {
        return pkBar == null ? null : pkBar.getRankList(isLeft);
    }
}
