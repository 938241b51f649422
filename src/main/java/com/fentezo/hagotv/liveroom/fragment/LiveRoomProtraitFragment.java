/*
 * Hosts the portrait live-room screen. It builds the UI components into the layout, observes
 * video, link-mic, PK and chat-input state through ComponentApiLocator, and repositions views by
 * rebuilding ConstraintSets. constraintSet2 is a baseline snapshot of rootLayout, and the
 * inherited constraintSet is re-cloned from it by changeCurrentSet before every change, so
 * adjustments never pile up. Incoming bus messages open the gift bar or a taillight dialog, and a
 * delayed coroutine shows the taillight popup once after the view is created.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.TaillightDialog;
import com.fentezo.hagotv.common.chatviewholder.TaillightUtil;
import com.fentezo.hagotv.common.component.api.IBottomBar;
import com.fentezo.hagotv.common.component.api.ILamp;
import com.fentezo.hagotv.common.component.api.ILiveVideo;
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen;
import com.fentezo.hagotv.common.component.api.IPKBar;
import com.fentezo.hagotv.common.component.api.IPraise;
import com.fentezo.hagotv.common.component.api.ITips;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.framev2.impl.ComponentBuilderKt;
import com.fentezo.hagotv.common.component.ui.AnchorLabelComponent;
import com.fentezo.hagotv.common.component.ui.AuditoriumComponent;
import com.fentezo.hagotv.common.component.ui.BottomBarComponent;
import com.fentezo.hagotv.common.component.ui.ChatAndSeatComponent;
import com.fentezo.hagotv.common.component.ui.ComboComponent;
import com.fentezo.hagotv.common.component.ui.EntranceSVGAComponent;
import com.fentezo.hagotv.common.component.ui.FullBroadcastComponent;
import com.fentezo.hagotv.common.component.ui.GrowSystemComponent;
import com.fentezo.hagotv.common.component.ui.LampComponent;
import com.fentezo.hagotv.common.component.ui.PKBarComponent;
import com.fentezo.hagotv.common.component.ui.PraiseComponent;
import com.fentezo.hagotv.common.component.ui.RankEntranceComponent;
import com.fentezo.hagotv.common.component.ui.SVGAComponent;
import com.fentezo.hagotv.common.component.ui.StreamLineComponent;
import com.fentezo.hagotv.common.component.ui.TipsComponent;
import com.fentezo.hagotv.common.component.ui.TopEnterComponent;
import com.fentezo.hagotv.common.component.ui.UnreadMessageComponent;
import com.fentezo.hagotv.common.widget.AnchorLabelView;
import com.fentezo.hagotv.common.widget.AuditoriumView;
import com.fentezo.hagotv.common.widget.BaseRankEntranceView;
import com.fentezo.hagotv.common.widget.BottomView;
import com.fentezo.hagotv.framework.util.ProtoBeanConverter;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.message.RoomStateMessage;
import com.fentezo.hagotv.liveroom.component.ThanksAudienceComponent;
import com.fentezo.hagotv.liveroom.core.IBottomGift;
import com.fentezo.hagotv.liveroom.core.ILinkMicAudience;
import com.fentezo.hagotv.liveroom.util.ContextHelper;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.startbroadcast.widget.LinkMicAnchorLabel;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;
import com.yy.mobile.framework.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.taskexecutor.CoroutineTask;
import tv.athena.util.taskexecutor.TaskHandle;

/**
 * 竖屏直播间
 */
public class LiveRoomProtraitFragment extends LiveRoomFragment {

    private static final String TAG = "LiveRoomProtraitFragment";

    private View rootView;
    private View chatLayout;


    private ImageView closeImage;
    private LinkMicAnchorLabel linkMicAnchorLabel;

    /**
     * Last soft-keyboard height applied to the layout; 0 means the keyboard-hidden layout is in
     * effect, and the value is used to ignore repeated notifications.
     */
    private int softKeyboardHeight;

    /**
     * Baseline constraints captured from rootLayout in onViewCreated; onLinkMicInfoChanged keeps
     * the link-mic label's visibility in it current.
     */
    private ConstraintSet constraintSet2 = new ConstraintSet();

