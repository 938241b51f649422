/*
 * Decides where the splash screen leads. It loads splash data through the ISplashModel service and
 * reports the result, the countdown ticks and the chosen destination (login or main) to the screen
 * through LiveData. It listens to Auth login events from construction until onCleared, which also
 * stops the splash display and any pending timer. jump2 is the one place that picks the
 * destination, reached from splash completion, the delay timer and the login callbacks; the
 * showSplash, canJump and clickJumped flags decide whether and how it acts.
 */
package com.dorvarex.hamo.splash;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.fentezo.hagotv.framework.bean.SplashInfo;
import com.fentezo.hagotv.framework.model.UserVipService;
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.simpleui.splash.api.ISplashModel;
import com.yy.simpleui.splash.bean.BaseSplashInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.Auth;
import tv.athena.auth.api.AuthFailResult;
import tv.athena.auth.api.IAuthListener;
import tv.athena.auth.api.LoginStatus;
import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.AppInfo;
import tv.athena.util.FP;

public class SplashViewModel extends ViewModel implements IAuthListener {
    private static final String TAG = SplashViewModel.class.getSimpleName();
    private ISplashModel splashModel = AxisServiceLocator.getService(ISplashModel.class);
    /**
     * Handle of the pending delay timer, stored on subscribe so cancelTimer can stop it; it stays
     * null until jumpAfterDelay first runs.
     */
    private Disposable timerDisposable;
    public MutableLiveData<SplashInfo> splashInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> jumpToLoginLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> jumpToMainLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> timeTickLiveData = new MutableLiveData<>();
    /**
     * While true, a login result does not jump at once and leaves the jump to a later jump2 call.
     */
    public boolean showSplash = false;
    /**
     * Set by either login callback; it makes the next jump2 decide by LoginStatus.isLoggedIn and
     * is reset there.
     */
    public boolean canJump = false;
    /**
     * Set once jumpToUri handles a link; from then on every jump2 call returns without navigating.
     */
    public boolean clickJumped = false;

    public SplashViewModel() {
        this.timerDisposable = null;
        // Registration here pairs with removeEventListener in onCleared, so the listener does not
        // outlive the ViewModel.
        Auth.setEventListener(this, true);
        KLog.info(TAG, "Auth.setEventListener");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.splashModel.cancelShow();
        cancelTimer();
        Auth.removeEventListener(this);
        KLog.info(TAG, "splash clear");
        KLog.info(TAG, "Auth.removeEventListener");
    }

    public void loadSplashInfo() {
        // Asks for the splash with 3000 as the first argument; ticks go to timeTickLiveData and
        // onComplete triggers jump2.
        this.splashModel.getSplashScreenInfoSimple(3000L, new ISplashModel.OnShowResultCallBack<BaseSplashInfo>() {
            @Override
            public void onSuccess(BaseSplashInfo baseSplashInfo) {
                handleSplashInfo(baseSplashInfo);
            }

            @Override
            public void onTimeTick(long j) {
                SplashViewModel.this.timeTickLiveData.setValue(Long.valueOf(j));
            }

            @Override
            public void onComplete() {
                SplashViewModel.this.jump2();
            }

            private void handleSplashInfo(BaseSplashInfo baseSplashInfo) {
                KLog.info(SplashViewModel.TAG, "getSplashInfo success,result:" + baseSplashInfo);
                // A pending delay timer is cancelled before the splash info is published.
                SplashViewModel.this.cancelTimer();
                SplashViewModel.this.splashInfoLiveData.setValue((SplashInfo) baseSplashInfo);
            }

            @Override
            public void onFail(int i, String str) {
                // A null value tells observers that no splash is available.
                SplashViewModel.this.splashInfoLiveData.setValue(null);
                KLog.info(SplashViewModel.TAG, "getSplashInfo fail,code:" + i + ",msg:" + str);
            }
        }, AppInfo.get());
    }

    @Override
    public void onLoginFailed(AuthFailResult authFailResult) {
        KLog.info(TAG, "onLoginFail", "mShowSplash\uff1a" + this.showSplash + ",result:" + authFailResult);
        // canJump is set before the showSplash check, so a jump made later, after the splash,
        // still uses the login-result path.
        this.canJump = true;
        if (!this.showSplash) {
            jump2();
        }
    }

