/*
 * Drives the growth-system entry in a live room. A text view shows either the anchor's rank or the
 * viewer's love value, both fed by IGrowSystem LiveData observers. Pushed UnicastEvents are parsed
 * as protobuf, the change is animated, and the new value is written back to IGrowSystem when the
 * animation ends, which triggers the observer to redraw the text. It also shows a one-time level-1
 * dialog, rank toasts and a five-minute login prompt, and clicking the entry opens the growth H5
 * page. initData must run first, because it sets growSystem and the views that every other method
 * uses; clearData undoes the observers, the registration and the toast timer.
 */
package com.fentezo.hagotv.common.component.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.component.api.IGrowSystem;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent;
import com.fentezo.hagotv.common.widget.GrowSystemLevelChangeDialog;
import com.fentezo.hagotv.framework.util.DebouncedClickListener;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.StateMessage;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.liveroom.util.ContextHelper;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.igame.mission.pojo.proto.nano.IgameMission;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.webview.fragment.WebViewDialogFragment;
import com.yy.mobile.framework.webview.model.WebViewFeature;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.auth.api.event.LoginSuccessEvent;
import tv.athena.core.axis.api.AxisServiceLocator;
import tv.athena.core.sly.api.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.ContextHolder;
import tv.athena.util.NetworkUtil;
import tv.athena.util.pref.CommonPref;

/**
 * @Description: 成长体系入口模块
 */
public class GrowSystemComponent extends BaseComponent {
    private IGrowSystem growSystem;
    /**
     * Fixed in initData. It selects the statistics event ids, how the H5 page opens, and which
     * close-ship info request onResume sends.
     */
    private boolean broadcastRoom = false;
    private View entryView;
    private TextView loveValueText;

    private TextView valueChangeTip;
    private TextView toastView;
    /**
     * Pending three-second timer that hides toastView; it is replaced by each new toast and
     * disposed in clearData.
     */
    private Disposable toastDisposable;
    /**
     * Created lazily on the first H5 open in a broadcast room and reused afterwards.
     */
    private WebViewDialogFragment webViewDialog;
    /**
     * Id of the clickable entry view, supplied by the container and looked up in the parent view
     * during initData.
     */
    private int entryViewId;


    public GrowSystemComponent(int entryViewId) {
        this.entryViewId = entryViewId;
    }

    @Override
    protected void initData() {
        growSystem = ComponentApiLocator.instance.getApi(IGrowSystem.class);
        broadcastRoom = ComponentApiLocator.instance.getApiData().getRoomType() == IComponentApiData.RoomType.BROADCAST_ROOM;
        // Registration lets the generated binder deliver login, unicast and share messages to the
        // @MessageBinding methods below.
        SlyRegistry.register(this);

        entryView = getParentView().findViewById(entryViewId);
        loveValueText = getParentView().findViewById(R.id.love_value);
        valueChangeTip = getParentView().findViewById(R.id.value_change_tip);
        // The relative end slot puts the arrow after the text in both layout directions; the
        // drawable comes with its bounds already set.
        loveValueText.setCompoundDrawablesRelative(null, null, getArrowDrawable(), null);
        loveValueText.setCompoundDrawablePadding(8);
        toastView = getParentView().findViewById(R.id.toast_content);
        observeLiveData();


        // Exposure statistics use different event ids for broadcast rooms and audience rooms.
        if (broadcastRoom) {
            HiidoUtils.sendEvent("11004", "0020", new Property());
        } else {
            HiidoUtils.sendEvent("11005", "0002", new Property());
        }
    }

    @Override
    protected void clearData() {
        if (toastDisposable != null && !toastDisposable.isDisposed()) {
            toastDisposable.dispose();
        }
        toastDisposable = null;
        // Detaches every IGrowSystem observer that was registered with this owner in
        // observeLiveData.
        growSystem.removeObservers(getOwner());
        SlyRegistry.unregister(this);
    }


