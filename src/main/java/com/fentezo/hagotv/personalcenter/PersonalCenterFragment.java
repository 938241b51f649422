/*
 * Renders the personal-center screen: either the signed-in user's profile (avatar, nickname, ID,
 * age and gender badge, noble label, medals) or a signed-out placeholder, plus entry rows that
 * mostly report an event code and open wallet, messages, rooms, settings or web pages. User info
 * arrives through the IUserService callback, which is registered in onCreateView and removed in
 * onDestroyView. onResume queries it, and showLoggedIn passes it through updateMyInfo to
 * showUserInfo or a loading placeholder. ViewModel LiveData drives the wallet, broadcast-limit and
 * login-failure dialogs, IIMService LiveData drives the red point, and GuideBindPhoneControl
 * drives the bind-phone banner, whose visibility sets the header height.
 */
package com.fentezo.hagotv.personalcenter;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.control.GuideBindPhoneControl;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.InputMethodUtils;
import com.fentezo.hagotv.framework.util.NobleUtil;
import com.fentezo.hagotv.framework.util.ProtoBeanConverter;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.util.ViewClickHook;
import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.view.MedalView;
import com.fentezo.hagotv.im.api.IIMService;
import com.fentezo.hagotv.login.api.event.LoginEvent;
import com.fentezo.hagotv.personalcenter.activity.MyWalletActivity;
import com.fentezo.hagotv.personalcenter.activity.UserGuideActivity;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.IUserService;
import com.fentezo.hagotv.personalcenter.api.bean.Medal;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.links.UrlConfig;
import com.fentezo.hagotv.personalcenter.viewmodel.PersonalCenterViewModel;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.platform.dialog.OkDialog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.webview.WebNavigationUtils;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;
import com.yy.simpleui.common.RedPointView;

import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.auth.api.AuthManager;
import tv.athena.auth.api.event.KickOutEvent;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.platform.components.AeFragment;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

public class PersonalCenterFragment extends AeFragment implements IUserService.UserCallback {

    Unbinder unbinder;

    @BindView(R2.id.iv_my_edit)
    ImageView mMyEdit;

    @BindView(R2.id.tv_my_nick)
    TextView mMyNick;

    @BindView(R2.id.tv_my_age)
    TextView mMyAge;

    @BindView(R2.id.iv_my_red_point)
    ImageView mRedPoint;

    @BindView(R2.id.civ_my_avatar)
    AvatarView avatarView;
    @BindView(R2.id.tv_my_uid)
    TextView mMyUid;

    @BindView(R2.id.iv_my_back)
    ImageView mBack;

    @BindView(R2.id.tv_my_noble)
    TextView mNoble;

    @BindView(R2.id.mv_medal)
    MedalView mvMedal;

    @BindView(R2.id.new_notification_tips)
    RedPointView mNewNotificationTips;

    @BindView(R2.id.tv_bind_phone)
    TextView mTvBindPhone;


