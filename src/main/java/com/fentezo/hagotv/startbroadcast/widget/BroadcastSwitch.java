/*
 * Bottom-sheet dialog that lets the user start a camera show broadcast, or create or enter their
 * own voice room; the game entry is hidden unless the UI config enables it. onCreateDialog
 * inflates the layout, and initViews wires the clicks, looks up the user's voice room and plays
 * slide-up animations. The voice room id is cached in CommonPref under "room_of_user_sid" plus the
 * uid, with -1 meaning no room is known. checkVoiceRoom fills that cache from the server, and
 * onVoiceRoomClick reads it to choose between create and enter. The fragment subscribes to
 * SlyRegistry in onCreate and unsubscribes in onDestroyView, so a login while the dialog is up
 * runs the room check again.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.DebouncedClickListener;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.fentezo.hagotv.startbroadcast.util.LiveBlackListUtil;
import com.fentezo.hagotv.startbroadcast.util.LiveBroadcastUIService;
import com.fentezo.hagotv.startbroadcast.util.LiveConditionUtil;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.auth.api.event.LoginSuccessEvent;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.DimensUtils;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.pref.CommonPref;

public class BroadcastSwitch extends BottomSheetDialogFragment {
    private TextView showView, gameView;
    private TextView voiceView;
    private TranslateAnimation showAnimation, voiceAnimation;
    /**
     * Set to true on every accepted voice click.
     */
    private boolean voiceClicked = false;//鉴定用户是否点击了按钮
    /**
     * Holds all rooms from the last server lookup; it stays null when the id came from the cache.
     */
    private IgameLiveinfo.VoiceRoom[] voiceRoomInfos;
    /**
     * The first room of that lookup; its sid is the one that gets cached.
     */
    private IgameLiveinfo.VoiceRoom voiceRoomInfo;
    /**
     * Set only when the server answers with an empty room list. A failed request leaves it false.
     */
    private boolean noVoiceRoom = false;//判断是否有语音房间

    /**
     * The bundle becomes the fragment arguments, so it is restored with the fragment.
     */
    public static BroadcastSwitch newInstance(final Bundle bundle) {
        BroadcastSwitch broadcastSwitch = new BroadcastSwitch();
        broadcastSwitch.setArguments(bundle);
        return broadcastSwitch;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so the generated binder can deliver LoginSuccessEvent to
        // loginSuccess.
        SlyRegistry.INSTANCE.subscribe(this);
        KLog.i("BroadcastSwitch", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends event delivery together with the view, not in onDestroy.
        SlyRegistry.INSTANCE.unSubscribe(this);
        KLog.i("BroadcastSwitch", "onDestroyView");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast depends on BottomSheetDialogFragment creating a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The view is inflated with no parent because setContentView attaches it below.
        View rootView = View.inflate(getActivity(), R.layout.home_broadcast_switch, null);
        initViews(rootView);
        // Android requires window features to be requested before content is set, so this call
        // must stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        // A transparent window background lets the layout's own shape show, and a 0.2 dim only
        // lightly darkens the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.2f);
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window is drawn at 98% opacity.
        lp.alpha = 0.98f;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    private void initViews(View rootView) {
        showView = rootView.findViewById(R.id.tv_show);
        // onRapidClick is empty, so any click the listener treats as rapid does nothing.
        showView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(final View v) {
                checkPermission();
                // The analytics event is sent after the checks start, whether or not they pass.
                HiidoUtils.sendEvent(new String[]{"10101", "0005"});
            }

            @Override
            protected void onRapidClick() {

            }
        });

        voiceView = rootView.findViewById(R.id.tv_voice);
        // The voice button gets the same debounce handling as the show button.
        voiceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(final View v) {
                voiceClicked = true;
                onVoiceRoomClick();
                HiidoUtils.sendEvent(new String[]{"10101", "0006"});
            }

            @Override
            protected void onRapidClick() {

            }
        });

        gameView = rootView.findViewById(R.id.tv_game);
        rootView.findViewById(R.id.dismiss).setOnClickListener(view -> this.onDismissClick(view));

        // cacheConfig runs before getUIController so the game-tab flag comes from the cached
        // config.
        LiveBroadcastUIService service = new LiveBroadcastUIService();
        service.cacheConfig();
        if (!service.getUIController().isShowGameTab()) {
            gameView.setVisibility(View.GONE);
        }

        // If the user is logged out this does nothing. loginSuccess repeats it after a login.
        checkVoiceRoom();//检测用户是否已创建语音房

        // The views must already be looked up here, since the animations start on them.
        startAnimations();
    }

    /**
     * Allowing state loss lets a dismiss that happens after the state was saved go through without
     * an exception.
     */
    private void onDismissClick(final View view) {
        dismissAllowingStateLoss();
    }

    /**
     * 检查权限,检测跳转那种直播
     */
    private void checkPermission() {
        // The gates run in a fixed order: device condition, then blacklist, then login, then the
        // camera permission. The first gate that fails returns early.
        if (!LiveConditionUtil.INSTANCE.conformCondition()) {
            AppLog.log("BroadcastSwitch", "checkPermission canShowLive! The device is unConformCondition so cannot showLive");
            ToastUtil.showToastRes(R.string.stream_device_banned);
            return;
        }

        if (!LiveBlackListUtil.INSTANCE.canShowLive()) {
            AppLog.log("BroadcastSwitch", "checkPermission canShowLive! The device is in blacklist so cannot showLive");
            ToastUtil.showToastRes(R.string.stream_device_banned);
            return;
        }

        // A logged-out user is routed to the login page, and the dialog stays open. A later
        // LoginSuccessEvent then updates the voice button.
        if (!AuthManager.isLogined()) {
            KLog.i("BroadcastSwitch", "checkPermission no login");
            Bundle bundle = new Bundle();
            bundle.putString("from", "2");
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation();
            return;
        }

        ((BaseActivity) getActivity()).withPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void hasPermission() {
                KLog.i("BroadcastSwitch", "has permission");

                // The broadcast screen is opened only once the camera permission is granted.
                startShowBroadcast();
            }

            @Override
            public void noPermission() {
                AppLog.log("BroadcastSwitch", "no permission");
                // If the permission is denied, the dialog closes and no broadcast starts.
                dismissAllowingStateLoss();
            }

        }, Manifest.permission.CAMERA);
    }

    /**
     * If IStartBroadcastService is not registered, this only logs, and the dialog stays open.
     */
    private void startShowBroadcast() {
        IStartBroadcastService toBroadcastS = AxisServiceLocator.INSTANCE.getService(IStartBroadcastService.class);
        if (null != toBroadcastS) {
            toBroadcastS.toStartShowBroadcast(getActivity(), null);
            dismissAllowingStateLoss();
        } else {
            KLog.i("BroadcastSwitch", "null == toBroadcastS");
        }
    }

    /**
     * Uses the same lookup as startShowBroadcast but opens the room-creation flow. It also closes
     * the dialog only when the service exists.
     */
    private void startVoiceRoomCreate() {
        IStartBroadcastService toBroadcastS = AxisServiceLocator.INSTANCE.getService(IStartBroadcastService.class);
        if (null != toBroadcastS) {
            toBroadcastS.toStartCreateVoiceRoom(getActivity(), null);
            dismissAllowingStateLoss();
        } else {
            KLog.i("BroadcastSwitch", "null == toBroadcastS");
        }
    }

    /**
     * Called only when the cache holds a room id other than -1, so roomId here is a real cached
     * sid.
     */
    private void enterVoiceRoom() {
        long roomId = CommonPref.getSharedInstance().getLong("room_of_user_sid" + AuthManager.getUid(), -1L);
        long uid = AuthManager.getUid();
        KLog.i("BroadcastSwitch", "clickVoiceRoom sid " + roomId + " - uid " + uid);

        VoiceRoomActivity.Companion.start(getActivity(), roomId, uid);

        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimations();
    }

    /**
     * There are three outcomes: logged out does nothing; a cached id only relabels the button; no
     * cached id asks the server by uid and caches the first room it returns.
     */
    private void checkVoiceRoom() {
        if (!AuthManager.isLogined()) {
            KLog.i("BroadcastSwitch", "");
            return;
        }

        /*
         * 先通过SP判断本地是否已经存有房间ID
         * 1. 缓存没有  服务器查询 没有房间 则记录无房间  有房间 更新按钮UI,存储房间Id
         * 2. 缓存有    更新按钮UI
         */
        long roomId = CommonPref.getSharedInstance().getLong("room_of_user_sid" + AuthManager.getUid(), -1L);
        AppLog.log("BroadcastSwitch", "checkVoiceRoomBuild roomId " + roomId);

        // With a cached id no request is made, so voiceRoomInfos and voiceRoomInfo stay null.
        if (roomId != -1) {
            voiceView.setText(R.string.audio_myroom);
        } else {
            VoiceRoomRepository.INSTANCE.requestVoiceRoomInfoByUid(AuthManager.getUid(), new IDataCallback<IgameLiveinfo.VoiceRoomInfoByUidResp>() {
                @Override
                public void onDataLoaded(final IgameLiveinfo.VoiceRoomInfoByUidResp data) {
                    handleRoomInfo(data);
                }

                public void handleRoomInfo(final IgameLiveinfo.VoiceRoomInfoByUidResp res) {
                    KLog.i("BroadcastSwitch", "RoomInfo:" + res.toString());

                    // The branch is decided by FP.empty on res.rooms.
                    if (!FP.empty(res.rooms)) {
                        voiceView.setText(R.string.audio_myroom);

                        AppLog.log("BroadcastSwitch", "user has create voice room-----true");
                        voiceRoomInfos = res.rooms;
                        // Only the first room is used. Caching its sid means later clicks and
                        // checks skip the server.
                        voiceRoomInfo = res.rooms[0];
                        AppLog.log("BroadcastSwitch", "voiceRoomInfo " + voiceRoomInfo.roomInfo.sid);
                        CommonPref.getSharedInstance().putLong("room_of_user_sid" + AuthManager.getUid(), voiceRoomInfo.roomInfo.sid);
                    } else {
                        AppLog.log("BroadcastSwitch", "user has create voice room---false");
                        // The cache stays -1, so a voice click goes to room creation.
                        noVoiceRoom = true;
                    }
                }

                @Override
                public void onDataNotAvailable(final int errorCode, final String desc) {
                    // On failure nothing is cached, so the next check asks the server again.
                    AppLog.log("BroadcastSwitch", "onDataNotAvailable " + errorCode + " - " + desc);
                }
            });
        }
    }

    /**
     * Any running animations are cancelled first, so a repeat call does not stack them.
     */
    private void startAnimations() {
        cancelAnimations();

        // Both buttons start 160dp below their place; at a density of 2 that is 320 px.
        float fromYDelta = DimensUtils.dip2px(160);

        showAnimation = new TranslateAnimation(0, 0, fromYDelta, 0);
        // fillAfter keeps each button at its end position once the animation finishes.
        showAnimation.setFillAfter(true);
        showAnimation.setInterpolator(new OvershootInterpolator());
        showAnimation.setDuration(400);
        showView.startAnimation(showAnimation);

        voiceAnimation = new TranslateAnimation(0, 0, fromYDelta, 0);
        voiceAnimation.setFillAfter(true);
        voiceAnimation.setInterpolator(new OvershootInterpolator());
        // 450 ms against the show button's 400 ms makes the voice button land 50 ms later, which
        // staggers the two.
        voiceAnimation.setDuration(450);
        voiceView.startAnimation(voiceAnimation);
    }

    /**
     * Both fields are null until startAnimations has run, which is why each is checked.
     */
    private void cancelAnimations() {
        if (showAnimation != null) {
            showAnimation.cancel();
        }
        if (voiceAnimation != null) {
            voiceAnimation.cancel();
        }
    }

    /**
     * Checks run in order: network, then login, then the cached id. A server lookup still in
     * flight leaves the cache at -1, so a click in that window goes to creation.
     */
    private void onVoiceRoomClick() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastRes(R.string.no_network);
            return;
        }

        if (!AuthManager.isLogined()) {
            KLog.i("BroadcastSwitch", "clickVoiceRoom no login");
            Bundle bundle = new Bundle();
            bundle.putString("from", "2");
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation();
            return;
        }

        long roomId = CommonPref.getSharedInstance().getLong("room_of_user_sid" + AuthManager.getUid(), -1L);
        AppLog.log("BroadcastSwitch", "clickVoiceRoom roomId " + roomId);

        // -1 is the cache default, meaning no room is known for this uid.
        if (roomId == -1) {
            startVoiceRoomCreate();
        } else {
            enterVoiceRoom();
        }
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();

            //先去掉弹窗
            if (manager.findFragmentByTag(tag) != null) {
                ft.remove(manager.findFragmentByTag(tag));
            }

            //用于判断是否弹窗
            if (isAdded()) {
                return;
            }
            //未添加时添加并提交
            ft.add(this, tag);
            // Allowing state loss lets the dialog be shown after onSaveInstanceState without
            // throwing.
            ft.commitAllowingStateLoss();
            // Runs the add immediately instead of on the next main-loop pass.
            manager.executePendingTransactions();
        } catch (Exception e) {
            KLog.i("BroadcastSwitch", "show error " + e);
        }

    }

    /**
     * The generated binder calls this. It checks again for the newly logged-in user's voice room
     * so the button label matches.
     */
    @MessageBinding
    public void loginSuccess(LoginSuccessEvent event) {
        KLog.i("BroadcastSwitch", "loginSuccess ");
        checkVoiceRoom();

    }
}