    private void observeLiveData() {
        //主播
        growSystem.observeAnchorLoveRank(getOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long rank) {
                // Ranks 1 to 99 are shown as numbers, and 0 or anything above 99 collapses to
                // "Rank:99+". For example, 5 gives "Rank:5", while 0 and 150 both give "Rank:99+".
                if (rank <= 99 && rank != 0 ) {
                    loveValueText.setText("Rank:" + rank);
                } else {
                    loveValueText.setText("Rank:99+");
                }
            }
        });
        //观众
        growSystem.observeAudienceLoveValue(getOwner(), new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long loveValue) {
                // Shares loveValueText with the rank observer; whichever LiveData IGrowSystem
                // updates decides what the text shows.
                loveValueText.setText("" + loveValue);
            }
        });
        // The login prompt timer starts only for a logged-out viewer who is not the anchor and has
        // never seen the notice; in every other case, any running timer is cancelled.
        if (!AuthManager.isLoggedIn() && !CommonPref.getSharedInstance().getBoolean("has_show_login_notice", false) && !growSystem.isAnchor()) {
            growSystem.startFiveMinuteTimer(getOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean showNotice) {
                    if (showNotice) {
                        // The flag is stored before the dialog opens, so the prompt appears at
                        // most once for as long as the preference survives.
                        CommonPref.getSharedInstance().putBoolean("has_show_login_notice", true);
                        showFiveMinuteLoginDialog(ViewModelProviders.of(getActivity())
                                .get(LiveRoomViewModel.class).getOwnerName());
                    }
                }
            });
        } else {
            growSystem.cancelFiveMinuteTimer();
        }

        // DebouncedClickListener sends normal taps to onSafeClick and too-fast repeats to
        // onRapidClick, which only logs.
        entryView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (broadcastRoom) {
                    HiidoUtils.sendEvent("11004", "0021", new Property());
                } else {
                    HiidoUtils.sendEvent("11005", "0003", new Property());
                }
                // The network check is skipped when there is no context, and the click then
                // continues to the login or H5 step.
                if (getContext() != null && !NetworkUtil.isNetworkAvailable(getContext())) {
                    ToastUtil.showToast(getContext().getResources().getString(R.string.network_error));
                    return;
                }

                // A logged-in user gets the H5 page tagged from_rank; anyone else is routed to the
                // login screen with from set to "5".
                if (AuthManager.isLoggedIn()) {
                    openGrowSystemH5("?res_loc_id=from_rank");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "5");
                    ARouter.getInstance().build("/Login/Home").with(bundle).navigation();
                }

            }

            @Override
            protected void onRapidClick() {
                KLog.debug("GrowSystemEntryComponent", "onDoubleClick 重復點擊");
            }
        });

        // Lets IGrowSystem trigger the entry programmatically; a true value runs the same click
        // listener as a tap.
        growSystem.observeCallOnClick(getOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean state) {
                if (state) {
                    entryView.callOnClick();
                }
            }
        });
    }

    private void showToast(String content) {
        KLog.info("GrowSystemEntryComponent", "showToast=" + content);
        // Null or empty content is ignored, and any toast already visible keeps its own timer.
        if (content == null || content.equals("")) {
            KLog.warn("GrowSystemEntryComponent", "show toast content is null...");
            return;
        }

        // Cancelling the old timer gives the new text a full three seconds. For example, toast A
        // at 0 s and toast B at 2 s means A's hide is dropped and the view hides at 5 s.
        if (toastDisposable != null && !toastDisposable.isDisposed()) {
            toastDisposable.dispose();
        }
        toastDisposable = null;
        toastView.setVisibility(View.VISIBLE);
        toastView.setText(content);
        toastDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long i) throws Exception {
                        toastView.setVisibility(View.GONE);
                    }
                });
    }

    private void showValueChangeTip(long finalResult, String changeValue, boolean anchor) {
        KLog.info("GrowSystemEntryComponent", "showValueChangeTip=finalResult" + finalResult + ",changeValue=" + changeValue + ",isAnchor=" + anchor);
        valueChangeTip.setVisibility(View.VISIBLE);
        valueChangeTip.setText(changeValue);
        // The four keyframes are evenly spaced over 1600 ms: the value text rises 100 px, holds,
        // then returns, while the tip rises from 100 px below into place and drops back.
        ObjectAnimator valueAnim = ObjectAnimator.ofFloat(loveValueText, "translationY", 0F, -100F, -100F, 0F);
        valueAnim.setDuration(1600).start();
        valueAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The text is only updated here, after the animation, by writing the final value
                // into IGrowSystem; its observer then redraws loveValueText.
                valueChangeTip.setVisibility(View.GONE);
                if (anchor) {
                    growSystem.setAnchorLoveRank(finalResult);
                } else {
                    growSystem.setAudienceLoveValue(finalResult);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator tipAnim = ObjectAnimator.ofFloat(valueChangeTip, "translationY", 100F, 0F, 0F, 100F);
        tipAnim.setDuration(1600).start();
    }


    private void showLevelChangeDialog(int level) {
        KLog.info("GrowSystemEntryComponent", "showLevelChangeDialog=" + level);
        // The dialog appears only for level 1 and only the first time, tracked by a single
        // preference flag; any other level, or level 1 after the flag is set, falls through to the
        // toast.
        if (level == 1 && !isLevelDialogShown()) {
            // Marked before showing, so a second level-1 event never opens another dialog.
            markLevelDialogShown();
            HiidoUtils.sendEvent("11005", "0005", new Property());

            String levelTip = "";
            if (level == 1) {
                String content = String.format(getContext().getResources().getString(R.string.level1_dialog_content1),
                        growSystem.getAnchorNick()
                );
                levelTip = String.format(getContext().getResources().getString(R.string.level1_dialog_tequan), level);

                new GrowSystemLevelChangeDialog.Builder()
                        .setTitle(String.format(getContext().getResources().getString(R.string.levelup_dialog_title1), level))
                        .setContent(content)
                        .setLevelTip(levelTip)
                        .setCancelText(getContext().getResources().getString(R.string.levelup_dialog_click1))
                        .setIntimacyText(getContext().getResources().getString(R.string.levelup_dialog_click2))
                        .setOnConfirm(new GrowSystemLevelChangeDialog.Builder.ConfirmAdapter() {
                                          @Override
                                          public void onConfirm() {
                                              Property property = new Property();
                                              // Both buttons report the same event id; key1 is "1"
                                              // for confirm and "0" for cancel.
                                              property.putString("key1", "1");
                                              HiidoUtils.sendEvent("11005", "0004", property);

                                              openGrowSystemH5("?res_loc_id=from_task");
                                          }
                                      }
                        )
                        .setOnCancel(new GrowSystemLevelChangeDialog.Builder.CancelAdapter() {
                                         @Override
                                         public void onCancel() {
                                             Property property = new Property();
                                             property.putString("key1", "0");
                                             HiidoUtils.sendEvent("11005", "0004", property);
                                         }
                                     }

                        ).build().show(getContext());

            }


        } else {
            showToast(String.format(getContext().getResources().getString(R.string.levelup_dialog_title1), level));
        }
    }

    private boolean isLevelDialogShown() {
        // One flag for the whole preference store, not one per anchor or per level.
        return CommonPref.getSharedInstance().getBoolean("has_been_show", false);
    }

    private void markLevelDialogShown() {
        CommonPref.getSharedInstance().putBoolean("has_been_show", true);
    }


    private void showFiveMinuteLoginDialog(String nickName) {
        KLog.info("GrowSystemEntryComponent", "showFiveMinuteLoginDialog=" + nickName);
        String title = String.format(getContext().getResources().getString(R.string.login_dialog_title2), nickName);
        // The content format string receives the owner nickname twice; confirming routes to login
        // exactly as a logged-out entry click does.
        String content = String.format(getContext().getResources().getString(R.string.login_dialog_content2), nickName, nickName);
        new ConfirmDialog.Builder()
                .title(title)
                .content(content)
                .cancelText(getContext().getResources().getString(R.string.login_dialog_click1))
                .confirmText(getContext().getResources().getString(R.string.login_dialog_click2))
                .confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "5");
                        ARouter.getInstance().build("/Login/Home").with(bundle).navigation();
                    }
                }).build().show(getContext());
    }

    private void openGrowSystemH5(String params) {
        KLog.info("GrowSystemEntryComponent", "toGrowSystemH5=" + params);
        // Audience rooms hand the built URL to the URI service; broadcast rooms show it in a web
        // dialog on this screen instead.
        if (!broadcastRoom) {
            AxisServiceLocator.getService(IHagoUriService.class).handleUriString(growSystem.getGrowSystemH5Url(params, broadcastRoom));
        } else {
            if (webViewDialog == null) {
                // The URL is baked in when the dialog is created, so later calls reuse the first
                // params. For example, opening from_rank and then from_task shows the from_rank
                // page both times.
                webViewDialog = WebViewDialogFragment.newInstance(growSystem.getGrowSystemH5Url(params, broadcastRoom),
                        new WebViewFeature(19).getFeatureValue(), ContextHelper.fromContext(getContext()), true);
            }
            try {
                // isAdded stops a second show while the dialog is attached. The FragmentManager
                // throws IllegalStateException when the transaction cannot be committed, such as
                // after state has been saved, and that case is only logged.
                if (!webViewDialog.isAdded()) {
                    webViewDialog.show(getFragmentManager(), "growSystemWebFragment");
                } else {
                    KLog.debug("GrowSystemEntryComponent", "Dialog is added");
                }
            } catch (IllegalStateException e) {
                KLog.info("GrowSystemEntryComponent", "growSystemWebFragment.show error ", e);
            }
        }
    }

    /**
     * @return 箭头图标，RTL 布局下使用 RTL 版本
     */
    private static Drawable getArrowDrawable() {
        Drawable drawable;
        if (RtlUtil.isRtl()) {
            drawable = ContextHolder.getAppContext().getResources().getDrawable(R.drawable.ico_arrow_w_rtl);
        } else {
            drawable = ContextHolder.getAppContext().getResources().getDrawable(R.drawable.ico_arrow_w);
        }
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so without this
        // line the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Handles audience love-value pushes. It applies only to events named userCompleteInfoUnicast
     * and only when the user is not the anchor.
     */
    @MessageBinding
    public void onAudienceLoveValueChange(UnicastEvent unicast) {
        if (unicast != null && "userCompleteInfoUnicast".equals(unicast.getName()) && !growSystem.isAnchor()) {
            try {
                KLog.info("GrowSystemEntryComponent", "onAudienceLoveValueChange=" + unicast.getData());
                IgameMission.UserCompleteInfoUnicast value = IgameMission.UserCompleteInfoUnicast.parseFrom(unicast.getData());
                if (value != null) {
                    // The update is accepted only if the added value is non-negative, the level
                    // has not gone down and the stream id matches the current stream. Otherwise it
                    // falls through to the warning.
                    if (value.addLoveValue >= 0 && growSystem.getAudienceLoveLevel() <= value.loveLevel && value.streamId == growSystem.getStreamId()) {
                        // For example, a stored level of 0 and an incoming level of 1 opens the
                        // level dialog. With addLoveValue 20 and loveValue 120, the tip shows
                        // "+20" and the text ends at 120.
                        if (growSystem.getAudienceLoveLevel() != value.loveLevel) {
                            showLevelChangeDialog(value.loveLevel);
                        }

                        showValueChangeTip(value.loveInfo.loveValue, "+" + value.addLoveValue, false);

                        // The level is stored after the dialog check, so the same level arriving
                        // again does not reopen it.
                        growSystem.setAudienceLoveLevel(value.loveLevel);
                        return;
                    }
                    KLog.warn("GrowSystemEntryComponent", "love value is invalid....");
                }
            } catch (InvalidProtocolBufferNanoException e) {
                KLog.error("GrowSystemEntryComponent", "parseFrom error ", e);
            }
        }
    }

    /**
     * Handles anchor rank pushes named anchorRankChangeInfoUnicast, only when the user is the
     * anchor.
     */
    @MessageBinding
    public void onAnchorLoveValueChange(UnicastEvent unicast) {
        if (unicast != null && "anchorRankChangeInfoUnicast".equals(unicast.getName()) && growSystem.isAnchor()) {
            try {
                IgameMission.AnchorRankChangeInfoUnicast value = IgameMission.AnchorRankChangeInfoUnicast.parseFrom(unicast.getData());
                KLog.info("GrowSystemEntryComponent", "onAnchorLoveValueChange=" + unicast.getData());
                if (value != null) {
                    if (value.currentRank != value.lastRank) {
                        long changeValue = Math.abs(value.currentRank - value.lastRank);
                        // A smaller rank number counts as an improvement. For example, lastRank 10
                        // and currentRank 7 give "+3", and the text settles at "Rank:7".
                        String changeStr = value.currentRank < value.lastRank ? "+" + changeValue : "-" + changeValue;
                        showValueChangeTip(value.currentRank, changeStr, true);
                    }

                    long current = System.currentTimeMillis();
                    // Rank toasts are throttled to one per 30 minutes (1,800,000 ms), measured
                    // from a persisted timestamp.
                    if (current - CommonPref.getSharedInstance().getLong("last_show_anchor_rank_toast_time", 0L) > 1000 * 60 * 30) {
                        if (value.rankChangeType == 1) {
                            showToast(String.format(getContext().getResources().getString(R.string.streamer_rank_upgrade), Math.abs(value.currentRank - value.lastRank), value.currentRank));
                        }
                        // The timestamp is updated even when rankChangeType is not 1, so any event
                        // past the window starts a new 30-minute window, whether or not it showed
                        // a toast.
                        CommonPref.getSharedInstance().putLong("last_show_anchor_rank_toast_time", current);
                    }
                }
            } catch (InvalidProtocolBufferNanoException e) {
                KLog.error("GrowSystemEntryComponent", "parseFrom error ", e);
            }
        }
    }


    @MessageBinding
    public void onShareSuccess(StateMessage message) {
        if (message != null) {
            KLog.info("GrowSystemEntryComponent", "onShareSuccess=" + message);

            // Any non-null StateMessage reports a share, using the streamer uid from the
            // activity's LiveRoomViewModel and the current user's uid.
            growSystem.reportShareChannelSuccess(ViewModelProviders.of(getActivity()).get(LiveRoomViewModel.class).getStreamerUid(),
                    AuthManager.getUid());
        }
    }


    @MessageBinding
    public void loginSuccess(LoginSuccessEvent message) {
        // The null check on growSystem covers a message that arrives before initData has set it.
        if (message != null && growSystem != null) {
            growSystem.cancelFiveMinuteTimer();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Close-ship info is requested again on every resume, using the room type to choose the
        // audience or the anchor request.
        if (!broadcastRoom) {
            growSystem.reqAudienceCloseShipInfo();
        } else {
            growSystem.reqAnchorCloseShipInfo();

        }
    }

}