    /**
     * Obtained in initViewModel; a null value there marks the first view creation for this
     * fragment instance, which decides whether observers get attached.
     */
    private PersonalCenterViewModel viewModel;
    /**
     * Records whether the retry dialog has already appeared in the current failure streak. The
     * delayed-state observer uses it to show the retry dialog first and the feedback dialog
     * afterwards, and updateMyInfo resets it to false.
     */
    private boolean loginFailShown = false;
    /**
     * Kept so that resizeParentLayout can find parent_layout again whenever the bind-phone banner
     * changes visibility after creation.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, null);
        this.rootView = view;
        unbinder = ButterKnife.bind(this, view);

        // Must run before the login branch below, because showLoggedIn reads
        // viewModel.getCurrentUserInfo().
        initViewModel();
        ViewClickHook.hookClickListeners((ViewGroup) view);

        // The views are bound at this point, so neither showLoggedIn nor showLoggedOut takes its
        // early return for unbound views.
        if (AuthManager.isLogin()) {
            showLoggedIn(viewModel.getCurrentUserInfo());
        } else {
            showLoggedOut();
        }

        View statusBackgroundView = view.findViewById(R.id.view_status);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBackgroundView.getLayoutParams();
        // The host activity makes the status bar immersive, so content starts under it. On KitKat
        // and later this spacer takes the status bar height; on older versions it collapses to 0
        // and is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = DimensUtils.getStatusBarHeight(getContext());
            statusBackgroundView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 0;
            statusBackgroundView.setVisibility(View.GONE);
        }
        // Paired with unRegisterCallback in onDestroyView. The callbacks write to bound views, so
        // they have to stop once ButterKnife unbinds them.
        Axis.INSTANCE.getService(IUserService.class).registerCallback(this);
        mBack.setImageDrawable(RtlUtil.loadGrayArrayDrawable());

        initBindPhone();

        // Sets the header height once after the first layout pass, based on the banner visibility
        // at that moment.
        resizeParentLayout();
        return view;
    }

    /**
     * Installs a one-shot global layout listener on parent_layout. The listener reads the banner
     * visibility during the next layout pass, so it sees any visibility change made after this
     * call in the same frame.
     */
    private void resizeParentLayout() {
        final View parentLayout = rootView.findViewById(R.id.parent_layout);
        ViewTreeObserver viewTreeObserver = parentLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: with the banner visible the header is 145dp, with it hidden 113dp, so
                // the banner row accounts for 32dp of height.
                if (mTvBindPhone.getVisibility() == View.VISIBLE) {
                    parentLayout.getLayoutParams().height = DimensUtils.dp2px(145.0F);
                } else {
                    parentLayout.getLayoutParams().height = DimensUtils.dp2px(113.0F);
                }
                parentLayout.setLayoutParams(parentLayout.getLayoutParams());
                // Removing the listener makes each call a single adjustment. Setting layout params
                // requests another layout, which would otherwise fire this listener again on every
                // pass.
                parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Wires the bind-phone banner. A tap reports event 10210/0002 and opens the binding flow
     * through GuideBindPhoneControl, and the observer below shows the banner only while the
     * observed info says no phone is bound.
     */
    private void initBindPhone() {
        mTvBindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] strings = new String[]{"10210", "0002"};
                HiidoUtils.sendEvent(strings);
                GuideBindPhoneControl.INSTANCE.openBindPhone();
            }
        });
        // Asks GuideBindPhoneControl to reload the user info whose LiveData is observed below.
        GuideBindPhoneControl.INSTANCE.refreshUserInfo(true);
        // A recreated view must not add a second observer on the fragment's lifecycle.
        GuideBindPhoneControl.INSTANCE.getUserInfoLiveData().removeObservers(this);
        GuideBindPhoneControl.INSTANCE.getUserInfoLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleUserInfo((User.i) o);
            }

            public void handleUserInfo(@Nullable User.i response) {
                // With no info the banner is hidden.
                if (response == null) {
                    if (mTvBindPhone.getVisibility() == View.VISIBLE) {
                        // Called before the visibility changes, yet the listener only reads
                        // visibility on the next layout pass, after the new value is set. It is
                        // called only when visibility actually flips (visible to gone here), so an
                        // unchanged banner does not trigger a resize.
                        resizeParentLayout();
                    }
                    mTvBindPhone.setVisibility(View.GONE);
                } else {
                    // c: the user has a phone bound (GuideBindPhoneApi logs it as phoneBind).
                    if (!response.c) {
                        // Gone to visible is the flip that needs the taller header.
                        if (mTvBindPhone.getVisibility() == View.GONE) {
                            resizeParentLayout();
                        }
                        mTvBindPhone.setVisibility(View.VISIBLE);
                        String[] strings = new String[]{"10210", "0001"};
                        // Reported every time the observer receives an info value with no phone
                        // bound.
                        HiidoUtils.sendEvent(strings);
                    } else {
                        if (mTvBindPhone.getVisibility() == View.VISIBLE) {
                            resizeParentLayout();
                        }
                        mTvBindPhone.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Runs on every view creation. ViewModelProviders hands back the same ViewModel for this
     * fragment, and connectivity and streamer info are refreshed each time. Observers are attached
     * only on the first call: they observe the fragment's lifecycle, which outlives a destroyed
     * view, so attaching them again would deliver each change twice.
     */
    private void initViewModel() {
        boolean firstInit = viewModel == null;
        viewModel = ViewModelProviders.of(this).get(PersonalCenterViewModel.class);
        viewModel.checkConnectivity();
        viewModel.fetchLiveStreamerInfo();
        if (!firstInit) {
            return;
        }
        viewModel.getWalletState().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleWalletState((PersonalCenterViewModel.WalletState) o);
            }

            public void handleWalletState(@Nullable PersonalCenterViewModel.WalletState walletState) {
                // Unsuccessful states are ignored. For a successful state, getResult() true shows
                // a frozen-wallet notice that back and outside taps cannot dismiss, and false
                // opens MyWalletActivity.
                if (!walletState.isSuccess()) {
                    return;
                }

                if (walletState.getResult()) {      //禁用
                    final OkDialog dialog = new OkDialog.Builder()
                            .message(getString(R.string.wallet_frozen))
                            .cancelable(false)
                            .outSideCancelable(false).build(getContext());
                    dialog.show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyWalletActivity.class);
                    startActivity(intent);
                }
            }
        });

        viewModel.getBusyState().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleBroadcastLimit((Boolean) o);
            }

            public void handleBroadcastLimit(@Nullable Boolean busy) {
                // true shows the broadcast-limit notice; false does nothing.
                if (busy) {
                    showBroadcastLimitDialog();
                }
            }
        });

        viewModel.getDelayedState().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleDelayedState((Boolean) o);
            }

            public void handleDelayedState(@Nullable Boolean delayed) {
                // Acts only while the fragment is marked user-visible. Example: the first
                // delayed=true shows the retry dialog and sets loginFailShown. A second one before
                // updateMyInfo runs shows the feedback dialog. Once updateMyInfo has reset the
                // flag, the next delay shows the retry dialog again.
                if (delayed && getUserVisibleHint()) {
                    if (!loginFailShown) {
                        showLoginFailDialog();
                        loginFailShown = true;
                    } else {
                        showLoginFailFeedbackDialog();
                    }
                }
            }
        });

        observeImRedPoint();
    }

    /**
     * Follows the IM unread state: null leaves the red point alone, true shows it, false hides it.
     * It is reached only from the first-init branch of initViewModel, so it registers once per
     * fragment instance.
     */
    private void observeImRedPoint() {
        KLog.info("PersonalCenterFragment", "registerRedPointLiveData");
        Axis.INSTANCE.getService(IIMService.class).getImRedPointLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleRedPoint((Boolean) o);
            }

            public void handleRedPoint(@Nullable Boolean isShow) {
                if (isShow != null) {
                    if (isShow) {
                        mRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        mRedPoint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile on every resume. When logged in, the query answers through
        // onUserInfoSuccess. When logged out, the views reset to the placeholder, which also
        // covers a logout that happened while another screen was in front.
        if (AuthManager.isLogin()) {
            Axis.INSTANCE.getService(IUserService.class).queryLoginUserInfo();
        } else {
            showLoggedOut();
        }
    }

    @MessageBinding
    public void loginFrom(LoginEvent event) {
        // Delivered through PersonalCenterFragment$$SlyBinder, and failed logins are ignored. The
        // tags compared here match the second argument that the click handlers pass to
        // navigateToLogin: for example, toMyLiveRoomClick passes "myliveroom" and toMyNotification
        // passes "msgcenter". Any other tag, including the empty one, leads to no action.
        if (event.isSuccess()) {
            if ("myliveroom".equals(event.getFrom())) {
                viewModel.openMyLiveRoom(getActivity());
            } else if ("msgcenter".equals(event.getFrom())) {
                clearNotificationTips();
            } else if ("myvoiceroom".equals(event.getFrom())) {
                viewModel.openVoiceRoom(getActivity());
            } else if ("noble_center".equals(event.getFrom())) {
                viewModel.openNobleCenter(getActivity());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the ButterKnife fields back to null, which is why showLoggedIn and
        // showLoggedOut return early on null views.
        unbinder.unbind();
        Axis.INSTANCE.getService(IUserService.class).unRegisterCallback(this);
    }

    @OnClick(R2.id.iv_my_back)
    public void dissmissPersonal() {
        KLog.info("PersonalCenterFragment", "clickFinish,activity:" + getActivity());
        // getActivity() is null once the fragment is detached, and finishing is skipped in that
        // case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R2.id.civ_my_avatar)
    public void onPortraitClick() {
        if (AuthManager.isLogin()) {
            KLog.info("PersonalCenterFragment", "onPortraitClick isLogin = true");
            viewModel.getCurrentUserInfo();
        } else {
            // A logged-out tap reports 10201/0003 and opens login with an empty tag, so loginFrom
            // takes no follow-up action afterwards.
            String[] strings = new String[]{"10201", "0003"};
            HiidoUtils.sendEvent(strings);
            viewModel.navigateToLogin("1", "");
        }
    }

    @OnClick(R2.id.tv_my_nick)
    public void onNickNameClick() {
        // Acts only when logged out, with the same event and login call as the avatar tap.
        if (!AuthManager.isLogin()) {
            String[] strings = new String[]{"10201", "0003"};
            HiidoUtils.sendEvent(strings);
            viewModel.navigateToLogin("1", "");
        }
    }

    @OnClick(R2.id.rl_my_liveroom)
    public void toMyLiveRoomClick() {
        if (AuthManager.isLogin()) {
            String[] strings = new String[]{"10201", "0005"};
            HiidoUtils.sendEvent(strings);
            viewModel.openMyLiveRoom(getActivity());
        } else {
            // The "myliveroom" tag lets loginFrom open the live room once login succeeds.
            viewModel.navigateToLogin("1", "myliveroom");
        }
    }

    @OnClick(R2.id.rl_my_voiceroom)
    public void toMyVoiceRoomClick() {
        // No login check here: openVoiceRoom is called whatever the auth state.
        String[] strings = new String[]{"10201", "0009"};
        HiidoUtils.sendEvent(strings);
        viewModel.openVoiceRoom(getActivity());
    }

    @OnClick(R2.id.rl_my_noble)
    public void toNobleClick() {
        // No event report and no login check; the ViewModel handles the noble center directly.
        viewModel.openNobleCenter(getActivity());
    }

    @OnClick(R2.id.ll_my_wallet)
    public void toMyWalletClick() {
        // The network check comes first, so an offline tap shows a toast and reports nothing. An
        // online tap reports 10201/0004, then opens the wallet if logged in or starts login with
        // no tag if not.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }

        String[] strings = new String[]{"10201", "0004"};
        HiidoUtils.sendEvent(strings);
        if (AuthManager.isLogin()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), MyWalletActivity.class);
            startActivity(intent);
        } else {
            viewModel.navigateToLogin("1", "");
        }
    }

    @OnClick(R2.id.ll_my_message)
    public void toMyMessageClick() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }

        String[] strings = new String[]{"10201", "0012"};
        HiidoUtils.sendEvent(strings);
        if (AuthManager.isLogin()) {
            IIMService imService = Axis.INSTANCE.getService(IIMService.class);
            // Besides network and login, the IM service must report isCimOpened(); otherwise a
            // login-error toast appears and the list does not open.
            if (!imService.isCimOpened()) {
                KLog.info("PersonalCenterFragment", "CIM me == null");
                ToastUtil.showToastRes(R.string.login_error_toast);
                return;
            }
            // The message list is reached through the ARouter path /im/activity/list.
            ARouter.getInstance().build("/im/activity/list").navigation();
        } else {
            viewModel.navigateToLogin("1", "");
        }
    }

    @OnClick(R2.id.tv_how_to_live)
    public void toBroadcastCenter() {
        // Same network gate as the wallet before opening the how-to-live URL from UrlConfig in a
        // JS-enabled web view.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }

        String[] strings = new String[]{"10201", "0010"};
        HiidoUtils.sendEvent(strings);
        WebNavigationUtils.toJSSupportedWebView(getActivity(), UrlConfig.INSTANCE.getHowToLiveUrl());
    }

    @OnClick(R2.id.level_hierarchical_icon)
    public void toHierarchicalSystem() {
        // The page URL comes from IRevenueUIService, and no network or login check is made.
        IRevenueUIService revenueUIService = Axis.INSTANCE.getService(IRevenueUIService.class);
        String url = revenueUIService.getPayGrowthLevelUrl();
        WebNavigationUtils.toJSSupportedWebView(getActivity(), url);
    }

    @OnClick(R2.id.ll_my_history)
    public void toMyHistoryClick() {
        ToastUtil.showToast("跳转到我的历史观看列表 被点击");
    }

    @OnClick(R2.id.rl_my_settings)
    public void toMySettingClick() {
        String[] strings = new String[]{"10201", "0006"};
        HiidoUtils.sendEvent(strings);
        viewModel.openSettings(getActivity());
    }

    @OnClick(R2.id.rl_my_feedback)
    public void toMyFeedbackClick() {
        String[] strings = new String[]{"10201", "0007"};
        HiidoUtils.sendEvent(strings);
        viewModel.openFeedback(getActivity());
    }

    @OnClick(R2.id.rl_my_user_guide)
    public void toUserGuide() {
        // Unlike most rows, the activity starts before the event is reported.
        Intent intent = new Intent(getActivity(), UserGuideActivity.class);
        startActivity(intent);
        String[] strings = new String[]{"10201", "0011"};
        HiidoUtils.sendEvent(strings);
    }

    @OnClick(R2.id.new_notification_tips)
    public void toMyNotification() {
        String[] strings = new String[]{"10201", "0008"};
        HiidoUtils.sendEvent(strings);
        // When logged in, the tip is cleared and the message center opens. When logged out, login
        // starts with tag "msgcenter", which loginFrom turns into the same clearing after a
        // successful login.
        if (AuthManager.isLogin()) {
            clearNotificationTips();
        } else {
            viewModel.navigateToLogin("1", "msgcenter");
        }

    }

    /**
     * Shared by the tip tap and loginFrom. The red tip is hidden before the message center opens,
     * so it does not linger on return.
     */
    private void clearNotificationTips() {
        mNewNotificationTips.notify(false);
        viewModel.openMsgCenter();
    }

    @OnClick(R2.id.iv_my_edit)
    public void toEdit() {
        String[] strings = new String[]{"10201", "0002"};
        HiidoUtils.sendEvent(strings);


        viewModel.openPersonalEdit(getActivity());
    }

    /**
     * Returns early when the views are unbound (mMyUid is null). Otherwise it reveals ID, age and
     * edit, hides the notification tip and passes the info to updateMyInfo, which may still show
     * only the loading placeholder.
     */
    private void showLoggedIn(UserInfo userInfo) {
        KLog.info("PersonalCenterFragment", "showLogout");
        if (mMyUid == null) {
            return;
        }
        mMyUid.setVisibility(View.VISIBLE);
        mMyAge.setVisibility(View.VISIBLE);
        mMyEdit.setVisibility(View.VISIBLE);
        mNewNotificationTips.notify(false);
        updateMyInfo(userInfo);
    }

    /**
     * Signed-out placeholder: the login prompt replaces the nickname, ID, age, edit and medals are
     * hidden, the avatar and frame are cleared, and the noble label shows the new-VIP text.
     * Guarded on mMyNick, so calls after view destruction do nothing.
     */
    private void showLoggedOut() {
        KLog.info("PersonalCenterFragment", "showLogin");
        if (mMyNick == null) {
            return;
        }
        mMyNick.setText(R.string.need_login_tips);
        mMyUid.setVisibility(View.GONE);
        mMyAge.setVisibility(View.GONE);
        mMyEdit.setVisibility(View.GONE);
        mvMedal.setVisibility(View.GONE);

        mNewNotificationTips.notify(false);
        avatarView.loadAvatarAndFrame("", "");
        mNoble.setText(R.string.vip_new);
    }

    /**
     * Any incoming info clears loginFailShown, even before deciding what to render.
     */
    private void updateMyInfo(UserInfo userInfo) {
        try {
            loginFailShown = false;
            // Example: info with uid 0 while logged in matches neither branch and leaves the views
            // as they were; a null info while logged in shows the loading placeholder.
            if (userInfo != null && userInfo.uid != 0 && AuthManager.isLogin()) {
                showUserInfo(userInfo);
            } else if (userInfo == null && AuthManager.isLogin()) {
                showLoadingInfo();
            }
        } catch (Throwable tr) {
            KLog.error("PersonalCenterFragment", "updateMyInfo error", tr);
        }
    }

    /**
     * Show the info of user
     *
     * @param userInfo the info of user
     */
    private void showUserInfo(UserInfo userInfo) {
        // Reached only through updateMyInfo, with a non-null info, a non-zero uid and a logged-in
        // session.
        KLog.debug("PersonalCenterFragment", "showUserInfo:" + userInfo.toString());
        avatarView.loadAvatarAndFrame(userInfo.avatarUrl, userInfo.globalAvatarFrame);
        mMyNick.setText(InputMethodUtils.formatText(userInfo.nickName));

        // The age text is derived from the stored birthday by ProtoBeanConverter.
        mMyAge.setText(ProtoBeanConverter.birthdayToAge(userInfo.birthday));

        // Displays the cool ID that IPersonalCenter maps from the uid, not the raw uid.
        long coolId = Axis.INSTANCE.getService(IPersonalCenter.class).getCoolId(userInfo.uid);
        mMyUid.setText("ID: " + coolId);

        // The default locale's country is named in English and compared with the stored location.
        // Example: with an en_US locale the name is "United States"; if userInfo.location holds
        // "Canada", reportLocation("United States") is sent. An empty country name sends nothing.
        String locationStr = Locale.getDefault().getDisplayCountry(Locale.ENGLISH);
        if (!FP.empty(locationStr) && !locationStr.equals(userInfo.location)) {
            KLog.info("PersonalCenterFragment", "updateLocation,oldLocation:" + userInfo.location + ",updateLocation:" + locationStr);
            viewModel.reportLocation(locationStr);
        }
        if (userInfo.gender == 0) {// female
            mMyAge.setBackgroundResource(R.drawable.my_age_bg_female);
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so in RTL
            // the gender icon goes on the right and otherwise on the left; the same pattern
            // repeats for each gender and placeholder.
            if (RtlUtil.isRtl()) {
                mMyAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sex_female, 0);
            } else {
                mMyAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sex_female, 0, 0, 0);
            }

        } else if (userInfo.gender == 1) {// male
            mMyAge.setBackgroundResource(R.drawable.my_age_bg_male);
            if (RtlUtil.isRtl()) {
                mMyAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sex_male, 0);
            } else {
                mMyAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sex_male, 0, 0, 0);
            }

        } else { // secret
            mMyAge.setBackgroundResource(R.drawable.my_age_bg_secret);
            if (RtlUtil.isRtl()) {
                mMyAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_sex_secret, 0);
            } else {
                mMyAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_sex_secret, 0, 0, 0);
            }

        }

        mMyEdit.setEnabled(true);

        // The label shows the new-VIP text when NobleUtil finds no valid noble messages, and the
        // VIP-center text otherwise.
        if (FP.empty(NobleUtil.getValidMessages(userInfo.nobleMessages))) {
            mNoble.setText(R.string.vip_new);
        } else {
            mNoble.setText(R.string.vip_center);
        }
        // The medal view is hidden only when both medals and tail lights are empty, and the early
        // return skips the click listener in that case.
        if (FP.empty(userInfo.globalMedal) && FP.empty(userInfo.tailLights)) {
            mvMedal.setVisibility(View.GONE);
            return;
        }

        mvMedal.setVisibility(View.VISIBLE);
        mvMedal.showMedalsAndLights(userInfo.globalMedal, userInfo.tailLights, true);
        // Replaced on each showUserInfo call that has medals; a medal without a redirect URL only
        // logs.
        mvMedal.setOnClickMedalListener(new MedalView.OnClickMedalListener() {
            @Override
            public void clickMedal(@NotNull Medal medal) {
                if (FP.empty(medal.getRedirectUrl())) {
                    KLog.info("PersonalCenterFragment", "medal.getRedirectUrl()==null");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The level is read from the current login user's noble messages at click time,
                // not from the userInfo passed in. sid and ownerId are fixed at "0", and the whole
                // map is handed to MedalView.MedalUrlHelper.replaceUrlParams together with the
                // medal's redirect URL.
                params.put("level", "" +
                        NobleUtil.getHighestLevel(Axis.INSTANCE.getService(IPersonalCenter.class).getCurrentLoginUserInfo().nobleMessages));
                params.put("userId", "" + AuthManager.getUserId());
                params.put("sid", "0");
                params.put("ownerId", "0");

                String url = MedalView.MedalUrlHelper.replaceUrlParams(medal.getRedirectUrl(), params);
                WebNavigationUtils.toJSSupportedWebView(getActivity(), url);
            }
        });
    }

    /**
     * Placeholder for a logged-in user whose info is not yet loaded: loading text, ID and age
     * shown as 0 with male badge styling, cleared avatar, and editing disabled.
     */
    private void showLoadingInfo() {
        mMyNick.setText(getString(R.string.profile_loading));
        mMyUid.setText(getString(R.string.my_uid, 0));
        mMyAge.setBackgroundResource(R.drawable.my_age_bg_male);
        mMyAge.setText("" + 0);
        if (RtlUtil.isRtl()) {
            mMyAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sex_male, 0);
        } else {
            mMyAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sex_male, 0, 0, 0);
        }
        avatarView.loadAvatarAndFrame("", "");

        mMyEdit.setEnabled(false);
        mNoble.setText(R.string.vip_new);
    }

    /**
     * Same placeholder with login-fail text, plus a dialog that neither back nor an outside tap
     * can dismiss. Its OK button queries user info again, and the answer returns through
     * onUserInfoSuccess.
     */
    private void showLoginFailDialog() {
        mMyNick.setText(getString(R.string.profile_loginfail_tips));
        mMyUid.setText(getString(R.string.my_uid, 0));
        mMyAge.setBackgroundResource(R.drawable.my_age_bg_male);
        mMyAge.setText("" + 0);
        if (RtlUtil.isRtl()) {
            mMyAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sex_male, 0);
        } else {
            mMyAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sex_male, 0, 0, 0);
        }
        avatarView.loadAvatarAndFrame("", "");

        mMyEdit.setEnabled(false);

        final OkDialog dialog = new OkDialog.Builder()
                .message(getString(R.string.profile_loginfail))
                .okLabel(getString(R.string.btn_confirm))
                .okListener(new OkDialog.Builder.OnOkListener() {
                    @Override
                    public void onOk() {
                        Axis.INSTANCE.getService(IUserService.class).queryLoginUserInfo();
                    }
                })
                .cancelable(false)
                .outSideCancelable(false).build(getContext());
        dialog.show();

        mNoble.setText(R.string.vip_new);
    }

    /**
     * Used for repeated delays: same placeholder, but the dialog keeps the builder's default
     * cancel behavior and its OK button opens feedback instead of retrying.
     */
    private void showLoginFailFeedbackDialog() {
        mMyNick.setText(getString(R.string.profile_loginfail_tips));
        mMyUid.setText(getString(R.string.my_uid, 0));
        mMyAge.setBackgroundResource(R.drawable.my_age_bg_male);
        mMyAge.setText("" + 0);
        if (RtlUtil.isRtl()) {
            mMyAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sex_male, 0);
        } else {
            mMyAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_sex_male, 0, 0, 0);
        }
        avatarView.loadAvatarAndFrame("", "");

        mMyEdit.setEnabled(false);

        final OkDialog dialog = new OkDialog.Builder()
                .message(getString(R.string.profile_loginfail_feedback))
                .okLabel(getString(R.string.btn_confirm))
                .okListener(new OkDialog.Builder.OnOkListener() {
                    @Override
                    public void onOk() {
                        viewModel.openFeedback(getActivity());
                    }
                }).build(getContext());
        dialog.show();

        mNoble.setText(R.string.vip_new);
    }

    @MessageBinding
    public void kickout(KickOutEvent kickOutEvent) {
        AuthLogoutHelper.logout();
    }

    private void showBroadcastLimitDialog() {
        final OkDialog dialog = new OkDialog.Builder()
                .message(getResources().getString(R.string.home_start_broadcast_limit))
                .cancelable(false)
                .outSideCancelable(false)
                .okLabel(getResources().getString(R.string.home_start_broadcast_I_know))
                .build(getContext());
        dialog.show();
    }

    @Override
    public void onUserInfoSuccess(UserInfo userInfo) {
        showLoggedIn(userInfo);

    }

    @Override
    public void onLoginOut() {
        showLoggedOut();
    }

    @Override
    public void onRedPoint(boolean isOpen, boolean hasRp) {
        // The notification tip follows hasRp: true shows it and false hides it.
        if (hasRp) {
            mNewNotificationTips.notify(true);
        } else {
            mNewNotificationTips.notify(false);
        }
    }
}
