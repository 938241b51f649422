/*
 * Shows a bottom-anchored dialog that hosts a GamePlayer, starts a downloaded game in it and
 * relays events to it. The constructor registers with SlyRegistry, and onDestroyView unregisters
 * it. The game starts in onViewCreated when newInstance supplied download info. Otherwise it
 * starts later, when onDownLoadSuccessEvent receives a package whose name and version match the
 * last onUpdateVersionInfoEvent. A circular progress view is shown when the view is created and
 * updated by percent events. It is hidden on a successful start status or when the view is
 * destroyed. Lifecycle calls are forwarded to the player, and gameInfoBroadcast service broadcasts
 * are passed into the game as messages.
 */
package com.fentezo.hagotv.game;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fentezo.hagotv.game.api.GameDataMessage;
import com.fentezo.hagotv.game.api.GameFlagMessage;
import com.fentezo.hagotv.game.api.GameSeqMessage;
import com.fentezo.hagotv.game.api.GameVersionEvent;
import com.fentezo.hagotv.game.api.StartGameStatusEvent;
import com.fentezo.hagotv.game.bean.DownLoadInfo;
import com.fentezo.hagotv.game.player.GamePlayer;
import com.yy.igame.games.pojo.proto.nano.IgameGames;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.util.TypeFaceUtils;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.jsapi.JsSupportWebApiAdapter;
import com.yy.simpleui.common.CircleTextProgressbar;

