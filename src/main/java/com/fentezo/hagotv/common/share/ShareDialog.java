/*
 * Bottom-anchored share dialog with six target buttons; each button grows briefly on press and
 * shares on release inside its bounds. doShare notifies the optional click listener and then hands
 * the product, source, info and room id to the IShareModel service. The service callbacks show a
 * toast on success, post a StateMessage for live-room shares, and dismiss the dialog on share or
 * failure. Each show variant checks the network first and shows an error toast instead of the
 * dialog when offline. Source, info and room id are read when a share starts, so their setters
 * must run before that.
 */
package com.fentezo.hagotv.common.share;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.api.IShareModel;
import com.fentezo.hagotv.liveroom.api.StateMessage;
import com.yy.mobile.framework.platform.dialog.BaseDialog;

import java.lang.ref.WeakReference;

import tv.athena.core.axis.Axis;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.share.api.ShareProduct;
import tv.athena.util.NetworkUtil;

/**
 * 分享弹窗
 */

public class ShareDialog extends BaseDialog {

    private static String TAG = "ShareDialog";

    /**
     * Optional; when null, shares proceed without notifying anyone.
     */
    private OnShareClickListener clickListener;

    /**
     * 分享来源
     */
    private IShareModel.ShareSource shareSource = IShareModel.ShareSource.NONE;

    /**
     * Facebook点击一次响应多次的的误操作拦截
     */
    private long lastShareTime = 0;

    /**
     * 动画
     */
    private AnimatorSet scaleAnimator;

    /**
     * Passed unchanged to shareRequest and stays null unless setShareInfo is called.
     */
    private ShareInfo shareInfo;

    private long uid;

    /**
     * Stays 0 unless setRoomId is called before a share.
     */
    private long roomId;


