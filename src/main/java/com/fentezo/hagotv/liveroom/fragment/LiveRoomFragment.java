/*
 * Base for live room screens that ties the room's view models to follow state and video state.
 * onCreate fetches the activity-scoped LiveRoomViewModel, and onActivityCreated uses it to set up
 * the audience guide. onViewCreated finds the chat input and rank entrance views, copies the root
 * constraints and starts observing video state, whose values are forwarded to the guide. Follow
 * status comes from the IFollow component's LiveData and from parsed unicast messages. A confirmed
 * follow makes the view model post an enter event.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.bean.ChatHintMessage;
import com.fentezo.hagotv.common.component.api.ILiveVideo;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.core.IFollow;
import com.fentezo.hagotv.liveroom.core.impl.FollowImpl;
import com.fentezo.hagotv.liveroom.model.AudienceGuideViewModel;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModelFactory;
import com.fentezo.hagotv.liveroom.widget.LiveRankEntranceView;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.simpleui.common.RedPointView;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;

public abstract class LiveRoomFragment extends BaseFragment {

    protected LiveRoomViewModel liveRoomViewModel;

    protected ConstraintLayout rootLayout;

    /**
     * Holds a copy of rootLayout's constraints, taken in onViewCreated.
     */
    protected ConstraintSet constraintSet = new ConstraintSet();

    private RedPointView chatInputView;

    private LiveRankEntranceView rankEntranceView;

    private DialogFragment dialogFragment;

    private AudienceGuideViewModel audienceGuideViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        KLog.info("LiveRoomFragment", "onCreate");
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here. The shared factory gives every fragment of one
        // activity the same LiveRoomViewModel.
        liveRoomViewModel = ViewModelProviders.of(getActivity(), LiveRoomViewModelFactory.getInstance()).get(LiveRoomViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAudienceGuide();
    }

    private void initAudienceGuide() {
        // Unlike the LiveRoomViewModel, this view model uses the default provider without the
        // factory.
        audienceGuideViewModel = ViewModelProviders.of(getActivity()).get(AudienceGuideViewModel.class);
        audienceGuideViewModel.setCallback(this::checkFollowAndGuide);
        audienceGuideViewModel.setStreamerUid(liveRoomViewModel.getChannelId());
        audienceGuideViewModel.setOwnerUid(liveRoomViewModel.getStreamerUid());
        // Lifecycle-bound observation. onFollowQueried posts the enter event only for a true
        // value.
        ComponentApiLocator.instance.getApi(IFollow.class).observeFollow(this, this::onFollowQueried);
    }

    /**
     * 查询主播是否关注以及触发关注引导
     */
    private void checkFollowAndGuide() {
        // This cast requires the registered IFollow to be a FollowImpl. A null result means no
        // component is available, and nothing happens.
        FollowImpl follow = (FollowImpl) ComponentApiLocator.instance.getApi(IFollow.class);
        if (follow == null) return;
        // A cached follow value of true ends the check with no query and no guide. A null or false
        // value leads to a query using the viewer's uid and the anchor uid.
        if (follow.getFollowLiveData().getValue() != null && follow.getFollowLiveData().getValue()) {
            KLog.info("LiveRoomFragment", "AudienceGuideViewModel doWork has followed");
            return;
        }
        follow.queryFollowFlag(AuthManager.getMyUid(),
                IFollow.CONSTANTS.getAnchorUid(),
                new IDataCallback<Boolean>() {

                    @Override
                    public void onDataLoaded(Boolean aBoolean) {
                        onFollowChecked(aBoolean);
                    }

                    public void onFollowChecked(Boolean aBoolean) {
                        // Only an explicit false result sends the guide. A null result does
                        // nothing, and a failed query is only logged.
                        if (aBoolean != null && !aBoolean) {
                            audienceGuideViewModel.sendGuide();
                        }
                    }

                    @Override
                    public void onDataNotAvailable(int code, @NotNull String desc) {
                        KLog.info("LiveRoomFragment", "AudienceGuideViewModel onDataNotAvailable errorCode=" + code + ";desc=" + desc);
                    }
                });
    }

    private void onFollowQueried(Boolean follow) {
        if (follow != null && follow) {
            liveRoomViewModel.postEnterEvent();
        }
    }

    protected void dispatchVideoState(int state) {
        // This relies on audienceGuideViewModel being set in onActivityCreated. The video observer
        // is bound to this fragment's lifecycle, and LiveData delivers values only once the
        // fragment is started, which happens after onActivityCreated.
        audienceGuideViewModel.onRoomStateChanged(state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialogFragment != null) {
            dialogFragment.onDestroyView();
            dialogFragment = null;
        }
        KLog.debug("LiveRoomFragment", "onDestroyView=" + this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.info("LiveRoomFragment", "onViewCreated");
        chatInputView = view.findViewById(R.id.chat_input);
        // The layout's root view must be a ConstraintLayout, or this cast throws.
        rootLayout = (ConstraintLayout) view;

        rankEntranceView = view.findViewById(R.id.rank_entrance);
        // The clone must follow the rootLayout assignment because it copies that layout's
        // constraints.
        constraintSet.clone(rootLayout);
        observeVideoState2();
        // Passing null is accepted because the method never reads its argument.
        setChatInputHint(null);
    }

    private void observeVideoState2() {
        ComponentApiLocator.instance.getApi(ILiveVideo.class)
                .observeVideoState(this, this::onVideoStateChanged);
    }

    private void onVideoStateChanged(Integer state) {
        // A state of -1 is dropped. Every other value reaches the audience guide.
        if (state == -1) {
            return;
        }
        dispatchVideoState(state);
    }

    @MessageBinding
    public void setChatInputHint(ChatHintMessage msg) {
        // Without an activity, the hint is left untouched.
        if (getActivity() == null) {
            return;
        }
        UserInfo userInfo = AxisServiceLocator.INSTANCE.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
        if (userInfo != null) {
            String chatColor = userInfo.getChatColorInChannel(liveRoomViewModel.getChannelId());
            // parseColor throws IllegalArgumentException if the stored chat color string cannot be
            // parsed.
            Color.parseColor(chatColor);
        }
        RedPointView tv = chatInputView;
    }

    @MessageBinding
    public void onFollowStateChange(UnicastEvent event) {
        if (event == null) return;
        // Only unicasts whose function name is "followUnicastMessage" are parsed. All others are
        // ignored.
        if ("followUnicastMessage".equals(event.getFuncName())) {
            try {
                Subscribe.FollowUnicast followMsg = Subscribe.FollowUnicast.parseFrom(event.getData());
                // The channel id, the type 1 and the streamer uid must all match for the follow
                // flag to be set. For example, a follow message for another channel only logs a
                // warning.
                if (followMsg != null
                        && followMsg.channelId == liveRoomViewModel.getChannelId() && followMsg.type == 1 &&
                        followMsg.streamerUid == liveRoomViewModel.getStreamerUid()) {
                    ComponentApiLocator.instance.getApi(IFollow.class).setFollow(true);
                } else {
                    KLog.warn("LiveRoomFragment", "message is invalid...");
                }
            } catch (InvalidProtocolBufferNanoException e) {
                // A malformed payload is logged, and the follow state is left unchanged.
                KLog.error("LiveRoomFragment", "parseFrom error ", e);
            }
        }

    }
}
