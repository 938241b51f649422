/*
 * Shows the host's own view of the weekly contribution ranking in a live room, filling the hooks
 * of BaseWeekRankFragment from the activity-scoped LiveBroadcastViewModel. Once the view is ready
 * it observes the live-rank week states and passes them to updatePageState. loadData requests
 * pages of 30 from offset loadedCount, and the getters read the cached week ranking. The flow
 * matches the day fragment except for the week endpoints, the trailing 0 in the request and the
 * fixed log tag, and the own-rank row is likewise turned off.
 */
package com.fentezo.hagotv.startbroadcast.component.show;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentezo.hagotv.common.fragment.BaseWeekRankFragment;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;

public class ShowWeekRankFragment extends BaseWeekRankFragment {

    /**
     * Unlike the day fragment, this field is protected, so subclasses can reach the shared view
     * model.
     */
    protected LiveBroadcastViewModel viewModel;

    @Override
    protected Object getCurrentData() {
        // Returns the whole cached week ranking object as the base class's current data.
        return hideMyRank();
    }

    /**
     * Returns a plain new instance; it sets nothing about showing the own rank.
     */
    public static ShowWeekRankFragment showMyRank() {
        return new ShowWeekRankFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            viewModel = ViewModelProviders.of(getActivity()).get(LiveBroadcastViewModel.class);
        }
    }

    @Override
    protected void onViewReady(View root) {
        // This relies on onCreate having obtained the view model, which needs an attached
        // activity.
        viewModel.getLivingController().getLiveRank().observeLiveWeekRank(this, rankState -> handleRankState(rankState));
    }

    private void handleRankState(@Nullable PageState rankState) {
        updatePageState(rankState);
    }

    /**
     * 向服务器请求新排行榜数据
     */
    @Override
    protected void loadData() {
        if (viewModel != null) {
            KLog.info("BaseWeekRankFragment", "refresh request");
            // The request sends the viewer's uid, the channel sid, the offset loadedCount, a page
            // size of 30 and a trailing 0, where the day fragment sends 1.
            viewModel.getLivingController().getLiveRank().getLiveContributionWeekRank(AuthManager.getCurrentUid(), getUid(), loadedCount, 30, 0);
        }
    }

    @Override
    protected long getUid() {
        // Without a view model this returns 0, and loadData is skipped for the same reason.
        if (viewModel == null) {
            KLog.info("BaseWeekRankFragment", "mViewModel is null");
            return 0;
        }
        return viewModel.getPrepareController().getSid();
    }

    @Override
    protected long getSid3() {
        //用户的uid
        return AuthManager.getCurrentUid();
    }

    @Override
    protected IgameRevenue.RankItem[] getRankList() {
        // Reads the week ranking cached from the last response; no request is made here.
        return viewModel.getLivingController().getLiveRank().getLiveWeekRankList().rankList;
    }

    @Override
    protected IgameRevenue.RankItem getMyRankItem() {
        return viewModel.getLivingController().getLiveRank().getLiveWeekRankList().myRankItem;
    }


    protected IgameRevenue.LiveContributionRank hideMyRank() {
        return viewModel.getLivingController().getLiveRank().getLiveWeekRankList();
    }


    //主播界面直播间不展示自己的排行
    @Override
    protected boolean canShowMyRank() {
        return false;
    }

    @Override
    protected int getUserCardType() {
        // The same fixed user card type, 2, that the day fragment passes.
        return 2;
    }
}
