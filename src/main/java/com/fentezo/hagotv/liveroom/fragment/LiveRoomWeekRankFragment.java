/*
 * Shows the live room's weekly contribution rank by feeding BaseWeekRankFragment from the
 * activity-scoped LiveRoomViewModel. loadData asks the rank model for the next page, the observer
 * passes the resulting PageState to updatePageState, and the getters read the rank list and the
 * user's own item from the model's current weekly-rank object.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentezo.hagotv.common.fragment.BaseWeekRankFragment;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModelFactory;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;

public class LiveRoomWeekRankFragment extends BaseWeekRankFragment {
    /**
     * Shared with the activity through LiveRoomViewModelFactory; it stays null if no activity is
     * attached at onCreate.
     */
    protected LiveRoomViewModel viewModel;
    
    @Override
    protected Object getCurrentData() {
        return getWeekRankList();
    }
    
    public static LiveRoomWeekRankFragment newInstance() {
        return new LiveRoomWeekRankFragment();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity(),
                    LiveRoomViewModelFactory.getInstance())
                    .get(LiveRoomViewModel.class);
        }
    }
    
    @Override
    protected boolean canShowMyRank() {
        // The user's own rank is hidden when the logged-in user is the streamer.
        return viewModel.getStreamerUid() != AuthManager.getUid();
    }
    
    @Override
    protected void onViewReady(View view) {
        viewModel.getRank().observeLiveWeekRank(this, this::onRankChanged);
    }
    
    private void onRankChanged(PageState state) {
        updatePageState(state);
    }
    
    @Override
    protected void loadData() {
        if (viewModel != null) {
            KLog.info("BaseWeekRankFragment", "refresh request");
            // Pages are requested 30 at a time, starting from loadedCount, for the current
            // streamer and channel.
            viewModel.getRank().getLiveContributionWeekRank(viewModel.getStreamerUid(), viewModel.getChannelId()
                    , loadedCount, 30
                    , 0);
        }
    }
    
    @Override
    protected long getUid() {
        // getUid reports the channel id, or 0 when there is no view model.
        if (viewModel == null) {
            KLog.info("BaseWeekRankFragment", "mViewModel is null");
            return 0;
        }
        return viewModel.getChannelId();
    }
    
    @Override
    protected long getSid3() {
        // getSid3 reports the streamer uid, or 0 when there is no view model.
        return viewModel == null ? 0 : viewModel.getStreamerUid();
    }
    
    @Override
    protected IgameRevenue.RankItem[] getRankList() {
        return viewModel.getRank().getLiveWeekRankList().rankList;
    }
    
    @Override
    protected IgameRevenue.RankItem getMyRankItem() {
        return viewModel.getRank().getLiveWeekRankList().myRankItem;
    }
    
    protected IgameRevenue.LiveContributionRank getWeekRankList() {
        return viewModel.getRank().getLiveWeekRankList();
    }
}
