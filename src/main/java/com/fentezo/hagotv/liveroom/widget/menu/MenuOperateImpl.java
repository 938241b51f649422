/*
 * Carries out menu actions on one target user in one room. It sends requests through IgameService
 * and turns the results into toasts, analytics events and Callback calls. The room's sid and type
 * come from the IComponentApiData given at construction; the type picks the analytics event and,
 * for admin changes, the role and toast texts. When offline, kick-out and admin changes stop early
 * with a network-error toast and never call the callback; block has no such check. Successful
 * block and admin changes also post a BlockMessage or SetAdminMessage on the SlyRegistry bus after
 * the callback runs.
 */
package com.fentezo.hagotv.liveroom.widget.menu;

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.usercard.BlockMessage;
import com.fentezo.hagotv.liveroom.usercard.SetAdminMessage;
import com.fentezo.hagotv.personalcenter.api.bean.UserRole;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;

import tv.athena.core.sly.bus.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.NetworkUtil;

public class MenuOperateImpl implements IMenuOperate {

    private IComponentApiData componentApi;
    private long targetUid;

    /**
     * The parameter named context is the component API that supplies the sid and room type for
     * every request.
     */
    public MenuOperateImpl(IComponentApiData context, long targetUid) {
        this.componentApi = context;
        this.targetUid = targetUid;
    }

