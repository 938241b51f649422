/*
 * Hosts the live room screen inside GestureEventLayout. initGestureDetector adds the video
 * components and watches the video state so the portrait content fragment is built once per room.
 * bindViewModel wires backgrounds, video state, page guide and the first-recharge activity to this
 * layout. The video state drives the status layout, the loading view, the gift UI and a deferred
 * first-recharge popup. The base class's paging hooks are delegated to ILivePaged, which stays
 * null until bindViewModel runs, so until then they fall back to base behaviour or do nothing.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import com.fentezo.hagotv.common.component.api.ILiveVideo;
import com.fentezo.hagotv.common.component.api.IActivity;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.common.component.frame.ui.IComponentBuilder;
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager;
import com.fentezo.hagotv.common.component.framev2.impl.ComponentBuilderKt;
import com.fentezo.hagotv.common.component.ui.LiveVideoComponent;
import com.fentezo.hagotv.common.component.ui.VideoAreaComponent;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.liveroom.LiveRoomActivity;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.core.IBottomGift;
import com.fentezo.hagotv.liveroom.core.ILivePaged;
import com.fentezo.hagotv.liveroom.fragment.LiveRoomFragment;
import com.fentezo.hagotv.liveroom.fragment.LiveRoomProtraitFragment;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.util.List;

import tv.athena.klog.api.KLog;

public class LiveRoomContainerLayout extends GestureEventLayout implements ILiveBaseView {

    private LiveRoomFragment contentFragment;
    private LiveRoomViewModel viewModel;
    /**
     * Keeps initContentOnState from replacing the content fragment more than once; clearRoom
     * resets it for the next room.
     */
    private boolean contentInitialized = false;

    private IComponentBuilder componentBuilder = new ComponentManager();

    private ILivePaged livePaged;

    /**
     * A first-recharge activity that arrives while the video is loading (state 2) or the state is
     * unknown is held here with its URL until applyVideoState sees a state other than 2.
     */
    private boolean pendingFirstRechargeAct = false;
    private String pendingRechargeText = "";

    public LiveRoomContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void initGestureDetector(){
        // The context must be a LiveRoomActivity; the first usable video state triggers content
        // creation.
        ComponentApiLocator.instance.getApi(ILiveVideo.class)
                .observeVideoState((LiveRoomActivity) getContext(), integer -> this.initContentOnState(integer));

        // Loading stays up until applyVideoState receives a state other than 2.
        showLoading();

        componentBuilder
                .addComponent(new VideoAreaComponent(R.id.fl_video))
                .addComponent(new LiveVideoComponent(this));

        componentBuilder.show(((FragmentActivity) getContext()));
    }

    private void initContentOnState(Integer state) {
        // State -1 is ignored, as is any state after the content has been built.
        if(state == -1 || contentInitialized){
            return;
        }

        KLog.info("LiveRoomContainerLayout","initContent state = " + state);

        slideToPre();

        contentInitialized = true;
    }

    public void slideToPre(){
        
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        contentFragment = new LiveRoomProtraitFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity saved its
        // state, where commit() would throw; the change can then be lost on restore.
        manager.beginTransaction()
                .replace(R.id.live_content, contentFragment)
                .commitAllowingStateLoss();
    }

    public void bindViewModel(LifecycleOwner owner, LiveRoomViewModel viewModel) {
        this.viewModel = viewModel;
        mStatusLayout.setViewModel(this.viewModel);

        // From here on the paging overrides below delegate to livePaged instead of the base class.
        livePaged = ComponentApiLocator.instance.getApi(ILivePaged.class);

        mStatusLayout.setViewModel(viewModel);

        // Each observer is tied to the owner's lifecycle, so updates stop when it is destroyed.
        livePaged.observeBackgroud(owner, this::applyBackground);
        livePaged.observeLoadingBackgroud(owner, this::applyLoadingBackground);
        livePaged.observePreLiveBackgroud(owner, this::applyPreLiveBackground);
        livePaged.observeNextLiveBackgroud(owner, this::applyNextLiveBackground);

        ComponentApiLocator.instance.getApi(ILiveVideo.class)
                .observeVideoState(owner, v->this.onVideoStateChanged(v));
        viewModel.observeGuide(owner, v->this.onGuideVisibilityChanged(v));

        ComponentBuilderKt.from(((FragmentActivity) getContext())).getApi(IActivity.class)
                .observeFirstRechargeActAutoShow(owner, info->this.onFirstRechargeAct(info));
    }

    private void applyBackground(Drawable drawable) {
        KLog.debug("LiveRoomViewModel","setBackground="+drawable);
        this.setBackground(drawable);
    }

    private void applyLoadingBackground(Drawable drawable) {
        KLog.debug("LiveRoomViewModel","setLoadingBackgroud="+drawable);
        mLoadingLayout.setBackground(drawable);
    }

    private void applyPreLiveBackground(Drawable drawable) {
        flPre.setBackground(drawable);
    }

    private void applyNextLiveBackground(Drawable drawable) {
        flNext.setBackground(drawable);
    }

    private void onVideoStateChanged(Integer videoState) {

        if (videoState == -1) {
            return;
        }

        applyVideoState(videoState);
    }

    private void onGuideVisibilityChanged(Boolean show) {
        if(show) {
            mPageGuide.show();
            mSeatChatGuide.hideGuide();
        } else {
            mPageGuide.hide();
        }
    }

    private void onFirstRechargeAct(IActivity.FirstRechargeActInfo info) {
        if(info == null || !info.getAutoShow()) return; //do not auto show recharge act

        Integer videoState = ComponentApiLocator.instance.getApi(ILiveVideo.class).getVideoState();
        // A known state other than 2, such as 3, shows the activity after 1000 ms. A null state or
        // state 2 parks it in the pending fields.
        if(videoState != null && videoState != 2){
            showFirstRechargeActDelayed(info.getActivityUrl());
        } else {
            KLog.debug("LiveRoomContainerLayout", "set mAutoShowFirstRechargeAct = true ");
            pendingFirstRechargeAct = true;
            pendingRechargeText = info.getActivityUrl();
        }
    }

    private void showFirstRechargeActDelayed(String rechargeText) {
        postDelayed(()->showFirstRechargeActNow(rechargeText), 1000);
    }

    private void showFirstRechargeActNow(String rechargeText) {
        BaseActivity activity = (BaseActivity) getContext();
        // The popup runs a second later, by which time the activity may be closing, so it is
        // skipped in that case.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        ComponentBuilderKt.from(((FragmentActivity) getContext())).getApi(IActivity.class)
                .showFirstRechargeAct(rechargeText);
    }

    private void applyVideoState(int videoState) {

        mStatusLayout.setVideoState(videoState);

        // Any state but 2 (loading) hides loading, refreshes the gift button and flushes a pending
        // first-recharge activity once, clearing the pending flag and text.
        if(videoState != 2){
            hideLoading();

            updateSendGift();

            //first recharge act
            if(pendingFirstRechargeAct){
                pendingFirstRechargeAct = false;

                showFirstRechargeActDelayed(pendingRechargeText);
                pendingRechargeText = "";
            }
        }

        KLog.debug("LiveRoomContainerLayout","视频隐藏"+videoState);
        // Only state 3 shows the video frame. INVISIBLE rather than GONE keeps its layout space
        // for the other states.
        findViewById(R.id.fl_video).setVisibility(videoState == 3 ? VISIBLE : INVISIBLE);
    }


    public void clearComponents() {
        componentBuilder.clear();
    }

    /**
     * Leaving the current room for another: loading shows again and the content fragment is built
     * anew on the next room's first video state.
     */
    public void clearRoom() {
        // Resetting the flag lets the next room's first video state build a fresh content
        // fragment.
        contentInitialized = false;
        showLoading();
    }

    /**
     * The screen is going away: the video components added in initGestureDetector are dropped.
     */
    public void release() {
        clearComponents();
    }

    @OnClick(R.id.ex_send_gif)
    public void onSendGiftClick(View v) {
        HiidoUtils.sendEvent("11002", "0022");

        slideContentIn();
        ComponentApiLocator.instance.getApi(IBottomGift.class).showGiftBarWithUid(-1);
    }

    @OnClick(R.id.page_guide)
    public void onPageGuideClick(View v) {
        viewModel.dismissGuide();
    }

    @Override
    protected List<Rect> getConflictRects() {

        // While the portrait fragment is shown, its screen rects are the regions where gestures
        // conflict; otherwise the base class supplies them.
        if(contentFragment != null && contentFragment instanceof LiveRoomProtraitFragment){
            return ((LiveRoomProtraitFragment)contentFragment).getScreenRects();
        }

        return super.getConflictRects();
    }

    @Override
    protected boolean isPagingEnabled() {
        // Paging is allowed only when ILivePaged says so, once bound.
        if(livePaged != null)
            return livePaged.canPaged();
        return super.isPagingEnabled();
    }

    @Override
    protected void setPaging(boolean isPaging){
        // Before bindViewModel there is no fallback, so the paging state is not recorded.
        if(livePaged != null)
            livePaged.setPaging(isPaging);
    }

    @Override
    protected void onPreRoomShown() {
        if(livePaged != null)
            livePaged.preLive();
    }

    @Override
    protected void onNextRoomShown() {
        if(livePaged != null)
            livePaged.nextLive();
    }

}