    public ShareDialog setOnShareClickListener(OnShareClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.layout_dialog_share, container, false);
        // Buttons are wired right after inflation, so the touch handlers exist before the dialog
        // is displayed.
        bindShareButtons(view);

        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        if (dialog != null && dialog.getWindow() != null) {
            // Sets the enter and exit animation style for this dialog's window.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Makes the window full width and content height, pinned to the bottom; this runs in
            // onStart, once the dialog and its window exist.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ShareDialog setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public ShareDialog setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    @Override
    public boolean isShowing() {
        // Reports false whenever no Dialog has been created yet, not only when it is hidden.
        return (getDialog() != null && getDialog().isShowing());
    }

    /**
     * 绑定各个分享按钮
     * 添加点击事件监听
     *
     * @param container 根View
     */
    private void bindShareButtons(View container) {
        // A missing id gives null, which setupTouchListener skips, so the layout may leave out any
        // button.
        setupTouchListener(container.findViewById(R.id.facebook_share), ShareProduct.FACEBOOK);
        setupTouchListener(container.findViewById(R.id.twitter_share), ShareProduct.TWITTER);
        setupTouchListener(container.findViewById(R.id.vk_share), ShareProduct.VK);
        setupTouchListener(container.findViewById(R.id.instagram_share), ShareProduct.INSTAGRAM);
        setupTouchListener(container.findViewById(R.id.whatsapp_share), ShareProduct.WHATSAPP);
        setupTouchListener(container.findViewById(R.id.other_share), ShareProduct.SYSTEM);
    }


    /**
     * 为按钮添加点击监听器
     * 1.点击后执行操作
     * 2.起到一个模拟点击触发缩放动画的作用
     *
     * @param shareButton 分享按钮
     * @param product     触摸按钮所对应要分享的平台
     */
    private void setupTouchListener(View shareButton, ShareProduct product) {
        if (shareButton != null) {
            // Returning true consumes the whole gesture, so the view keeps getting MOVE and UP
            // events and no ordinary click listener fires.
            shareButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            playScaleAnimation(v);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (scaleAnimator != null && scaleAnimator.isRunning()) {
                                scaleAnimator.cancel();
                            }
                            v.setScaleY(1.f);
                            v.setScaleX(1.f);

                            // Shares only if the final pointer position is inside the button.
                            // ACTION_CANCEL never shares.
                            if (event.getAction() == MotionEvent.ACTION_UP && !isTouchOutside(v, event)) {
                                // Other products share on every release and leave dismissal to the
                                // service callbacks.
                                if (product != ShareProduct.FACEBOOK) {
                                    doShare(product);
                                } else if ((System.currentTimeMillis() - lastShareTime) > 800) {
                                    lastShareTime = System.currentTimeMillis();
                                    doShare(product);
                                    try {
                                        dismissAllowingStateLoss();
                                    } catch (Throwable e) {
                                        KLog.log(TAG, "onTouchEvent dismiss error");
                                    }
                                }
                            }

                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Dragging out restores the scale at once, but the later UP checks
                            // only the final point, so sliding back inside still shares.
                            if (isTouchOutside(v, event)) {
                                if (scaleAnimator != null && scaleAnimator.isRunning()) {
                                    scaleAnimator.cancel();
                                }
                                v.setScaleY(1.f);
                                v.setScaleX(1.f);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    private boolean isTouchOutside(View view, MotionEvent e) {
        if (view != null) {
            // Tests distance from the centre against half the size, meaning inside is 0..width.
            // With width 100, x=120 gives 70 and x=-10 gives 60, both over 50 and so outside;
            // x=100 gives exactly 50 and counts as inside.
            if (Math.abs(e.getX() - view.getWidth() / 2) > view.getWidth() / 2 ||
                    Math.abs(e.getY() - view.getHeight() / 2) > view.getHeight() / 2) {
                KLog.log(TAG, "getX =" + e.getX() + "getWidth =" + view.getWidth() + ", getY = " + e.getY() + ", getHeight= " + view.getHeight());
                return true;
            }
        }
        return false;
    }

    /**
     * <p> 播放缩放动画 </p>
     * <p>
     * 1. 初始化属性动画.这里是View的缩放动画
     * 2. 执行动画,取消时恢复原始大小
     */
    private void playScaleAnimation(View view) {
        if (view != null && view.isAttachedToWindow()) {
            // Cancelling the previous set fires its cancel listener, which resets the earlier
            // button's scale.
            if (scaleAnimator != null && scaleAnimator.isRunning()) {
                scaleAnimator.cancel();
            }

            scaleAnimator = new AnimatorSet();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);

            scaleAnimator.setDuration(80);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleAnimator.play(scaleX).with(scaleY);
            // On cancel this listener restores both axes; after a normal end the view stays at 1.2
            // until UP or CANCEL resets it.
            scaleX.addListener(new ScaleResetListener(view));
            scaleAnimator.start();
        }
    }

    @Override
    public void show(FragmentActivity activity) {
        // With a null activity the network check is skipped and the show call below fails inside
        // the try, so nothing is shown.
        if (activity != null && !NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity.getString(R.string.network_error));
            return;
        }

        // Any exception from showing, such as committing after the host saved its state, is only
        // printed, and the dialog stays hidden.
        try {
            show(activity.getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithContext(Context context, FragmentManager manager) {
        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(context.getString(R.string.network_error));
            return;
        }

        try {
            show(manager, TAG);
            // The statistics event is sent only for the START_BROADCAST source and only after show
            // returns; the activity variant sends none.
            if (shareSource == IShareModel.ShareSource.START_BROADCAST) {
                HiidoUtils.sendEvent(new String[]{"10503", "0005"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(Fragment fragment) {
        if (!NetworkUtil.isNetworkAvailable(fragment.getContext())) {
            ToastUtil.showToast(fragment.getString(R.string.network_error));
            return;
        }

        try {
            // Uses the child fragment manager, so the dialog is tied to the given fragment's
            // lifecycle.
            this.show(fragment.getChildFragmentManager(), TAG);
            if (shareSource == IShareModel.ShareSource.START_BROADCAST) {
                HiidoUtils.sendEvent(new String[]{"10503", "0005"});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doShare(ShareProduct shareProduct) {
        // The listener runs for every product before the share request starts.
        if (clickListener != null) {
            clickListener.click(shareProduct);
        }

        Axis.INSTANCE.getService(IShareModel.class)
                .shareRequest(getActivity(), shareProduct, shareSource, shareInfo, roomId, new IShareModel.OnResultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        handleShareSuccess((ShareProduct) data);
                    }

                    public void handleShareSuccess(ShareProduct product) {
                        // Only live-room shares broadcast a StateMessage, while every success
                        // shows the shared toast.
                        if (shareSource == IShareModel.ShareSource.LIVE_ROOM) {
                            SlyRegistry.INSTANCE.sendMessage(new StateMessage());
                        }
                        ToastUtil.showToastRes(R.string.share_shared);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.log(TAG, "share failed");
                        try {
                            // Dismissal can throw if the fragment is already detached, so errors
                            // are logged and ignored.
                            dismissAllowingStateLoss();
                        } catch (Throwable e) {
                            KLog.log(TAG, "dismissAllowingStateLoss onFailed");
                        }
                    }

                    @Override
                    public void onShare() {
                        dismissAllowingStateLoss();
                    }
                });
    }

    public void setShareSource(IShareModel.ShareSource shareSource) {
        this.shareSource = shareSource;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the share service when the view is destroyed, then cancels any running press
        // animation so its listener resets the button.
        IShareModel iShareModel = Axis.INSTANCE.getService(IShareModel.class);
        if (iShareModel != null) {
            iShareModel.clear();
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
    }

    /**
     * Static, with a weak reference, so the animator's listener keeps neither the dialog nor the
     * view reachable.
     */
    private static class ScaleResetListener implements Animator.AnimatorListener {

        private WeakReference<View> viewRef;

        private ScaleResetListener(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            View view = viewRef.get();
            if (view != null) {
                view.setScaleY(1.f);
                view.setScaleX(1.f);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    @Override
    protected String getTagName() {
        // The same tag is used by every show call in this class.
        return TAG;
    }

    public interface OnShareClickListener {
        /**
         * 根据不同的分享平台点击后,做出不同的动作
         *
         * @param product 分享平台
         */
        void click(ShareProduct product);
    }
}
