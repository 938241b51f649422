/*
 * Starts the broadcast screen, shows the broadcast switch dialog and looks up whether the
 * signed-in user already owns a voice room. The show, game and voice-room entry points each store
 * a LiveBroadcastState under "LiveState" in the bundle, then go through toStartBroadcastAct. That
 * method rejects blacklisted devices; toStartBroadcastActContext then rejects API levels below 21
 * and launches LiveBroadcastActivity with the bundle. checkVoiceRoomBuild runs asynchronously and
 * only records the owned room's sid in shared preferences.
 */
package com.fentezo.hagotv.startbroadcast.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastState;
import com.fentezo.hagotv.startbroadcast.util.LiveBlackListUtil;
import com.fentezo.hagotv.startbroadcast.widget.BroadcastSwitch;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;

import tv.athena.annotation.ServiceRegister;
import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;

@ServiceRegister(serviceInterface = IStartBroadcastService.class)
public class StartBroadcastServiceImpl implements IStartBroadcastService {

    @Override
    public void toStartBroadcastAct(Activity activity, Bundle videoBundle) {
        // The blacklist check comes first, so a banned device gets the ban toast and never reaches
        // the version check or the launch.
        if (!LiveBlackListUtil.INSTANCE.canShowLive()) {
            AppLog.log("StartBroadcastService",
                    "checkPermission canShowLive! The device is in blacklist so cannot showLive");
            ToastUtil.showToastRes(R.string.stream_device_banned);

            return;
        }
        toStartBroadcastActContext(activity, videoBundle);
    }

    @Override
    public void toStartBroadcastActContext(Context context, Bundle videoBundle) {
        // LOLLIPOP is API 21; on API 19, for example, the user sees the limit toast and no
        // activity starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ToastUtil.showToast(context.getResources().getString(R.string.home_start_broadcast_limit));
            KLog.info("toStartBroadcastAct", "build.version is " + Build.VERSION.SDK_INT + " lower 21 can not start");
            return;
        }
        if (context == null) {
            KLog.warn("toStartBroadcastAct", "toStartBroadcastActContext context null return");
            return;
        }
        Intent intent = new Intent(context, LiveBroadcastActivity.class);
        // NEW_TASK is needed when the Context is not an Activity, such as the application context,
        // which cannot start an activity without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // With a null bundle the activity is started with no "navigateBroadcast_bundle" extra.
        if (videoBundle != null) {
            intent.putExtra("navigateBroadcast_bundle", videoBundle);
        }
        context.startActivity(intent);
        KLog.info("toStartBroadcastAct", "build.version is ${Build.VERSION.SDK_INT} over 21 can  start");
    }

    @Override
    public void showBroadcastSwitch(Activity activity, FragmentManager manager, Bundle bundle) {
        // Stops the dialog from being shown on an activity that is already going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            KLog.info("BroadcastSwitch", "showBroadcastSwitch but activity isDestroyed or isFinishing");
            return;
        }
        // The same "BroadcastSwitch" tag is used to look up and to add the dialog, so a repeat
        // call shows the existing fragment again instead of stacking a new one.
        Fragment fragment = manager.findFragmentByTag("BroadcastSwitch");
        if (fragment != null && fragment.isAdded()) {
            KLog.info("BroadcastSwitch", "showBroadcastSwitch");
            // commitAllowingStateLoss lets the show go through even after the activity state has
            // been saved.
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            BroadcastSwitch.newInstance(bundle).show(manager, "BroadcastSwitch");
        }
    }

    @Override
    public void toStartShowBroadcast(Activity activity, Bundle bundle) {
        // A null bundle is replaced with a new one so the state can still be attached; a non-null
        // bundle from the caller is changed in place.
        if (bundle == null) {
            bundle = new Bundle();
        }
        LiveBroadcastState broadcastState = new LiveBroadcastState();
        // This entry point differs from the game (4352) and voice-room (5120) entry points only in
        // this liveType value; all three start at stage 1.
        broadcastState.liveType = 4608;
        broadcastState.stage = 1;
        bundle.putSerializable("LiveState", broadcastState);
        toStartBroadcastAct(activity, bundle);
    }

    @Override
    public void toStartGameBroadcast(Activity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        LiveBroadcastState broadcastState = new LiveBroadcastState();
        broadcastState.liveType = 4352;
        broadcastState.stage = 1;
        bundle.putSerializable("LiveState", broadcastState);
        toStartBroadcastAct(activity, bundle);
    }

    @Override
    public void toStartCreateVoiceRoom(Activity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        LiveBroadcastState broadcastState = new LiveBroadcastState();
        broadcastState.liveType = 5120;
        broadcastState.stage = 1;
        bundle.putSerializable("LiveState", broadcastState);
        toStartBroadcastAct(activity, bundle);
    }

    @Override
    public void checkVoiceRoomBuild() {
        // The uid is captured before the async call, so the preference key belongs to the user the
        // request was made for; uid 42 gives the key "room_of_user_sid42".
        final long uid = AuthManager.getUserId();
        VoiceRoomRepository.INSTANCE.requestVoiceRoomInfoByUid(uid, new IDataCallback() {

                    @Override
                    public void onDataLoaded(Object data) {
                        handleRoomInfo((IgameLiveinfo.VoiceRoomInfoByUidResp) data);
                    }

                    // handleRoomInfo is a plain method of the anonymous callback and is reached
                    // only through onDataLoaded.
                    public void handleRoomInfo(IgameLiveinfo.VoiceRoomInfoByUidResp data) {
                        KLog.info("StartBroadcastService", "RoomInfo:" + data.toString());
                        // Only the first room in the list is used; an empty list only logs and
                        // leaves any sid stored earlier unchanged.
                        if (!FP.isEmpty(data.voiceRoomInfos)) {
                            AppLog.log("StartBroadcastService",
                                    "voiceRoomInfo " + data.voiceRoomInfos[0].channelInfo.sid);
                            // remember the sid of the voice room this user already owns
                            CommonPref.getSharedInstance().putLong("room_of_user_sid" + uid,  data.voiceRoomInfos[0].channelInfo.sid);
                        } else {
                            AppLog.log("StartBroadcastService",
                                    "user has create voice room---false");
                        }
                    }

                    @Override
                    public void onDataNotAvailable(int errorCode, String desc) {
                        // A failed request is only logged; the stored sid is neither cleared nor
                        // updated.
                        AppLog.log("StartBroadcastService", "onDataNotAvailable " + errorCode + " - " + desc);
                    }
                }
        );
    }
}
