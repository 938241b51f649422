/*
 * Base fragment that stays registered with SlyRegistry from onCreate to onDestroy, manages one
 * reusable loading dialog and one toast, and collects Rx subscriptions so they can be disposed on
 * destroy. It also turns lifecycle, hidden-state and user-visible-hint changes into separate
 * visible and invisible callbacks. Visibility needs the user hint, a started state and not being
 * hidden, and handleVisible compares this with the last reported value so subclasses see each
 * change only once.
 */
package com.yy.mobile.framework.platform.basecomponent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.yy.mobile.framework.platform.dialog.LoadingDialog;
import com.yy.mobile.framework.util.LeakCanaryUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import tv.athena.core.sly.registry.SlyRegistry;

public class BaseFragment extends RxFragment {
    private LoadingDialog loading;
    private Toast mToast;
    /**
     * Created by the first addSubscribe call and disposed in onDestroy.
     */
    CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlyRegistry.register(this);
    }

    /**
     * The fragment's view. Throws IllegalStateException before onCreateView has returned a view or
     * after the view is destroyed.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view now");
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Teardown dismisses any loading dialog, disposes the collected subscriptions and
        // unregisters from SlyRegistry, then hands the fragment to LeakCanaryUtils.
        super.onDestroy();
        onLoaded();
        unSubscribe();
        SlyRegistry.unregister(this);
        LeakCanaryUtils.watch(this);
    }

    public synchronized void onLoading() {
        // Any dialog already shown is dismissed first, then the one cached instance is shown
        // again.
        hideLoading();
        if (loading == null) {
            loading = new LoadingDialog.Builder().canceledOnTouchOutside(false).build();
        }
        loading.show(getActivity());
    }

    public synchronized void onLoading(boolean b) {
        hideLoading();
        // The flag applies only when the dialog is first built; for example, onLoading() followed
        // by onLoading(true) reuses the dialog built with false, so outside touches still do not
        // cancel it.
        if (loading == null) {
            loading = new LoadingDialog.Builder().canceledOnTouchOutside(b).build();
        }
        loading.show(getActivity());
    }

    public synchronized void onLoaded() {
        if (loading == null) {
            return;
        }
        hideLoading();
    }

    private void hideLoading() {
        if (loading == null) {
            return;
        }
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        loading.dismissAllowingStateLoss();
    }


    public void toast(int text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public void toast(int text, int length) {
        // Shown only while resumed; an earlier toast from this fragment is cancelled so toasts do
        // not queue, and the application context is used.
        if ( isResumed() )
        {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(getContext().getApplicationContext(), text, length);
            mToast.show();
        }



    }

    public void toast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public void toast(String text, int length) {
        if ( isResumed() ) {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(getContext().getApplicationContext(), text, length);
            mToast.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        }
        return true;
    }

    public void unSubscribe() {
        if (compositeDisposable != null) {
            // The same container is kept after dispose; under RxJava's rules a disposed
            // CompositeDisposable disposes anything added to it later right away.
            compositeDisposable.dispose();
        }

    }

    public void addSubscribe(Disposable disposable) {

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(disposable);

    }

    /**
     * Last visibility reported to subclasses; it starts false, so the first visible state fires
     * onChangeVisibleToUser.
     */
    private boolean mLastVisible = false;

    protected boolean isStarted = false;

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        handleVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        handleVisible();
    }

    private void handleVisible() {
        boolean isVisible = isVisibleToUser();
        // Callbacks fire only on a change. In a pager, onStart with the hint false computes false,
        // equal to the stored false, so nothing fires; setUserVisibleHint(true) then computes true
        // and fires onChangeVisibleToUser, and onStop computes false and fires
        // onChangeInVisibleToUser.
        if (mLastVisible == isVisible)
            return;

        if (isVisible)
            onChangeVisibleToUser();
        else
            onChangeInVisibleToUser();
        mLastVisible = isVisible;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        handleVisible();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        handleVisible();
    }

    protected void onChangeVisibleToUser() {
    }

    protected void onChangeInVisibleToUser() {
    }

    public boolean isVisibleToUser() {
        return getUserVisibleHint() && isStarted && !isHidden();
    }

}
