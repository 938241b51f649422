/*
 * Shows the live room's day contribution ranking on top of BaseDayRankFragment. It shares the
 * activity-scoped LiveRoomViewModel and asks that view model's rank model to load the day rank.
 * The rank list and the viewer's own item are read back from the latest LiveContributionRank.
 * State changes are observed from onViewReady and passed to updatePageState.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentezo.hagotv.common.fragment.BaseDayRankFragment;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModelFactory;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;

public class LiveRoomDayRankFragment extends BaseDayRankFragment {
    private LiveRoomViewModel viewModel;

    @Override
    protected Object getCurrentData() {
        return hideMyRank();
    }

    public static LiveRoomDayRankFragment showMyRank() {
        LiveRoomDayRankFragment rankFragment = new LiveRoomDayRankFragment();
        return rankFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Scoped to the activity through the shared factory, so this is the same instance
            // LiveRoomFragment obtains. Without an activity, viewModel stays null. The
            // null-guarded methods then return early or 0, while the others throw.
            viewModel = ViewModelProviders.of(getActivity(), LiveRoomViewModelFactory.getInstance()).get(LiveRoomViewModel.class);
        }
    }

    @Override
    protected boolean canShowMyRank() {
        // The viewer's own rank is offered only when the viewer is not the streamer.
        return viewModel.getStreamerUid() != AuthManager.getMyUid();
    }

    @Override
    protected void onViewReady(View view) {
        // Observation is bound to this fragment's lifecycle. Results of loadData arrive here as
        // page states, not as a return value.
        viewModel.getRank().observeLiveDayRank(this, this::onRankStateChanged);
    }

    private void onRankStateChanged(PageState state) {
        updatePageState(state);
    }

    @Override
    protected void loadData() {
        if (viewModel != null) {
            KLog.info(logTag, "refresh request");
            // Passes loadedCount together with the streamer uid and channel id. The response
            // reaches the page through the observer set in onViewReady.
            viewModel.getRank().getLiveContributionDayRank(viewModel.getStreamerUid(), viewModel.getChannelId(), loadedCount, 30, 1);
        }
    }

    @Override
    protected long getUid() {
        // With no view model, 0 is returned and the event is logged.
        if (viewModel == null) {
            KLog.info(logTag, "mViewModel is null");
            return 0;
        }
        return viewModel.getChannelId();
    }

    @Override
    protected long getSid2() {
        return viewModel == null ? 0 : viewModel.getStreamerUid();
    }

    @Override
    protected IgameRevenue.RankItem[] getRankList() {
        return viewModel.getRank().getLiveDayRankList().rankList;
    }

    @Override
    protected IgameRevenue.RankItem getMyRankItem() {
        return viewModel.getRank().getLiveDayRankList().myRankItem;
    }

    protected IgameRevenue.LiveContributionRank hideMyRank() {
        return viewModel.getRank().getLiveDayRankList();
    }
}
