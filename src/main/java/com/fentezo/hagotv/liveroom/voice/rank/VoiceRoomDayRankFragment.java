/*
 * Day contribution rank page for the current voice room, built on BaseDayRankFragment. loadData
 * sends a request to the voice room's rank module, and the module's page-state changes are
 * forwarded to updatePageState. The list, the viewer's own entry and getCurrentData are then all
 * read from the module's day-rank object.
 */
package com.fentezo.hagotv.liveroom.voice.rank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentezo.hagotv.common.fragment.BaseDayRankFragment;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import tv.athena.klog.api.KLog;

public class VoiceRoomDayRankFragment extends BaseDayRankFragment {
    @Override
    protected Object getCurrentData() {
        return hideMyRank();
    }

    public VoiceRoomDayRankFragment() {

    }

    /**
     * Builds an instance through the no-argument constructor and sets nothing else.
     */
    public static VoiceRoomDayRankFragment showMyRank() {
        return new VoiceRoomDayRankFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onViewReady(View view) {
        // VoiceRoomManager.instance is used here without a null check, so it must already exist
        // when the view becomes ready.
        VoiceRoomManager.instance.getRank().observeLiveDayRank(this,(state -> onPageStateChanged(state)));
    }

    private void onPageStateChanged(PageState state) {
        updatePageState(state);
    }


    @Override
    protected void loadData() {
        if (VoiceRoomManager.instance == null) {
            return;
        }else {
            KLog.info(logTag, "refresh request");
            // Passes the current top sid and the base class's loadedCount. The result is not
            // returned here; it comes back through the observed page state and the module's cached
            // day list.
            VoiceRoomManager.instance.getRank().getVoiceContributionDayRank(2, VoiceRoomManager.instance.getCurrentTopSid(),loadedCount, 30);

        }
    }

    @Override
    protected long getUid() {
        if (VoiceRoomManager.instance == null) {
            KLog.info(logTag, "VoiceRoomManager is null");
            return 0;
        } else {
            // Returns the current top sid, or 0 with a log line when the manager is absent.
            return VoiceRoomManager.instance.getCurrentTopSid();
        }
    }

    @Override
    protected long getSid2() {
        // Unlike loadData and getUid, this reads VoiceRoomManager.instance without a null check,
        // so the manager must exist.
        return VoiceRoomManager.instance.getCurrentStreamerId();
    }

    /**
     * getRankList and getMyRankItem read fields rankList and myRankItem of the same object that getCurrentData
     * returns.
     */
    @Override
    protected IgameRevenue.RankItem[] getRankList() {
        return VoiceRoomManager.instance.getRank().getVoiceDayRankList().rankList;
    }

    @Override
    protected IgameRevenue.RankItem getMyRankItem() {
        return VoiceRoomManager.instance.getRank().getVoiceDayRankList().myRankItem;
    }

    protected IgameRevenue.VoiceContributionRank hideMyRank() {
        return VoiceRoomManager.instance.getRank().getVoiceDayRankList();
    }

    @Override
    protected boolean canShowMyRank() {
        return true;
    }

    @Override
    protected int getUserCardType() {
        return 1;
    }
}