    /**
     * Handle for the delayed runLiveTask job, cancelled in onDestroyView.
     */
    private TaskHandle taskHandle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout_liveroom_port, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatLayout = view.findViewById(R.id.chat_layout);
        linkMicAnchorLabel = view.findViewById(R.id.link_mic_anchor_label);

        //使用组件设计
        liveRoomViewModel.uiComponentBuilder
                .addComponent(new PKBarComponent(R.id.fl_pk_entry))//pk
                .addComponent(new RankEntranceComponent((BaseRankEntranceView) view.findViewById(R.id.rank_entrance)))//双排行榜
                .addComponent(new AuditoriumComponent((AuditoriumView) view.findViewById(R.id.auditoriumView)))//进房
                .addComponent(new AnchorLabelComponent((AnchorLabelView) view.findViewById(R.id.anchorLabelView)))//主播信息
                .addComponent(new ChatAndSeatComponent(R.id.chat_layout))//聊天区
                .addComponent(new SVGAComponent(R.id.revenue_svga))//大礼物播放 顶部区
                .addComponent(new EntranceSVGAComponent(R.id.entrance_svga))//顶部区进场特效
                .addComponent(new StreamLineComponent(R.id.streamlight, ScreenUtils.getInstance().dip2px(290)))//靠上的跑道❤
                .addComponent(new ComboComponent(R.id.combo))//连送
                .addComponent(new ThanksAudienceComponent(R.id.thanks))//感谢
                .addComponent(new TopEnterComponent(R.id.top_enter_container))//进场
                .addComponent(new PraiseComponent())//点赞
                .addComponent(new LampComponent())//点亮
                .addComponent(new GrowSystemComponent(R.id.close_ship_entrance))//船票
                .addComponent(new UnreadMessageComponent(R.id.unread_message_view))//新消息
                .addComponent(new TipsComponent(R.id.tips))//tips栏
                .addComponent(new BottomBarComponent(R.id.bottom_bar))
                .addComponent(new FullBroadcastComponent(R.id.full_broadcast))//全平台广播
                .show(this);

        // A second set of components comes from the activity-level builder and is shown in this
        // fragment after the view-model components.
        ComponentBuilderKt.buildComponents(getActivity())
                .show(this);

        // The label starts hidden; onLinkMicInfoChanged and onVideoStateChanged later show or hide
        // it.
        linkMicAnchorLabel.setVisibility(View.GONE);
        linkMicAnchorLabel.observeFollow(this);
        linkMicAnchorLabel.setFrom(1);

        closeImage = view.findViewById(R.id.iv_close);

        initAudienceGuide();

        // The listener returns false, so the touch is never consumed and still reaches the views
        // underneath.
        view.setOnTouchListener((v, event) -> {
            onRootTouch(v, event);
            return false;
        });

        // Snapshot taken after all components are shown; changeCurrentSet restores from this state
        // every time it runs.
        constraintSet2.clone(rootLayout);

        // Runs runLiveTask on the default coroutine dispatcher after a 1000 ms delay.
        taskHandle = new CoroutineTask<>(this::runLiveTask)
                .runIn(CoroutineTask.DEFAULT_DISPATCHER)
                .runDelay(1000L)
        ;