import java.util.HashMap;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class GameDialogFragment extends DialogFragment {

    private static String logTag = "GameDialogFragment";
    private GamePlayer gamePlayer = null;
    /**
     * Applied in onResume only when positive, so -1 keeps the layout's own height.
     */
    private int containerHeight = -1;
    private View rootView = null;
    private CircleTextProgressbar loadingProgress = null;

    private IJsSupportWebApi jsApi = null;
    private DownLoadInfo downLoadInfo = null;
    /**
     * Set before the player is built, so initGamePlayer runs once and later download events are
     * ignored.
     */
    boolean gameInitialized = false;

    private long channelId = 0;
    /**
     * Compared with the signed-in uid in getMyRole to decide the host role.
     */
    private long hostUid = 0;

    private String gameName = null;
    /**
     * Filled only by onUpdateVersionInfoEvent and matched against downloaded packages; until then
     * both are null.
     */
    private String gameVersion = null;
    private int gameId = -1;

    private String extendInfo = null;

    public GameDialogFragment() {
        // Registration happens at construction, so events can arrive before any view exists;
        // handlers check rootView and loadingProgress for null.
        SlyRegistry.register(this);
    }

    /**
     * A height of zero or less keeps the layout height, and a null downLoadInfo defers the game
     * start until a matching download event arrives.
     */
    public static GameDialogFragment newInstance(String extendInfo, long channelId, long hostUid, int height, DownLoadInfo downLoadInfo) {
        GameDialogFragment fragment = new GameDialogFragment();
        fragment.containerHeight = height;
        fragment.downLoadInfo = downLoadInfo;
        fragment.channelId = channelId;
        fragment.hostUid = hostUid;
        fragment.extendInfo = extendInfo;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onViewCreated, so jsApi is ready when initGamePlayer hands it to the
        // player.
        initJsApi();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        KLog.info(logTag, "onCreateView");
        rootView = inflater.inflate(R.layout.layout_game_container, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.info(logTag, "onViewCreated mDownLoadInfo =" + downLoadInfo);
        // With info supplied up front the game starts immediately; otherwise it waits for
        // onDownLoadSuccessEvent.
        if (downLoadInfo != null) {
            initGamePlayer(rootView);
        }
        // Called in every case; when info is already present it shows the bar nearly complete.
        showLoadingDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), com.fentezo.hagotv.framework.R.style.BottomGameDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                if (gamePlayer != null)
                    gamePlayer.exitGame();
            }

            @Override
            public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
                // The dialog dismisses on release of the back key whether or not a child view
                // consumed the event.
                boolean consumed = super.dispatchKeyEvent(event);
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissAllowingStateLoss();
                }
                return consumed;
            }
        };

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setDimAmount(0.2f);
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom at full width; the height comes from containerHeight in onResume.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.getAttributes().windowAnimations = com.fentezo.hagotv.framework.R.style.WebviewDialogAnimation; //设置动画方法


        return dialog;
    }

    private void initJsApi() {
        jsApi = new JsSupportWebApiAdapter() {

            @Override
            public int getMyRole() {
                long myuid = AuthManager.getUid();
                // Returns 3 when nobody is signed in (uid 0), 1 for the host and 2 otherwise. For
                // example, with hostUid 42 the result is 1 for uid 42 and 2 for uid 7. A uid of 0
                // yields 3 even when hostUid is also 0, because the zero check comes first.
                int myrole = 3;
                if (myuid == 0) {
                    myrole = 3;
                } else if (myuid == hostUid) {
                    myrole = 1;
                } else {
                    myrole = 2;
                }

                return myrole;
            }

            @Override
            public long getChannelId() {
                return channelId;
            }

            @Override
            public int getGameId() {
                // Reads the id from downLoadInfo, not from the gameId field set by version events;
                // it is -1 until info is stored.
                if (downLoadInfo != null) {
                    return downLoadInfo.gameId;
                } else {
                    KLog.info(logTag, "mDownLoadInfo is null");
                    return -1;
                }

            }

            @Override
            public Activity getActivity() {
                return GameDialogFragment.this.getActivity();
            }

            @Override
            public String getExtendInfo() {
                return extendInfo;
            }
        };
    }

    private void initGamePlayer(View rootView) {
        KLog.info(logTag, "initGamePlayer");
        if (gameInitialized) {
            KLog.info(logTag, "gameHasInit");
            return;
        }
        // Marked before the player is created, so a repeated call from onViewCreated or a download
        // event returns early.
        gameInitialized = true;

        // The player is created, given the JS API and started before its view is attached to
        // game_container.
        gamePlayer = new GamePlayer(getActivity());
        gamePlayer.create();
        gamePlayer.setWebApi(jsApi);
        if (downLoadInfo != null) {
            gamePlayer.startGameFromInfo(downLoadInfo);
        }
        gamePlayer.attachGameView((ViewGroup) rootView.findViewById(R.id.game_container));
    }

    @Override
    public void onResume() {
        KLog.info(logTag, "onResume");
        super.onResume();
        // Reapplied on every resume; getView is non-null here because onCreateView always returns
        // the inflated root.
        if (containerHeight > 0) {
            ViewGroup.LayoutParams params = getView().getLayoutParams();
            params.height = containerHeight;
            getView().setLayoutParams(params);
        }

        if (gamePlayer != null) {
            gamePlayer.resume();
        }
    }

    @Override
    public void onPause() {
        KLog.info(logTag, "onPause");
        super.onPause();
        if (gamePlayer != null) {
            gamePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        KLog.info(logTag, "onDestroy");
        super.onDestroy();
        // Runs after onDestroyView, which has already hidden the loading view and unregistered
        // events.
        if (gamePlayer != null) {
            gamePlayer.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KLog.info(logTag, "onDestroyView");
        hideLoadingDialog();
        jsApi = null;
        // After this no further messages reach the handlers below, although the player lives until
        // onDestroy.
        SlyRegistry.unregister(this);
    }

    @MessageBinding
    public void onExitEvent(GameFlagMessage exitEvent) {
        // Any GameFlagMessage dismisses the dialog; its contents are not read.
        dismissAllowingStateLoss();
    }

    @MessageBinding
    public void onDownLoadSuccessEvent(GameDataMessage downLoadEvent) {
        if (downLoadEvent.data != null && downLoadEvent.data instanceof DownLoadInfo) {
            // Stored only when the package matches the last GameVersionEvent and no game has
            // started yet, so getGameId keeps reporting the running game. Before any such event
            // gameName is null and nothing is stored or started.
            DownLoadInfo info = (DownLoadInfo) downLoadEvent.data;
            KLog.info(logTag, "downLoad success download gameName = %s, gameVersion = %s", info.gameName, info.gameVersion);
            if (!gameInitialized
                    && info.gameName.equals(gameName)
                    && info.gameVersion.equals(gameVersion)) {
                downLoadInfo = info;
                // If the view does not exist yet, the info is kept and onViewCreated starts the
                // game later.
                if (rootView != null) {
                    initGamePlayer(rootView);
                }
            }
        }

    }

    @MessageBinding
    public void onDownLoadPercentEvent(GameSeqMessage seqMessage) {
        // Values outside 0..100 are ignored. For example, stage 42 sets the progress to 42 and the
        // text to "42%". Once hideLoadingDialog has nulled loadingProgress, later updates do
        // nothing.
        if (seqMessage != null
                && loadingProgress != null
                && seqMessage.stage >= 0 && seqMessage.stage <= 100) {
            loadingProgress.setProgress(seqMessage.stage);
            loadingProgress.setText(seqMessage.stage + "%");
        }
    }

    @MessageBinding
    public void onStartGameStatusEvent(StartGameStatusEvent startGameEvent) {
        KLog.info(logTag, "status = " + startGameEvent.status);
        // Only SUCCESS hides the loading view; other statuses are just logged.
        if (startGameEvent.status == StartGameStatusEvent.STATUS.SUCCESS) {
            if (rootView != null) {
                hideLoadingDialog();
            }
        }
    }

    @MessageBinding
    public void onActivityBroadcastEvent(SvcBroadcastEvent event) {
        if (event == null) {
            return;
        }

        // The function name is matched case-insensitively. A parse failure is caught and logged,
        // and an empty message is not forwarded.
        if ("gameInfoBroadcast".equalsIgnoreCase(event.getFuncName())) {
            try {
                IgameGames.GameInfo gameinfo = IgameGames.GameInfo.parseFrom(event.getData());
                if (gameinfo != null && !TextUtils.isEmpty(gameinfo.message)) {
                    KLog.info(logTag, "data.message = ");
                    sendBroadcastData(gameinfo.message);
                }
            } catch (Throwable thr) {
                KLog.info(logTag, "parseFrom error " + thr);
            }
        }
    }

    private void sendBroadcastData(String extendsData) {
        if (gamePlayer != null) {
            // The game receives a map whose function_name is broadcastData and whose params hold
            // the raw message. It is sent only when a player exists.
            HashMap<String, Object> customData = new HashMap<>();
            customData.put("function_name", "broadcastData");
            customData.put("params", extendsData);
            gamePlayer.sendMessage("game", customData, 0);
        }
    }

    @MessageBinding
    public void onUpdateVersionInfoEvent(GameVersionEvent versionEvent) {
        // Both name and version must be non-empty; otherwise the previous values, including
        // gameId, are kept.
        if (!TextUtils.isEmpty(versionEvent.gameName) && !TextUtils.isEmpty(versionEvent.gameVersion)) {
            gameName = versionEvent.gameName;
            gameVersion = versionEvent.gameVersion;
            gameId = versionEvent.gameId;
            KLog.info(logTag, "mGAmeName = %s, mGameVersion = %s, mGameId = %d", gameName, gameVersion, gameId);
        }
    }

    public void showLoadingDialog() {
        KLog.debug(logTag, "showLoadingDialog");
        try {
            // Returns without showing anything when the activity is gone or finishing, or when
            // there is no view yet. Any exception while styling the view is caught and logged.
            if (getActivity() == null || getActivity().isDestroyed() ||
                    getActivity().isFinishing()) {
                KLog.info(logTag, "activity is finish");
                return;
            }
            if (rootView == null) {
                KLog.info(logTag, "mRootView is null showLoading");
                return;
            }

            loadingProgress = (CircleTextProgressbar) rootView.findViewById(R.id.loading_progress);
            loadingProgress.setOutLineColor(Color.parseColor("#33ffffff"));
            loadingProgress.setTypeface(TypeFaceUtils.get("DINCond-Black.otf"));
            loadingProgress.setOutLineWidth(DimensUtils.dip2pixel(getContext(), 3.0f));
            if (loadingProgress != null)
                loadingProgress.setVisibility(View.VISIBLE);
            // With info already present, the bar is drawn full while the text reads "99%".
            if(downLoadInfo != null) {
                loadingProgress.setProgress(100);
                loadingProgress.setText("99%");
            }
            rootView.findViewById(R.id.loadprocess_container).setVisibility(View.VISIBLE);
        } catch (Throwable thr) {
            KLog.info(logTag, "show loading false");
        }
    }

    public void hideLoadingDialog() {
        if (loadingProgress != null) {
            try {
                loadingProgress.setVisibility(View.GONE);
                if (rootView != null) {
                    rootView.findViewById(R.id.loadprocess_container).setVisibility(View.GONE);
                }
            } catch (Throwable thr) {
                KLog.info(logTag, "hideAll error");
            }

        }
        // Always cleared, so percent events stop updating and the next showLoadingDialog looks the
        // view up again.
        loadingProgress = null;

    }

}