    @Override
    public void onLoginCancel() {
        KLog.info(TAG, "SplashViewModel onLoginCancel");
    }

    @Override
    public void onLoginInterceptor(Account account) {
        KLog.info(TAG, "loginInterceptor", account);
    }

    @Override
    public void onLoginSuccess(Account account) {
        KLog.info(TAG, "onLoginSuccess", "mShowSplash\uff1a" + this.showSplash + ",info:" + account);
        // The login is reported to the server first; its result is only logged and does not hold
        // up the jump.
        reportLoginSuccess(account);
        this.canJump = true;
        if (!this.showSplash) {
            jump2();
        }
    }

    private void reportLoginSuccess(Account account) {
        User.UserInfo req = new User.UserInfo();
        req.uid = account.getUid();
        UserVipService.notifyLoginSuccess(req, new ProtocolService.CallBack<User.LoginSuccessResp>() {
            @Override
            @NotNull
            public User.LoginSuccessResp get() {
                return new User.LoginSuccessResp();
            }

            @Override
            public void onMessageSuccess(@NotNull MessageResponse response) {
                KLog.info(SplashViewModel.TAG, "loginSuccessReq success");
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult, @Nullable Exception exc) {
                KLog.info(SplashViewModel.TAG, "loginSuccessReq fail");
            }
        });
    }

    public void jumpAfterDelay(long j) {
        // Cancelling first leaves at most one pending timer; for example, jumpAfterDelay(2000)
        // followed at once by jumpAfterDelay(500) jumps once, 500 ms after the second call.
        cancelTimer();
        Observable.timer(j, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                SplashViewModel.this.timerDisposable = disposable;
            }

            @Override
            public void onNext(Long l) {
                handleTick(l);
            }

            private void handleTick(Long l) {
            }

            @Override
            public void onError(Throwable th) {
                KLog.error(SplashViewModel.TAG, "wait timer error", th, new Object[0]);
            }

            // Observable.timer emits once and then completes, and completion on the main thread
            // triggers jump2.
            @Override
            public void onComplete() {
                SplashViewModel.this.jump2();
            }
        });
    }

    private void cancelTimer() {
        // Does nothing when no timer was started or the timer is already disposed.
        if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
    }

    public void jump2() {
        if (this.clickJumped) {
            KLog.info(TAG, "mClickJumpUrl,jump return");
            return;
        }
        cancelTimer();
        this.splashModel.cancelShow();
        KLog.info(TAG, "jump mCanJump:" + this.canJump);
        // After a login callback the current login state decides; canJump is then cleared, so
        // later calls use the stored-account check.
        if (this.canJump) {
            KLog.info(TAG, "jump,loginState:" + LoginStatus.isLoggedIn() + ",loginUid:" + LoginStatus.getUid());
            if (!LoginStatus.isLoggedIn()) {
                KLog.info(TAG, "jump() to Login");
                this.jumpToLoginLiveData.setValue(true);
            } else {
                KLog.info(TAG, "jump() to Main");
                this.jumpToMainLiveData.setValue(true);
            }
            this.canJump = false;
            return;
        }
        Account account = LoginStatus.getAccount();
        // Without a login callback the stored account decides: a missing account, uid 0 or an
        // account that is not valid sends the user to login.
        if (account == null || account.getUid() == 0 || !account.isValid()) {
            KLog.info(TAG, "jump() to Login");
            this.jumpToLoginLiveData.setValue(true);
            return;
        }
        KLog.info(TAG, "jump() to Main");
        this.jumpToMainLiveData.setValue(true);
    }

    public void jumpToUri(String str) {
        if (!FP.isEmpty(str)) {
            // An empty string is ignored. Otherwise clickJumped is set before the uri goes to
            // IHagoUriService, so a later splash completion or timer cannot also navigate.
            this.clickJumped = true;
            cancelTimer();
            this.splashModel.cancelShow();
            AxisServiceLocator.getService(IHagoUriService.class).handleUriString(str);
        }
    }

    @Override
    public void onRequestVerificationCodeRes(AuthFailResult authFailResult) {
    }
}
