/*
 * Screen for editing the user's nickname. start() packs the caller's bundle into the intent;
 * initData reads a login-type flag and a name from it, prefills the field, and installs an
 * InputFilter that strips invalid characters plus a TextWatcher that keeps the counter, the tip,
 * the save button and a 16-unit cap in step. Save checks the input, then shows a confirm dialog
 * whose listener posts a PersonalEditEvent. In login mode the screen closes at once. Otherwise it
 * waits for an UpdateUserInfoEvent, delivered through the SlyBridge binder to onSaveEvent, before
 * finishing.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentezo.hagotv.framework.util.InputMethodUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.R2;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent;
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent;
import com.fentezo.hagotv.personalcenter.model.PersonalModel;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.ScreenUtils;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

public class UpdateNickNameActivity extends BaseActivity {
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    /**
     * Set only from the launch bundle. When true, the field is prefilled from loginName, and the
     * screen closes right after confirm instead of waiting for onSaveEvent.
     */
    private boolean isLoginType;
    /**
     * Starting nickname; onSaveClick rejects input equal to it as unchanged.
     */
    private String loginName;
    /**
     * Captured at save click, so the confirm listener posts the same text that the dialog showed.
     */
    private String newNickName;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;

    /**
     * The bundle goes under the extra key that initData reads back. The bundle_logintype and
     * bundle_loginname entries inside it choose how the field is prefilled.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, UpdateNickNameActivity.class);
        intent.putExtra("navigatepersonaledit_bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        ScreenUtils.setWindowStatusBarColor(this, Color.parseColor("#171220"));
        setContentView(R.layout.fragment_update_nickname);
        // Must follow setContentView so the @BindView fields are filled before initData uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Without a bundle, isLoginType stays false and loginName stays null, so the PersonalModel
        // path below is taken.
        Bundle savedInstanceState = getIntent().getBundleExtra("navigatepersonaledit_bundle");
        if (savedInstanceState != null) {
            isLoginType = savedInstanceState.getBoolean("bundle_logintype");
            loginName = savedInstanceState.getString("bundle_loginname");
        }
        if (isLoginType) {
            setNickName(loginName, 0);
        } else {
            // With no current user info, loginName keeps its bundle value (or null), and
            // updateUserInfo returns without prefilling.
            UserInfo currentUserInfo = PersonalModel.getInstance().getCurrentUserInfo();
            if (currentUserInfo != null) {
                loginName = currentUserInfo.nickName;
            }
            updateUserInfo(currentUserInfo);
        }
        if (RtlUtil.isRtl()) {
            etInput.setGravity(Gravity.RIGHT | Gravity.TOP);
        } else {
            etInput.setGravity(Gravity.LEFT | Gravity.TOP);
        }
        // The prefill setText calls ran before the watcher was added, so the initial save-button
        // state is computed here explicitly.
        updateSaveState(etInput.getText().toString());
        // The filter is installed after the prefill, so it only affects later edits, not the
        // prefilled name.
        InputFilter filter1 = getNickNameFilter();
        InputFilter[] filters = {filter1};
        etInput.setFilters(filters);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter and save state first reflect the untruncated length. If truncation below
                // calls setText, this watcher runs again with the shorter text and overwrites
                // them.
                int len = InputMethodUtils.calcLength(s.toString());
                updateNumView(len);
                updateSaveState(s.toString());
                try {
                    // Example: a paste that brings the length to 18 removes characters from the
                    // end one by one until calcLength is at most 16. The setText then re-enters
                    // this method with len at most 16, so there is no further trimming.
                    if (len > 16) {
                        int index = Selection.getSelectionEnd(s);
                        String result = s.toString();
                        while (InputMethodUtils.calcLength(result) > 16) {
                            result = result.substring(0, result.length() - 1);
                        }
                        etInput.setText(result);
                        Editable editable = etInput.getText();
                        int newLen = editable.length();
                        // The previous cursor end is kept but clamped to the new length, so
                        // setSelection never goes past the text.
                        if (index > newLen) {
                            index = newLen;
                        }
                        Selection.setSelection(editable, index);
                    }
                    // The same tip shows at 16 and above and below 3, and is cleared from 3 to 15.
                    // For example, len 16 shows it and len 15 clears it.
                    if (len >= 16) {
                        tvTips.setText(R.string.profile_nickname_length);
                    } else if (len < 3) {
                        tvTips.setText(R.string.profile_nickname_length);
                    } else {
                        tvTips.setText("");
                    }
                } catch (Exception e) {
                    KLog.error("BaseActivity", "subNickName fail", e);
                }
            }
        });

        mIvBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
    }

    /**
     * A null info leaves the field empty. Otherwise the field is filled with the profile nickname
     * and the cursor is placed at the end.
     */
    private void updateUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        try {
            updateNumView(InputMethodUtils.calcLength(info.nickName));
            setUpdateNickCount(info.updateNickCount);
            etInput.setText(info.nickName);
            etInput.setSelection(etInput.getText().toString().length());
        } catch (Exception e) {
            KLog.error("BaseActivity", "updateUserInfo fail", e);
        }
    }

    private void setUpdateNickCount(int count) {
    }

    private void setNickName(String nickName, int updateCount) {
        updateNumView(InputMethodUtils.calcLength(nickName));
        setUpdateNickCount(updateCount);
        etInput.setText(nickName);
        // A null nickName puts the cursor at 0, because TextView treats null text as empty.
        etInput.setSelection(nickName == null ? 0 : etInput.getText().toString().length());
    }

    @OnClick(R2.id.tv_save)
    public void onSaveClick() {
        // Checks run in order: network, then non-empty and changed, then no leading or trailing
        // whitespace; only then is the confirm dialog shown. For example, " abc" fails the third
        // check with the nickname_has_trim toast.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(R.string.network_error_tip);
            return;
        }
        newNickName = etInput.getText().toString();
        // When loginName is null, equals returns false, so any non-empty text counts as changed.
        if (etInput.getText().toString().isEmpty() || etInput.getText().toString().equals(loginName)) {
            ToastUtil.showToastRes(R.string.nickname_save_fail);
            return;
        }
        if (!etInput.getText().toString().trim().equals(etInput.getText().toString())) {
            ToastUtil.showToastRes(R.string.nickname_has_trim);
            return;
        }
        new ConfirmDialog.Builder()
                .content(getString(R.string.dialog_save, newNickName))
                .cancelText(getString(R.string.cancel))
                .confirmText(getString(R.string.btn_confirm))
                .confirmListener(confirmListener)
                .build()
                .show(this);
    }

    /**
     * Both branches post the same PersonalEditEvent. Only the login-type branch finishes
     * immediately; the other leaves closing to onSaveEvent.
     */
    private ConfirmDialog.Builder.ConfirmListener confirmListener = new ConfirmDialog.Builder.ConfirmListener() {
        @Override
        public void onConfirm() {
            if (isLoginType) {
                SlyRegistry.instance.post(new PersonalEditEvent(null, newNickName, null, -2));
                finish();
            } else {
                SlyRegistry.instance.post(new PersonalEditEvent(null, newNickName, null, -2));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmListener != null) {
            confirmListener = null;
        }
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @MessageBinding
    public void onSaveEvent(UpdateUserInfoEvent event) {
        if (event.getCode() == 0) {
            if (event.getLastUserInfo().uid == AuthManager.getCurrentUid()) {
                setUpdateNickCount(event.getLastUserInfo().updateNickCount);
                finish();
            }
        }
    }

    private void updateNumView(int len) {
        // Example: len 12 gives "12/16"; the first two characters take the literal accent color
        // and the remaining "/16" takes the secondary text color. The split point is always the
        // digit count of len.
        String str = len + "/16";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff4a6d"));
        spannableString.setSpan(colorSpan, 0, String.valueOf(len).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                .frameworks_0_2text_color)), String.valueOf(len).length(), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNum.setText(spannableString);
    }

    private void updateSaveState(String nickName) {
        // The save button is enabled only at 3 units or more, the same lower bound the tip uses.
        if (FP.empty(nickName) || InputMethodUtils.calcLength(nickName) < 3) {
            KLog.info("BaseActivity", "checkNickName unEnable");
            tvSave.setTextColor(getResources().getColor(R.color.frameworks_0_3standard_color));
            tvSave.setEnabled(false);
        } else {
            tvSave.setTextColor(getResources().getColor(R.color.frameworks_standard_color));
            tvSave.setEnabled(true);
        }
    }

    public InputFilter getNickNameFilter() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the replacement from source[start, end) without the invalid characters.
                // Returning this text, rather than null, makes it replace the typed or pasted
                // input.
                StringBuffer buffer = new StringBuffer();
                for (int index = start; index < end; index++) {
                    char c = source.charAt(index);
                    // an invalid char is dropped together with the char after it
                    if (InputMethodUtils.isInvalidChar(c)) {
                        index++;
                    } else {
                        buffer.append(c);
                    }
                }
                try {
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(buffer);
                        // end is clamped to the filtered text length before spans are copied.
                        int newLen = start + buffer.length();
                        if (end > newLen) {
                            end = newLen;
                        }

                        // Spans from the source are copied onto the filtered text, so styled input
                        // such as IME composition stays styled.
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                        return sp;
                    } else {
                        return buffer;
                    }
                } catch (Exception e) {
                    KLog.error("BaseActivity", "filterFail", e);
                    // On failure the whole insertion is replaced by an empty string, so nothing is
                    // added.
                    return "";
                }
            }
        };
        return filter;
    }
}
