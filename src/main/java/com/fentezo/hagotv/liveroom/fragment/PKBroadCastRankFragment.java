/*
 * Shows one side of a PK rank on the broadcaster's screen, reading the PK bar from the activity's
 * LiveBroadcastViewModel. onCreate subscribes to that side's rank state, loadData queries it by
 * anchor, and getRankList reads the cached list. Without an activity or PK bar, loading does
 * nothing and the list is null.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentezo.hagotv.common.bean.PKRankInfo;
import com.fentezo.hagotv.common.component.api.IPKBar;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel;

import java.util.List;

public class PKBroadCastRankFragment extends BasePKRankFragment {
    
    private LiveBroadcastViewModel liveBroadcastViewModel;
    private IPKBar pkBar;
    
    public static PKBroadCastRankFragment newInstance(long id, long type, long streamId,
            long sid, boolean isLeft) {
        PKBroadCastRankFragment pkRankFragment = new PKBroadCastRankFragment();
        pkRankFragment.setArgs(id, type, streamId, sid, isLeft);
        return pkRankFragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The view model is scoped to the activity, so this fragment shares the broadcaster's
            // living controller and its PK bar.
            liveBroadcastViewModel = ViewModelProviders.of(getActivity()).get(LiveBroadcastViewModel.class);
            if (liveBroadcastViewModel != null) {
                pkBar = liveBroadcastViewModel.getLivingController().getPK();
            }
        }
        if (pkBar != null) {
            // isLeft, set through setArgs, selects which side's rank this fragment observes and
            // queries.
            pkBar.observePKRank(this, isLeft, new Observer<PageState>() {
                @Override
                public void onChanged(@Nullable PageState pageState) {
                    updateState(pageState);
                }
            });
        }
    }
    
    @Override
    protected void loadData() {
        if (pkBar != null) {
            pkBar.queryRankList(anchorId, anchorSid, isLeft);
        }
    }
    
    @Override
    protected List<PKRankInfo> getRankList() {
        // Null when no PK bar was found, otherwise the cached list for this side.
        return pkBar == null ? null : pkBar.getRankList(isLeft);
    }
}
