/*
 * Screen for editing the current user's live-room notice. onCreate tints the status bar, binds the
 * views and looks up the IPersonalCenter service. setupViews then fills in the cached notice,
 * keeps a character counter in step with the text and opens the soft keyboard 300 ms later. Saving
 * sends the text through updateMyLiveNotice. The result comes back later as an UpdateUserInfoEvent
 * to updateUserInfo, which closes the screen on code 0 and otherwise leaves it open with an error
 * toast.
 */
package com.fentezo.hagotv.liveroom;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.videoplayer.utils.FP;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.util.KeyboardUtils;
import tv.athena.util.NetworkUtil;

public class EditAnnouncementActivity extends BaseActivity {

    @BindView(R2.id.et_live_notice)
    AppCompatEditText etLiveNotice;

    @BindView(R2.id.tv_notice_length)
    TextView tvNoticeLength;

    @BindView(R2.id.edit_notice_back)
    ImageView mBackView;

    IPersonalCenter personalCenter;
    /**
     * This main-thread handler is used only for the delayed keyboard task, so onDestroy can cancel
     * that task before it touches views that are being torn down.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            //弹出软键盘
            etLiveNotice.requestFocus();
            KeyboardUtils.showSoftInput(EditAnnouncementActivity.this, etLiveNotice);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The translucent status flag needs API 19 or later, and it is added before super.onCreate
        // and setContentView so the window is configured before any content is attached.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getContext().getResources().getColor(R.color.edit_title_bg));
        setContentView(R.layout.activity_layout_edit_announcement);
        ButterKnife.bind(EditAnnouncementActivity.this);
        // personalCenter must be assigned before setupViews runs, because loadCachedNotice calls
        // it without a null check.
        personalCenter = Axis.instance.getService(IPersonalCenter.class);
        setupViews();
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every exit path, both the back arrow and a successful
        // save.
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending keyboard task in case the activity is destroyed within the 300 ms
        // delay.
        mainHandler.removeCallbacks(showKeyboardTask);
        super.onDestroy();
    }

    private void setupViews() {
        // Text starts at the top, on the reading-start side, so right-to-left locales align it to
        // the right.
        if (RtlUtil.isRtl()) {
            etLiveNotice.setGravity(Gravity.TOP | Gravity.RIGHT);
        } else {
            etLiveNotice.setGravity(Gravity.TOP | Gravity.LEFT);
        }

        mBackView.setImageDrawable(RtlUtil.loadTitleArrayDrawable());

        etLiveNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sub = s.toString();
                // The counter is refreshed after every edit, so deleting text lowers the count
                // right away.
                updateNoticeLength(sub.length());
            }
        });

        // This runs after the watcher is attached, so setting a cached notice also fills the
        // counter; when there is no notice, only a hint is set and the watcher does not fire.
        loadCachedNotice();
        // The keyboard opens after a 300 ms delay rather than during onCreate.
        mainHandler.postDelayed(showKeyboardTask, 300);
    }

    private void loadCachedNotice() {
        UserInfo userInfo =
                personalCenter.getUserInfoFromCache(AuthManager.getUid());
        // A missing cache entry and an empty notice both fall back to the hint instead of
        // pre-filled text.
        if (userInfo != null && !FP.empty(userInfo.notice)) {
            etLiveNotice.setText(userInfo.notice);
            // Puts the cursor after the last character of the pre-filled notice.
            etLiveNotice.setSelection(userInfo.notice.length());
        } else {
            etLiveNotice.setHint(getString(R.string.live_notice_empty_hint));
        }
    }

    @OnClick(R2.id.edit_notice_back)
    public void onEditNoticeBackClicked() {
        finish();
    }

    @OnClick(R2.id.tv_button_save)
    public void onTvButtonSaveClicked() {
        // Without a network no request is sent; the screen stays open and the user only sees a
        // toast.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }
        if (personalCenter != null) {
            // This only sends the request; the screen closes later in updateUserInfo, once the
            // result event arrives.
            personalCenter.updateMyLiveNotice(etLiveNotice.getText().toString());
        }
    }

    @MessageBinding
    public void updateUserInfo(UpdateUserInfoEvent event) {
        // Code 0 is treated as success; any other code keeps the editor open with its text, so the
        // user can save again.
        if (event.getCode() == 0) {
            ToastUtil.showToast(getString(R.string.edit_success));
            finish();
        } else {
            ToastUtil.showToast(getString(R.string.edit_fail));
        }
    }

    private void updateNoticeLength(int length) {
        String noticeLength = String.valueOf(length);
        // The "/160" part is fixed text, so for example a length of 7 produces "7/160".
        String fullLengthStr = noticeLength + "/160";
        SpannableString spannableString = new SpannableString(fullLengthStr);
        int lengthTextLen = noticeLength.length();
        // Only the count digits are tinted. For "45/160" the span covers indices 0 to 2, and
        // "/160" keeps the view's own color.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ccffffff")), 0, lengthTextLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNoticeLength.setText(spannableString);
    }
}
