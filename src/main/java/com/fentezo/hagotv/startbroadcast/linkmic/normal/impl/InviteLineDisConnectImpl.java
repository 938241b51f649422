/*
 * Runs the host side of the line-invite flow. It fetches room lists through LinkMicRepository,
 * builds display lists, searches them locally, reads and toggles the invite switch, sends direct
 * or random invites, and reacts to invite unicasts. Every outcome is published through
 * MutableLiveData fields for observers to read. buildInviteList refills both normalLine's shared
 * data list and inviteCandidates; search and the random invite loop only see rooms after
 * reqInviteList or reqInviteCasualLiveInterConnect has loaded them. The constructor subscribes to
 * SlyRegistry, and onDestroy undoes that.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.arch.lifecycle.MutableLiveData;
import android.os.CountDownTimer;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.IInviteLineDisConnect;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.LiveTimeTickInfoWrap;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean;
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.DisplayBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.taskexecutor.CoroutineTask;

public class InviteLineDisConnectImpl implements IInviteLineDisConnect {

    private static final String TAG = InviteLineDisConnectImpl.class.getSimpleName();
    /**
     * Shared line controller. buildInviteList rewrites its getData() list and search reads that
     * list; invites and disconnects go through it.
     */
    private INormalLine normalLine;

    /**
     * 搜索
     * search data
     */
    private MutableLiveData<Boolean> searchLoadingData = new MutableLiveData<>();
    private MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> searchData = new MutableLiveData<>();

    /**
     * 邀请列表
     * invite list data
     */
    private MutableLiveData<Boolean> inviteSwitchData = new MutableLiveData<>();
    private MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> inviteListData = new MutableLiveData<>();

    private MutableLiveData<Boolean> inviteLineInterConnectData = new MutableLiveData<>();
    private MutableLiveData<Boolean> inviteLineUnicastData = new MutableLiveData<>();
    private MutableLiveData<Boolean> finishInviteCasualTipsData = new MutableLiveData<>();
    private MutableLiveData<LiveTimeTickInfoWrap> beginTimeTaskTickData = new MutableLiveData<>();

    /**
     * One-shot 1-second timer. If search has not delivered a result within a second, onFinish sets
     * searchLoadingData to true. showSearchResult cancels it, so fast results never trigger the
     * loading state.
     */
    private CountDownTimer searchTimer;
    /**
     * 6-second timer. On finish it stores the INVITE_LINE_CASUAL_CHOOSE preference as true and
     * signals finishInviteCasualTipsData.
     */
    private CountDownTimer casualTipsTimer;
    /**
     * 18-second countdown started after an invite succeeds; it publishes one tick per second and a
     * final finished tick.
     */
    private CountDownTimer beginTimeTaskTimer;
    /**
     * True from a networked search() until backToInit, which then publishes an empty result.
     */
    private boolean searching = false;
    /**
     * Guards casualTipsTimer against being restarted; only stopCasualTipsTask clears it.
     */
    private boolean casualTipsStarted = false;
    /**
     * Rooms from the most recent list build. Random invites pick from this list and remove
     * candidates as the server answers.
     */
    private List<IgameLiveInterconnect.RoomInfo2> inviteCandidates = new ArrayList<>();
    /**
     * Set to true by reqInviteCasualConnect and to false by reqInviteLiveInterConnect, so it
     * reflects which invite path ran last.
     */
    private boolean casualInvite = false;
    /**
     * Random attempts in the current round. reqInviteCasualLiveInterConnect resets it to 0, and
     * reqInviteCasualConnect ends the round when it reaches 8.
     */
    private int casualInviteTimes = 0;

    private boolean beginTimeTaskDoing = false;


    public InviteLineDisConnectImpl(INormalLine normalLine) {
        this.normalLine = normalLine;
        // The timers are built once here and reused by start and cancel for the object's lifetime.
        searchTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                searchLoadingData.setValue(true);
            }
        };
        casualTipsTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                CommonPref.getSharedInstance().putBoolean("INVITE_LINE_CASUAL_CHOOSE", true);
                finishInviteCasualTipsData.setValue(true);
            }
        };
        beginTimeTaskTimer = new CountDownTimer(18 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining seconds, and +1 turns that into a
                // count-down display. For example, 17,400 ms shows 18 and 400 ms shows 1. The
                // clamp keeps a tick of exactly 18,000 ms from showing 19.
                int time = (int) (millisUntilFinished / 1000) + 1;
                if (time > 18) {
                    time = 18;
                }
                beginTimeTaskTickData.setValue(new LiveTimeTickInfoWrap(false, time));
            }

            @Override
            public void onFinish() {
                beginTimeTaskDoing = false;
                // The finished flag together with 0 tells observers the countdown ran out rather
                // than being stopped.
                beginTimeTaskTickData.setValue(new LiveTimeTickInfoWrap(true, 0));
            }
        };
        // Registration lets the generated SlyBinder route UnicastEvents to registerUnicast.
        SlyRegistry.INSTANCE.subscribe(this);
    }

    @Override
    public void startBeginTask() {
        // The flag is set before the timer starts, so isBeginTimeTaskDoing reports true at once.
        beginTimeTaskDoing = true;
        beginTimeTaskTimer.start();
    }

    @Override
    public void stopBeginTask() {
        // Cancels only while running, so repeated calls, including those from resetData, are
        // harmless.
        if (beginTimeTaskDoing) {
            beginTimeTaskDoing = false;
            beginTimeTaskTimer.cancel();
        }
    }

    /**
     * 请求邀请列表
     * request invite list
     */
    @Override
    public void reqInviteList() {
        // Loads rooms for the current channel sid.
        LinkMicRepository.INSTANCE.getInterConnectUserList(ComponentApiLocator.INSTANCE.getApiData().getSid(), new IDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The cast assumes the repository delivers a Bundle2 on success.
                IgameLiveInterconnect.Bundle2 res = (IgameLiveInterconnect.Bundle2) data;
                onInviteListLoaded(res);
            }

            private void onInviteListLoaded(IgameLiveInterconnect.Bundle2 res) {
                inviteListData.setValue(buildInviteList(res));
            }

            @Override
            public void onDataNotAvailable(int status, @NotNull String desc) {
                // Status 1 maps to the network-problem message with code 1; every other status
                // publishes a bare DisplayBean(-2).
                if (status == 1) {
                    inviteListData.setValue(new DisplayBean(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_network), 1));
                } else {
                    inviteListData.setValue(new DisplayBean(-2));
                }
            }
        });
    }

    /**
     * Clears normalLine's data and inviteCandidates before adding anything, so an empty response
     * also wipes earlier results. Section headers (type 1) are added only when both arrays are
     * non-empty; rooms are type 2. For example, 2 primary and 1 secondary room yield [following
     * header, p1, p2, others header, s1], which is 5 rows, while normalLine data and
     * inviteCandidates hold only the 3 rooms.
     */
    private DisplayBean buildInviteList(IgameLiveInterconnect.Bundle2 res) {
        normalLine.getData().clear();
        inviteCandidates.clear();
        List<BaseRecycleBean<Object>> list = new ArrayList<>();
        DisplayBean displayBean = new DisplayBean(list, 0);
        IgameLiveInterconnect.RoomInfo2[] primary = res.primary;
        IgameLiveInterconnect.RoomInfo2[] secondary = res.secondary;
        // When both arrays are empty, a message bean with code 1 is returned instead of the list.
        if (FP.isEmptyArray(primary) && FP.isEmptyArray(secondary)) {
            return new DisplayBean(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_list_null), 1);
        }

        if (!FP.isEmptyArray(primary)) {
            if (!FP.isEmptyArray(secondary)) {
                BaseRecycleBean<Object> newData = new BaseRecycleBean<>();
                newData.type = 1;
                newData.mData = new String(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_following));
                list.add(newData);
            }
            for (IgameLiveInterconnect.RoomInfo2 roomInfo2 : primary) {
                BaseRecycleBean<Object> newData = new BaseRecycleBean<>();
                newData.type = 2;
                newData.mData = roomInfo2;
                list.add(newData);
                // Only room rows go into normalLine's data and never header strings. search casts
                // every element of that list to RoomInfo2, so a header there would break it.
                normalLine.getData().add(newData);
                inviteCandidates.add(roomInfo2);
            }
        }

        if (!FP.isEmptyArray(secondary)) {
            if (!FP.isEmptyArray(primary)) {
                BaseRecycleBean<Object> newData = new BaseRecycleBean<>();
                newData.type = 1;
                newData.mData = new String(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_others));
                list.add(newData);
            }
            for (IgameLiveInterconnect.RoomInfo2 roomInfo2 : secondary) {
                BaseRecycleBean<Object> newData = new BaseRecycleBean<>();
                newData.type = 2;
                newData.mData = roomInfo2;
                list.add(newData);
                normalLine.getData().add(newData);
                inviteCandidates.add(roomInfo2);
            }
        }
        return displayBean;
    }


    @Override
    public void backToInit() {
        // Only acts after a search. Publishing through showSearchResult also cancels a pending
        // loading timer.
        if (searching) {
            showSearchResult(new DisplayBean(new ArrayList<>(), 0));
            searching = false;
        }
    }

    @Override
    public void search(String keyword) {
        // When offline, code -1 is published immediately, and neither the timer nor the searching
        // flag is touched.
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            showSearchResult(new DisplayBean(-1));
            return;
        }
        searching = true;
        searchTimer.start();
        // The search runs on a background thread, so it iterates a snapshot instead of the list
        // that buildInviteList clears on the main thread.
        final List<BaseRecycleBean<Object>> searchSource = new ArrayList<>(normalLine.getData());

        new CoroutineTask<>(new Function1<CoroutineScope, DisplayBean>() {
            @Override
            public DisplayBean invoke(CoroutineScope coroutineScope) {
                List<BaseRecycleBean<Object>> totalList = new ArrayList<>();
                List<BaseRecycleBean<Object>> exactlyList = new ArrayList<>();
                // A room that matches exactly goes into exactlyList and skips the substring test,
                // so no room appears twice. The notice is compared case-insensitively, and
                // displayId and ownerId are compared as decimal strings against the lowercased
                // keyword.
                for (BaseRecycleBean<Object> normalBean : searchSource) {
                    IgameLiveInterconnect.RoomInfo2 roomInfo2 = (IgameLiveInterconnect.RoomInfo2) (normalBean.mData);
                    if (roomInfo2.notice.toLowerCase().equals(keyword.toLowerCase())
                            || String.valueOf(roomInfo2.displayId).equals(keyword.toLowerCase())
                            || String.valueOf(roomInfo2.ownerId).equals(keyword.toLowerCase())) {
                        BaseRecycleBean<Object> newData = new BaseRecycleBean<>();
                        newData.mData = roomInfo2;
                        newData.type = 2;
                        exactlyList.add(newData);
                        continue;
                    }
                    if (roomInfo2.notice.toLowerCase().contains(keyword.toLowerCase())
                            || String.valueOf(roomInfo2.displayId).contains(keyword.toLowerCase())
                            || String.valueOf(roomInfo2.ownerId).contains(keyword.toLowerCase())) {
                        BaseRecycleBean<Object> newData = new BaseRecycleBean<>();
                        newData.mData = roomInfo2;
                        newData.type = 2;
                        totalList.add(newData);
                    }
                }
                // Exact matches are placed ahead of partial ones. With keyword "12" and displayIds
                // 3120 and 12, the result is [12, 3120].
                totalList.addAll(0, exactlyList);
                // No match publishes a bean that carries only code 1.
                if (totalList.isEmpty()) {
                    return new DisplayBean(1);
                }
                return new DisplayBean(totalList, 0);
            }
        }).runOn(CoroutineTask.BACKGROUND)
                .callbackOn(CoroutineTask.MAIN)
                .onResult(new Function1<DisplayBean, Unit>() {
                    @Override
                    public Unit invoke(DisplayBean displayBean) {
                        showSearchResult(displayBean);
                        return null;
                    }
                }).start();
    }

    /**
     * The timer is cancelled before publishing, so loading cannot be flagged after the result
     * arrives.
     */
    private void showSearchResult(DisplayBean t) {
        searchTimer.cancel();
        searchData.setValue(t);
    }

    @Override
    public void reqUpdateInviteSwitch(boolean switchFlag) {
        // Logs the requested flag alongside the current value.
        KLog.info(TAG, "reqUpdateInviteSwitch,switchFlag:" + switchFlag + ",mUpdateInviteSwitchData.getValue():" + String.valueOf(inviteSwitchData.getValue()));
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            KLog.info(TAG, "network error");
            ToastUtil.showToastRes(R.string.network_error_tip);
            // When offline, the current value is re-published, or !switchFlag when none is set
            // yet, so an observing toggle returns to its prior state.
            Boolean value = inviteSwitchData.getValue();
            inviteSwitchData.setValue(value == null ? (!switchFlag) : value);
            return;
        }
        // The request is sent only when no value is known or the flag actually changes; otherwise
        // only a log line is written.
        if (inviteSwitchData.getValue() == null || switchFlag != inviteSwitchData.getValue()) {
            normalLine.showDialog(INormalLine.DialogType.Loading);
            LinkMicRepository.INSTANCE.updateInviteSwitchDefault(ComponentApiLocator.INSTANCE.getApiData().getSid(), switchFlag, new IDataCallback<Object>() {
                @Override
                public void onDataLoaded(Object data) {
                    inviteSwitchData.setValue(switchFlag);
                    normalLine.showDialog(INormalLine.DialogType.Loading_Hide);
                }

                @Override
                public void onDataNotAvailable(int status, @NotNull String desc) {
                    // On failure the value reverts in the same way as in the offline case, and the
                    // loading dialog is closed.
                    Boolean value = inviteSwitchData.getValue();
                    inviteSwitchData.setValue(value == null ? (!switchFlag) : value);
                    normalLine.showDialog(INormalLine.DialogType.Loading_Hide);
                }
            });
            // The analytics event is sent as soon as the request is issued, before its outcome is
            // known, with one code per direction.
            HiidoUtils.sendEvent(new String[]{"11004", switchFlag ? "0010" : "0011"});
        } else {
            KLog.info(TAG, "not reqUpdateInviteSwitch");
        }
    }

    @Override
    public void reqGetInviteSwitch() {
        KLog.info(TAG, "reqGetInviteSwitch,sid:" + ComponentApiLocator.INSTANCE.getApiData().getSid());
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            KLog.info(TAG, "network error");
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        // Failures are silent here, and inviteSwitchData keeps whatever value it had.
        LinkMicRepository.INSTANCE.getInviteSwitchDefault(ComponentApiLocator.INSTANCE.getApiData().getSid(), new IDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                Boolean res = (Boolean) data;
                onInviteSwitchLoaded(res);
            }

            private void onInviteSwitchLoaded(Boolean res) {
                inviteSwitchData.setValue(res);
            }

            @Override
            public void onDataNotAvailable(int status, @NotNull String desc) {
            }
        });

    }

    @Override
    public void reqInviteLiveInterConnect(IgameLiveInterconnect.RoomInfo2 info) {
        //先结束现有流程
        //first ,disconnect live
        normalLine.disConnectLive();
        // This runs before the network check, so even an offline attempt tears down the current
        // line and leaves random mode.
        casualInvite = false;

        //再加上邀请的控制
        //request invite user
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            KLog.info(TAG, "network error");
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        normalLine.showDialog(INormalLine.DialogType.Loading);
        // The line state moves to send-invite before the server answers; the failure callback
        // relies on that state.
        normalLine.inviteConnect(info);
        // Passes 1 here, where the random path passes 2.
        LinkMicRepository.INSTANCE.inviteLiveInterConnectDefault(ComponentApiLocator.INSTANCE.getApiData().getSid(), info.ownerId, info.createdAt,
                1, false, new IDataCallback<Object>() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // Success starts the 18-second countdown and publishes true for the invite
                        // view.
                        startBeginTask();
                        inviteLineInterConnectData.setValue(true);
                        normalLine.showDialog(INormalLine.DialogType.Loading_Hide);
                    }

                    @Override
                    public void onDataNotAvailable(int status, @NotNull String desc) {
                        // Disconnects only if the line is still waiting on this invite, so a state
                        // that has already moved on is left alone.
                        if (normalLine.getState() == NormalLineBean.State.STATE_SEND_INVITE) {
                            KLog.info(TAG, "reqInviteLiveInterConnect fail,toDisconnect");
                            //结束连麦
                            normalLine.disConnectLive();
                        }
                        // The toast names the room through its notice text.
                        ToastUtil.showToast(String.format(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_error_toast), info.notice));
                        normalLine.showDialog(INormalLine.DialogType.Loading_Hide);
                    }
                });

    }


    @Override
    public void reqInviteCasualLiveInterConnect() {
        KLog.info(TAG, "reqInviteCasualLiveInterConnect");
        //request invite user
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            KLog.info(TAG, "network error");
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        normalLine.showDialog(INormalLine.DialogType.Loading);
        // A new random round begins at zero attempts, before the list arrives.
        casualInviteTimes = 0;
        LinkMicRepository.INSTANCE.getInterConnectUserList(ComponentApiLocator.INSTANCE.getApiData().getSid(), new IDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                IgameLiveInterconnect.Bundle2 res = (IgameLiveInterconnect.Bundle2) data;
                onCasualInviteListLoaded(res);
            }

            private void onCasualInviteListLoaded(IgameLiveInterconnect.Bundle2 res) {
                KLog.info(TAG, "reqInviteCasualLiveInterConnect success");
                // buildInviteList runs on MAIN, the same thread as the other readers and writers
                // of inviteCandidates.
                new CoroutineTask<DisplayBean>(new Function1<CoroutineScope, DisplayBean>() {
                    @Override
                    public DisplayBean invoke(CoroutineScope coroutineScope) {
                        return buildInviteList(res);
                    }
                }).runOn(CoroutineTask.MAIN)
                        .callbackOn(CoroutineTask.MAIN)
                        .onResult(new Function1<DisplayBean, Unit>() {
                            @Override
                            public Unit invoke(DisplayBean displayBean) {
                                normalLine.showDialog(INormalLine.DialogType.Loading_Hide);
                                inviteListData.setValue(displayBean);
                                // The first random attempt starts only after the fresh candidate
                                // list has been built and published.
                                reqInviteCasualConnect(true);
                                return null;
                            }
                        })
                        .start();
            }

            @Override
            public void onDataNotAvailable(int status, @NotNull String desc) {
                // Failures publish the same error beans as reqInviteList, close the loading dialog
                // and toast the no-match message; no invite is attempted.
                if (status == 1) {
                    inviteListData.setValue(new DisplayBean(BasicConfig.getInstance().getAppContext().getString(R.string.stream_line_network), 1));
                } else {
                    inviteListData.setValue(new DisplayBean(-2));
                }
                normalLine.showDialog(INormalLine.DialogType.Loading_Hide);
                ToastUtil.showToastRes(R.string.stream_line_null_toast_auto);
                KLog.info(TAG, "reqInviteCasualLiveInterConnect fail");
            }
        });
    }

    @Override
    public void reqInviteCasualConnect(boolean first) {
        // Stops any countdown left from a previous attempt before a new room is tried.
        normalLine.getInviteLineDisConnect().stopBeginTask();

        // The counter is incremented before the checks. Calls 1 through 7 send an invite and the
        // 8th ends the round, so at most 7 invites go out per round.
        casualInviteTimes++;
        casualInvite = true;
        KLog.info(TAG, "reqInviteCasualConnect,leftDataSize:" + inviteCandidates.size() + ",currentCasualInviteTimes:" + casualInviteTimes);
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            KLog.info(TAG, "network error");
            ToastUtil.showToastRes(R.string.network_error_tip);
            // When offline, the round ends as a failure by publishing the invite result as true
            // and disconnecting.
            normalLine.getInviteLineInviting().getInviteResultData().setValue(true);
            normalLine.disConnectLive();
            return;
        }
        //检查是不是还有候选人。 如果有随机方式一个，随机名单中移除，如果没有或者达到8次了，那么代表匹配失败
        //check if the list is empty or 8 attempts were reached, which counts as failing.
        if (FP.isEmptyList(inviteCandidates) || casualInviteTimes >= 8) {
            ToastUtil.showToastRes(R.string.stream_line_null_toast_auto);
            //结束邀请流程
            normalLine.getInviteLineInviting().getInviteResultData().setValue(true);
            normalLine.disConnectLive();
            KLog.info(TAG, "end casual Invite");
            return;
        }
        // Uniform pick. The room stays in the list until the server answers.
        int random = new Random().nextInt(inviteCandidates.size());
        IgameLiveInterconnect.RoomInfo2 info = inviteCandidates.get(random);
        KLog.info(TAG, "reqInviteCasualConnect,random:" + random + ",info:" + info);

        normalLine.inviteConnect(info);
        // Only the first attempt of a round publishes true, so retries do not reopen the invite
        // view.
        if (first) {
            inviteLineInterConnectData.setValue(true);
        }

        LinkMicRepository.INSTANCE.inviteLiveInterConnectDefault(ComponentApiLocator.INSTANCE.getApiData().getSid(), info.ownerId, info.createdAt,
                2, false, new IDataCallback<Object>() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // Removal keeps a later call in this round from picking the same room
                        // again.
                        inviteCandidates.remove(info);
                        //匹配成功开始倒计时
                        startBeginTask();
                    }

                    @Override
                    public void onDataNotAvailable(int status, @NotNull String desc) {
                        // Same guard as the direct path: disconnect only while still waiting on
                        // this invite.
                        if (normalLine.getState() == NormalLineBean.State.STATE_SEND_INVITE) {
                            KLog.info(TAG, "reqInviteCasualConnect fail,toDisconnect");
                            //结束连麦
                            normalLine.disConnectLive();
                        }
                        //110003 或 200408 时直接结束匹配
                        //on 110003 or 200408 the casual invite ends
                        if (status == 110003 || status == 200408) {
                            ToastUtil.showToastRes(R.string.network_error_tip);
                            KLog.info(TAG, "reqInviteCasualConnect timeout,errorCode:" + status + ",desc:" + desc);
                            //结束邀请流程
                            normalLine.getInviteLineInviting().getInviteResultData().setValue(true);
                            normalLine.disConnectLive();
                        } else {
                            //其他错误就把用户移除列表再尝试下一个
                            //otherwise remove the candidate and try the next one
                            inviteCandidates.remove(info);
                            reqInviteCasualConnect(false);
                        }

                    }
                });
    }

    @Override
    public boolean isCasualInvite() {
        return casualInvite;
    }

    @Override
    public boolean isBeginTimeTaskDoing() {
        return beginTimeTaskDoing;
    }

    @Override
    public void startCasualTipsTask() {
        // Repeat calls are no-ops. The flag stays true after the timer finishes, so the tips timer
        // does not run again until resetData calls stopCasualTipsTask.
        if (!casualTipsStarted) {
            casualTipsStarted = true;
            casualTipsTimer.start();
        }
    }

    private void stopCasualTipsTask() {
        // Clearing the flag allows a later startCasualTipsTask to run the timer again.
        casualTipsStarted = false;
        casualTipsTimer.cancel();
    }

    @Override
    public MutableLiveData<Boolean> getSearchLoadingData() {
        return searchLoadingData;
    }

    @Override
    public MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> getSearchData() {
        return searchData;
    }

    @Override
    public MutableLiveData<Boolean> getInviteSwitchData() {
        return inviteSwitchData;
    }

    @Override
    public MutableLiveData<DisplayBean<List<BaseRecycleBean<Object>>>> getInviteListData() {
        return inviteListData;
    }

    @Override
    public MutableLiveData<Boolean> getInviteLineInterConnectData() {
        return inviteLineInterConnectData;
    }

    @Override
    public MutableLiveData<Boolean> getInviteLineUnicastData() {
        return inviteLineUnicastData;
    }

    @Override
    public MutableLiveData<Boolean> getFinishInviteCasualTipsData() {
        return finishInviteCasualTipsData;
    }

    @Override
    public MutableLiveData<LiveTimeTickInfoWrap> getBeginTimeTaskTickData() {
        return beginTimeTaskTickData;
    }

    @Override
    public void resetData() {
        searchLoadingData.setValue(null);
        searchData.setValue(null);
        inviteListData.setValue(null);
        inviteLineInterConnectData.setValue(null);
        inviteLineUnicastData.setValue(null);
        finishInviteCasualTipsData.setValue(null);
        searchTimer.cancel();
        beginTimeTaskTickData.setValue(null);
        stopCasualTipsTask();
        stopBeginTask();
    }

    @Override
    public void onDestroy() {
        SlyRegistry.INSTANCE.unSubscribe(this);
    }

    @MessageBinding
    public void registerUnicast(UnicastEvent event) {

        String server = event.getServerName();
        String function = event.getFunctionName();
        KLog.info(TAG, "registerUnicast server" + server + " functionName " + function);

        if ("inviteLiveInterConnectUnicast".equals(event.getFunctionName())) {
            handleUnicast(event);
        }
    }

    private void handleUnicast(UnicastEvent event) {
        try {
            // Decodes the event payload as a Choice; a payload that cannot be parsed is logged and
            // dropped by the catch below.
            IgameLiveInterconnect.Choice choice = IgameLiveInterconnect.Choice.parseFrom(event.getData());
            if (choice != null) {
                // A non-zero weight is logged as not a normal invite and ignored.
                if (choice.weight != 0) {
                    KLog.info(TAG, "not normal invite");
                    return;
                }
                // Only unselected choices are acted on: the line records the incoming invite, and
                // observers receive whether rank equals 2.
                if (!choice.selected) {
                    normalLine.wasInvitedConnect(choice.detail);
                    inviteLineUnicastData.setValue(choice.rank == 2);
                }
            } else {
                KLog.info(TAG, "inviteLiveInterConnectUnicast == null");
            }
        } catch (InvalidProtocolBufferNanoException e) {
            KLog.info(TAG, "inviteLiveInterConnectUnicast parse error" + e.getMessage());
        }
    }
}