        closeImage.setOnClickListener(this::onCloseClicked);
    }

    private static boolean onRootTouch(View v, MotionEvent event) {
        // The lamp API is null-checked because it may not be registered; the boolean result is
        // ignored by the listener.
        if (ComponentApiLocator.instance.getApi(ILamp.class) != null) {
            ComponentApiLocator.instance.getApi(ILamp.class).displayDynamicBubble();
        }
        return false;
    }

    private Boolean runLiveTask(CoroutineScope coroutineScope) {
        // By the time the 1000 ms delay elapses the fragment may be detached, in which case
        // getContext() is null and the popup is skipped.
        if (getContext() != null) {
            TaillightUtil.instance.showTaillightPopupOnEnter(getContext(), liveRoomViewModel.getChannelId());
        }
        return true;
    }

    private void onCloseClicked(View v) {
        // While the guide should still be shown, the close click does nothing here.
        if (!liveRoomViewModel.shouldShowGuide()) {
            getActivity().finish();
        }
    }

    /**
     * 注册组件事件监听
     */
    public void initAudienceGuide() {
        KLog.info(TAG, "onViewCreated currentoriention =" + getActivity().getRequestedOrientation());

        ComponentApiLocator.instance.getApi(ILiveVideo.class).observeVideoState(this, LiveRoomProtraitFragment::onVideoStateChanged2);

        ComponentApiLocator.instance.getApi(ILinkMicAudience.class).observeLinkMicAnchorInfo(this,
                this::onLinkMicInfoChanged);

        ComponentApiLocator.instance.getApi(IPKBar.class).observePKEntry(this, this::onPKStateChanged);
        ComponentApiLocator.instance.getApi(ILiveVideo.class).observeVideoState(this, this::onVideoStateChanged);
        ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).obserChatInputShow(this, this::onChatInputShowChanged);
    }

    private static void onVideoStateChanged2(Integer videoState) {
        // A state of -1 is ignored. For any other state, the PK bar's live flag is true only for
        // state 3, and state 4 also resets the bottom bar's line voice, hides tips and hides the
        // punish view.
        if (videoState == -1) {
            return;
        }
        ComponentApiLocator.instance.getApi(IPKBar.class).updateLiveState(videoState == 3);
        if (videoState == 4) {
            ComponentApiLocator.instance.getApi(IBottomBar.class)
                    .showLineVoice(new BottomView.LineVoiceBean(false, 0, true, false))
            ;
            ComponentApiLocator.instance.getApi(ITips.class).hideTips();
            ComponentApiLocator.instance.getApi(IPKBar.class).hidePunishView();
        }
    }

    private void onLinkMicInfoChanged(IgameLiveInterconnect.RoomInfo2 info) {
        if (linkMicAnchorLabel != null) {
            if (info != null) {
                KLog.info(TAG, "info.connectType:" + info.status);
                // Only status 1 shows the label. The visibility (0 is VISIBLE, 8 is GONE) is also
                // written into constraintSet2, because changeCurrentSet clones from it; otherwise
                // the next applyTo would restore the old visibility.
                if (info.status == 1) {
                    constraintSet2.setVisibility(linkMicAnchorLabel.getId(), 0);
                    linkMicAnchorLabel.setVisibility(View.VISIBLE);
                    linkMicAnchorLabel.bindUserInfo(ProtoBeanConverter.toLinkUserInfo(info), info.createdAt,
                            liveRoomViewModel.getStreamerUid());
                    linkMicAnchorLabel.queryFollow();
                } else {
                    constraintSet2.setVisibility(linkMicAnchorLabel.getId(), 8);
                    linkMicAnchorLabel.setVisibility(View.GONE);
                }
            } else {
                constraintSet2.setVisibility(linkMicAnchorLabel.getId(), 8);
                linkMicAnchorLabel.setVisibility(View.GONE);
            }
        }
    }

    private void onPKStateChanged(IPKBar.State state) {
        if (state == null) {
            return;
        }
        // Only these three PK states rebuild the constraints, and they are applied immediately
        // without animation.
        if (state == IPKBar.State.STATE_SHOW_CONTAINER || state == IPKBar.State.STATE_CLOSE_NATIVE ||
                state == IPKBar.State.STATE_CLOSE_H5) {
            changeCurrentSet();
            constraintSet.applyTo(rootLayout);
        }
    }

    private void onVideoStateChanged(Integer videoState) {

        if (videoState == -1) {
            return;
        }

        // Any state other than -1 and 2 starts the gift, lamp, praise and bottom-bar displays; the
        // lamp API is optional.
        if (videoState != 2) {
            ComponentApiLocator.instance.getApi(IBottomGift.class).beginToShowGift();
            if (ComponentApiLocator.instance.getApi(ILamp.class) != null) {
                ComponentApiLocator.instance.getApi(ILamp.class).beginToShowLamp();
            }
            ComponentApiLocator.instance.getApi(IPraise.class).beginToShowPraise();
            ComponentApiLocator.instance.getApi(IBottomBar.class).beginToShowBottomBar();
        }



        // The label is shown only in state 3 while a mic link is active. This changes the view
        // alone, not constraintSet2.
        if (videoState == 3 && ComponentApiLocator.instance.getApi(
                ILinkMicAudience.class).isLinkingMic()) {
            linkMicAnchorLabel.setVisibility(View.VISIBLE);
        } else {
            linkMicAnchorLabel.setVisibility(View.GONE);
        }
    }

    private void onChatInputShowChanged(Boolean isShow) {
        if (isShow == null) {
            return;
        }

        KLog.debug(TAG, "keyBoardSize isShow:" + isShow);
        // On show, an unchanged keyboard height returns early. On a new height, the constraints
        // are rebuilt at once using the current chat position but applied 150 ms later with an
        // animation.
        if (isShow) { //显示
            int softH = ComponentApiLocator.instance.getApi(ILocalPublicScreen.class).getSoftHeight();
            if (this.softKeyboardHeight == softH) {
                KLog.debug(TAG, "obserChatInputShow repeat notify return");
                return;
            }
            this.softKeyboardHeight = softH;
            KLog.debug(TAG, "isshow:" + isShow + "softH:" + softKeyboardHeight);
            changeCurrentSet();
            rootLayout.postDelayed(() -> animateChatLayout(), 150L);
        } else {
            // On hide, the layout is rebuilt without keyboard offsets and applied immediately,
            // with no animation. An already-zero height means the hidden layout is in effect, so
            // the call returns early.
            if (softKeyboardHeight == 0) {
                KLog.debug(TAG, "obserChatInputShow still 0 return");
                return;
            }
            this.softKeyboardHeight = 0;
            changeCurrentSet();
            constraintSet.applyTo(rootLayout);
            KLog.debug(TAG, "chatY:" + chatLayout.getY());
        }
    }

    private void animateChatLayout() {
        try {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(150L);
            // beginDelayedTransition must come before applyTo so that ChangeBounds records the old
            // bounds and animates the move over 150 ms. Any exception is only logged.
            TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
            constraintSet.applyTo(rootLayout);
            KLog.debug(TAG, "chatY:" + chatLayout.getY());
        } catch (Exception e) {
            KLog.debug(TAG, e.getMessage(), e);
        }
    }

    /**
     * 根据软键盘高度调整布局约束
     */
    private void changeCurrentSet() {
        // The log always prints isShow as true, whatever the keyboard state.
        KLog.debug(TAG, "changeCurrentSet isShow:%b, softH:%d", true, softKeyboardHeight);
        // Restarting from the baseline means translations from an earlier keyboard height are
        // discarded, not added to.
        constraintSet.clone(constraintSet2);
        if (softKeyboardHeight != 0) {
            int[] location = new int[2];
            rootView.findViewById(R.id.chat_layout).getLocationOnScreen(location);
            // Example: if chat_layout's top is at screen y 1200 and its measured height is 300,
            // then chatY is 1500; with softKeyboardHeight 900, dis is -600. The chat area and
            // top-enter container then move up 600 px, and streamlight and revenue_svga move up
            // 400 px (dis + 200).
            int chatY = location[1] + chatLayout.getMeasuredHeight();
            int dis = softKeyboardHeight - chatY;
            constraintSet.setTranslationY(R.id.chat_layout, (float) dis);
            constraintSet.setTranslationY(R.id.top_enter_container, (float) dis);
            constraintSet.setTranslationY(R.id.streamlight, (float) (dis + 200));
            constraintSet.setTranslationY(R.id.revenue_svga, (float) (dis + 200));

            // In ConstraintSet terms, 3 is TOP, 4 is BOTTOM and 0 is the parent. rl_top and
            // rank_entrance have their top anchor re-pointed at id -1, and their bottom tied to
            // the parent's top with a margin of 10, which places them above the layout while the
            // keyboard is up.
            constraintSet.connect(R.id.rl_top, 3, -1, 4);
            constraintSet.connect(R.id.rl_top, 4, 0, 3, 10);
            constraintSet.connect(R.id.rank_entrance, 3, -1, 4);
            constraintSet.connect(R.id.rank_entrance, 4, 0, 3, 10);
        }

        // The PK entry's top sits at three quarters of the screen width minus 53 dp from the
        // parent top. For example, a width of 1080 gives 810; if dip2px(53) is 159, the margin is
        // 651 px.
        constraintSet.connect(R.id.fl_pk_entry, 3, 0, 3,
                (ContextHelper.getScreenWidth(getContext())) * 3 / 4 - ScreenUtils.getInstance().dip2px(53));


        IPKBar pkBar = ComponentApiLocator.instance.getApi(IPKBar.class);
        // The PK entry is visible only when the PK bar API exists and reports its entry as
        // showing.
        boolean isShowPKEntry = pkBar != null && pkBar.isPKEntryShowing();
        constraintSet.setVisibility(R.id.fl_pk_entry, isShowPKEntry ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns screen rectangles in a fixed order: auditorium, chat, then activity entry. A null
     * rootView gives an empty list.
     */
    public List<Rect> getScreenRects() {
        List<Rect> rects = new ArrayList<>();
        if (rootView == null) {
            KLog.info(TAG, "mRootView == null");
            return rects;
        }
        View areaView = rootView.findViewById(R.id.auditoriumView);
        Rect rect = getScreenRect(areaView);
        rects.add(rect);

        rect = getScreenRect(rootView.findViewById(R.id.chat_layout));
        rects.add(rect);

        rect = getScreenRect(rootView.findViewById(R.id.fl_activity_entry));
        rects.add(rect);
        return rects;
    }

    private Rect getScreenRect(View areaView) {
        int[] location = new int[2];
        Rect rect = new Rect();
        // A missing view yields an all-zero Rect, so the list from getScreenRects still holds
        // three entries.
        if (areaView == null) {
            return rect;
        }
        areaView.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        // Uses measured sizes, so a view that has not been measured yet produces a zero-size rect
        // at its screen position.
        rect.right = rect.left + areaView.getMeasuredWidth();
        rect.bottom = rect.top + areaView.getMeasuredHeight();
        return rect;
    }

    /**
     * 延迟 500ms 后弹出礼物栏，uid 传 -1
     * @param emptyMessage
     */
    @MessageBinding
    public void showSendGiftDialog(RoomStateMessage emptyMessage) {
        if (emptyMessage == null) {
            return;
        }
        // The timer is composed with bindToLifecycle so that it is tied to the fragment's
        // lifecycle, and the gift bar is opened on the main thread.
        Observable.timer(500L, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long time) throws Exception {
                ComponentApiLocator.instance.getApi(IBottomGift.class).showGiftBarWithUid(-1L);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The components are cleared and the pending delayed task is cancelled before super, so
        // runLiveTask cannot fire after the view is gone.
        liveRoomViewModel.uiComponentBuilder.clear();
        if (taskHandle != null) {
            taskHandle.cancel();
        }
        super.onDestroyView();
    }

    @MessageBinding
    public void registerUnicast(UnicastEvent event) {
        String serviceName = event.getServiceName();
        String methodName = event.getFuncName();
        // Only the igameVip service's getTailLightNotice function is handled; every other unicast
        // is ignored.
        if ("igameVip".equals(serviceName) && "getTailLightNotice".equals(methodName)) {
            IgameVip.TailLightNotice notice = null;
            try {
                notice = IgameVip.TailLightNotice.parseFrom(event.getData());
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
            if (notice != null) {
                // The dialog takes lists, so the notice's single room name and uid are wrapped in
                // one-element lists.
                ArrayList<String> roomNames = new ArrayList<>(1);
                ArrayList<Long> uids = new ArrayList<>(1);
                roomNames.add(notice.roomName);
                uids.add(notice.uid);
                TaillightDialog.factory.create(notice.title, notice.content, roomNames, uids).show(getContext());
                IPersonalCenter personalCenter = AxisServiceLocator.getService(IPersonalCenter.class);
                if (personalCenter != null) {

                    // After showing the dialog, the current user's info is queried again for this
                    // channel, provided the personal-center service is available.
                    personalCenter.queryUserInfo(new long[]{AuthManager.getUid()},
                            liveRoomViewModel.getChannelId());
                }
            }
        }
    }
}