    /**
     * Only sends an analytics event and shows a toast; no report request is sent from here.
     */
    @Override
    public void reportSuccess() {
        // Broadcast rooms send a fixed event. Other room types send a different event that carries
        // the target uid as a string property.
        if (componentApi.getRoomType() == IComponentApiData.RoomType.BROADCAST_ROOM) {
            HiidoUtils.sendEvent(new String[]{"11004", "0001", "5"});
        } else {
            Property property = new Property();
            property.putString("key1", "" + targetUid);
            HiidoUtils.sendEventWithProperty("11010", "0004", property);
        }
        // The event is sent before this check, so it is recorded even when offline. When offline,
        // the network-error toast replaces the report tip.
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            ToastUtil.showToast(BasicConfig.getInstance().getAppContext().getResources().getString(R.string.network_error_notice));
            return;
        }
        ToastUtil.showToastRes(R.string.all_report_tips);
    }

    @Override
    public void block(boolean isBlock, Callback callback) {
        // disableUser takes an array of uids, so the single target is wrapped in a one-element
        // array.
        long[] tmp = new long[1];
        tmp[0] = targetUid;
        // The reason text sent with the request differs between block and unblock.
        String blockReason = "";
        if (isBlock) {
            blockReason = "主播禁言";
        } else {
            blockReason = "主播取消禁言";
        }
        // Unlike kickOut and addAdministrator, this request runs without a network check first.
        IgameService.disableUser(componentApi.getSid(), tmp, isBlock, blockReason,
                new ProtocolService.CallBack<Channel.ChatRoom>() {
                    @Override
                    public Channel.ChatRoom get() {
                        return new Channel.ChatRoom();
                    }

                    @Override
                    public void onMessageSuccess(MessageResponse<Channel.ChatRoom> resp) {
                        // A null response, a null message and a nonzero result all count as
                        // failure.
                        if (resp == null || resp.getMessage() == null || resp.getMessage().result != 0) {
                            // With a null response or message, reading result throws after the
                            // failure toast has already shown, and the catch logs that instead.
                            try {
                                if (isBlock) {
                                    ToastUtil.showToastRes(R.string.block_failed);
                                } else {
                                    ToastUtil.showToastRes(R.string.block_failed_unblock);
                                }
                                KLog.logFormat("MenuOperateImpl", "onError code %d error.", resp.getMessage().result);
                            } catch (Exception e) {
                                KLog.log("MenuOperateImpl", "resp.getMessage is null");
                            }
                            // For a null response, the callback gets code -1 and a null
                            // description.
                            callback.onFail(resp == null ? -1 : resp.getResultCode(), resp == null ? null : resp.getDescription());
                            return;
                        }

                        // Only blocking shows a success toast; a successful unblock shows none.
                        if (isBlock) {
                            ToastUtil.showToastRes(R.string.block_success);
                        }
                        // Broadcast rooms send separate events for block and unblock, while other
                        // rooms send one event for both.
                        if (componentApi.getRoomType() == IComponentApiData.RoomType.BROADCAST_ROOM) {
                            if (isBlock) {
                                HiidoUtils.sendEvent(new String[]{"11004", "0001", "2"});
                            } else {
                                HiidoUtils.sendEvent(new String[]{"11004", "0001", "3"});
                            }
                        } else {
                            HiidoUtils.sendEvent(new String[]{"11003", "0002"});
                        }
                        // The callback runs before the BlockMessage, which carries the target uid
                        // and the new state, is posted on the bus.
                        callback.onSuccess();
                        SlyRegistry.postMessage(new BlockMessage(targetUid, isBlock));
                    }

                    @Override
                    public void onMessageFail(ServiceFailResult result, Exception e) {
                        // On a transport failure, logs the code, shows the toast matching the
                        // requested state and passes the code and description to the callback.
                        KLog.logError("MenuOperateImpl", "onError code %d error.", e, new Object[]{result.getCode()});
                        if (isBlock) {
                            ToastUtil.showToastRes(R.string.block_failed);
                        } else {
                            ToastUtil.showToastRes(R.string.block_failed_unblock);
                        }
                        callback.onFail(result.getCode(), result.getDescription());
                    }
                });
    }

    @Override
    public void kickOut(Callback callback) {
        // When offline, this returns after only a toast, and the callback is never called.
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            ToastUtil.showToast(BasicConfig.getInstance().getAppContext().getResources().getString(R.string.network_error_notice));
            return;
        }
        // Wraps the single target in a one-element array, the same way block does.
        long[] tmp = new long[1];
        tmp[0] = targetUid;
        IgameService.kickUser(componentApi.getSid(), tmp, 2 * 3600, "踢出直播间",
                new ProtocolService.CallBack<Channel.ChatRoom>() {
                    @Override
                    public Channel.ChatRoom get() {
                        return new Channel.ChatRoom();
                    }

                    // A nonzero result counts as failure; any other response counts as success.
                    @Override
                    public void onMessageSuccess(MessageResponse<Channel.ChatRoom> resp) {
                        if (resp != null && resp.getMessage() != null && resp.getMessage().result != 0) {
                            ToastUtil.showToastRes(R.string.kick_out_failed);
                            callback.onFail(resp.getResultCode(), resp.getDescription());
                            return;
                        }
                        // On success, shows a toast for every room type and then sends an event
                        // chosen by room type before the callback.
                        ToastUtil.showToastRes(R.string.kick_out_success);
                        if (componentApi.getRoomType() == IComponentApiData.RoomType.BROADCAST_ROOM) {
                            HiidoUtils.sendEvent(new String[]{"11004", "0001", "4"});
                        } else {
                            HiidoUtils.sendEvent(new String[]{"11003", "0001"});
                        }
                        callback.onSuccess();
                    }

                    // On a transport failure, shows the kick-out failure toast and hands the
                    // failure's code and description to the callback.
                    @Override
                    public void onMessageFail(ServiceFailResult result, Exception e) {
                        KLog.logError("MenuOperateImpl", "onError code %d error.", e, new Object[]{result.getCode()});
                        ToastUtil.showToastRes(R.string.kick_out_failed);
                        callback.onFail(result.getCode(), result.getDescription());
                    }
                });
    }

    @Override
    public void addAdministrator(boolean isAdmin, Callback callback) {
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            ToastUtil.showToast(BasicConfig.getInstance().getAppContext().getResources().getString(R.string.network_error_notice));
            return;
        }
        // Defaults to the ADMIN ordinal, and voice rooms use VOICE_ADMIN instead. The number sent
        // therefore depends on the order in which UserRole declares its constants.
        int role = UserRole.ADMIN.ordinal();
        if (componentApi.getRoomType() == IComponentApiData.RoomType.VOICE_ROOM) {
            role = UserRole.VOICE_ADMIN.ordinal();
        }
        // isAdmin is passed through as the requested state; it also picks the voice-room toasts
        // and the SetAdminMessage payload.
        IgameService.editChannelManager(componentApi.getSid(), targetUid, role, isAdmin, new ProtocolService.CallBack<User.EditChannelManagerResp>() {
            @NotNull
            @Override
            public User.EditChannelManagerResp get() {
                return new User.EditChannelManagerResp();
            }

            @Override
            public void onMessageSuccess(MessageResponse<User.EditChannelManagerResp> resp) {
                // Result 0 means success. Voice rooms get a set or dismiss toast chosen by
                // isAdmin; other rooms get one generic success toast.
                if (resp.getMessage() != null && resp.getMessage().result == 0) {
                    switch (componentApi.getRoomType()) {
                        case VOICE_ROOM:
                            ToastUtil.showToastRes(isAdmin ? R.string.audio_set_monito_tips : R.string.audio_dismiss_monitor_tips);
                            break;
                        default:
                            ToastUtil.showToastRes(R.string.live_operate_success);
                            break;
                    }
                    callback.onSuccess();
                    // Posted after the callback, carrying the target uid and the requested admin
                    // state.
                    SlyRegistry.postMessage(new SetAdminMessage(targetUid, isAdmin));
                } else if (resp.getMessage() != null && resp.getMessage().result == 7) {
                    switch (componentApi.getRoomType()) {
                        case VOICE_ROOM:
                            ToastUtil.showToastRes(R.string.audio_monito_limit);
                            break;
                        default:
                            ToastUtil.showToastRes(R.string.live_admin_full);
                            break;
                    }
                    callback.onFail(resp.getResultCode(), resp.getDescription());
                    return;
                } else {
                    // Any other result, or a null message, shows the set or dismiss failure toast
                    // in voice rooms and a generic failure toast elsewhere.
                    switch (componentApi.getRoomType()) {
                        case VOICE_ROOM:
                            ToastUtil.showToastRes(isAdmin ? R.string.audio_set_monito_fail : R.string.audio_dismiss_monitor_fail);
                            break;
                        default:
                            ToastUtil.showToastRes(R.string.live_operate_failed);
                            break;
                    }
                    callback.onFail(resp.getResultCode(), resp.getDescription());
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                // Uses the same toasts as a failed result, but the callback gets the transport
                // failure's code and description instead of the response's.
                switch (componentApi.getRoomType()) {
                    case VOICE_ROOM:
                        ToastUtil.showToastRes(isAdmin ? R.string.audio_set_monito_fail : R.string.audio_dismiss_monitor_fail);
                        break;
                    default:
                        ToastUtil.showToastRes(R.string.live_operate_failed);
                        break;
                }
                callback.onFail(result.getCode(), result.getDescription());
            }
        });
    }
}
