/*
 * Shows and edits the user's profile (avatar, nickname, gender and an age derived from the
 * birthday), with the view model holding the editable state. The view model pushes each change
 * back through LiveData observers set up in onCreate, and those observers write into the bound
 * views. The view model must exist before initData copies the launch bundle into it and before
 * initTimePicker reads its birthday. A new avatar goes through a photo dialog, then a permission
 * request whose request code picks camera or album, then a square crop, then onActivityResult,
 * which hands every result to the view model. Closing the screen runs the overridden finish, which
 * posts a LoginEvent carrying the view model's signature.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.InputMethodUtils;
import com.fentezo.hagotv.framework.util.NavigationUtil;
import com.fentezo.hagotv.framework.util.ProtoBeanConverter;
import com.fentezo.hagotv.framework.widget.PhotoSelectDialogFragment;
import com.fentezo.hagotv.login.api.event.LoginEvent;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.R2;
import com.fentezo.hagotv.personalcenter.api.bean.Gender;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.fragment.GenderSelectDialogFragment;
import com.fentezo.hagotv.personalcenter.model.PersonalModel;
import com.fentezo.hagotv.personalcenter.viewmodel.PersonalEditViewModel;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.platform.dialog.LoadingDialog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.dialog.SimpleDialogFragment;
import com.yy.simpleui.photo.UCrop;
import com.yy.simpleui.photo.UPhoto;
import com.yy.simpleui.timepicker.TimePickerView;
import com.yy.simpleui.util.PermissionUtil;

import java.util.Calendar;
import java.util.Date;

import tv.athena.core.sly.Sly;
import tv.athena.imageloader.api.IImageCallBack;
import tv.athena.klog.api.KLog;
import tv.athena.widget.image.CircleImageView;

public class PersonalEditActivity extends BaseActivity implements PermissionUtil.OnPermissionResult {

    @BindView(R2.id.iv_avartar)
    CircleImageView ivAvartar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.rl_nickname)
    RelativeLayout rlNickName;
    @BindView(R2.id.iv_arrow1)
    ImageView ivNickNameArrow;

    /**
     * Scoped to this activity through ViewModelProviders.of(this) and assigned in
     * initViewModelObservers, which must run before anything else reads it.
     */
    private PersonalEditViewModel viewModel;
    /**
     * Built once in initTimePicker and reused on every age click.
     */
    private TimePickerView timePicker;
    /**
     * Both dialogs are created once in initData and shown again on each click; their choices come
     * back through the listeners set there.
     */
    private PhotoSelectDialogFragment photoSelectDialog;
    private GenderSelectDialogFragment genderSelectDialog;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    /**
     * Built in initData; showLoading and hideLoading check it for null before use.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background drawable, so what shows behind the content depends on the
        // layout alone.
        getWindow().setBackgroundDrawable(null);
        ScreenUtils.setWindowStatusBarColor(this, Color.parseColor("#171220"));
        setContentView(R.layout.activity_personal_edit);
        // Binding must come before the observers and initData, because both write to the bound
        // views at once.
        ButterKnife.bind(this);

        // initViewModelObservers assigns viewModel, and initData calls it right away, so this
        // order cannot be swapped.
        initViewModelObservers();
        initData();
        // Registration makes PermissionUtil report results to hasPermission and noPermission;
        // onDestroy removes it again.
        PermissionUtil.getInstance().registerPermission(this);
    }

    private void initViewModelObservers() {
        viewModel = ViewModelProviders.of(this).get(PersonalEditViewModel.class);
        // A true loading state shows the loading dialog and false dismisses it.
        viewModel.getLoadingState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                onLoadingChanged(isLoading);
            }

            public void onLoadingChanged(@Nullable Boolean isLoading) {
                if (isLoading) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
        // Gender values arrive as ints and are turned into text by showGender, for example 1
        // becomes the male label.
        viewModel.getGenderLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer genderValue) {
                onGenderChanged(genderValue);
            }

            public void onGenderChanged(@Nullable Integer genderValue) {
                showGender(genderValue);
            }
        });
        viewModel.getAgeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String ageText) {
                onAgeChanged(ageText);
            }

            public void onAgeChanged(@Nullable String ageText) {
                tvAge.setText(ageText);
            }
        });
        viewModel.getNickNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String nickName) {
                onNickNameChanged(nickName);
            }

            public void onNickNameChanged(@Nullable String nickName) {
                // Every path that shows a nickname passes it through filterNickName first, as
                // fillUserInfo and restoreProfile also do.
                tvNickname.setText(InputMethodUtils.filterNickName(nickName));
            }
        });
        viewModel.getAvatarLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String avatarUrl) {
                onAvatarUrlChanged(avatarUrl);
            }

            public void onAvatarUrlChanged(@Nullable String avatarUrl) {
                loadAvatar(avatarUrl);
            }
        });
        viewModel.getUserInfoLiveData().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                onUserInfoChanged(userInfo);
            }

            public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                fillUserInfo(userInfo);
            }
        });
        // The confirm button's enabled state always equals the last value emitted here.
        viewModel.getSaveDoneLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isEditable) {
                onSaveDoneChanged(isEditable);
            }

            public void onSaveDoneChanged(@Nullable Boolean isEditable) {
                if (isEditable) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        // Either way the screen closes; only a true value first opens the home screen.
        viewModel.getRegisterSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isRegisterSuccess) {
                onFinishRequested(isRegisterSuccess);
            }

            public void onFinishRequested(@Nullable Boolean isRegisterSuccess) {
                if (isRegisterSuccess) {
                    NavigationUtil.INSTANCE.jumpToHome(PersonalEditActivity.this);
                }
                finish();
            }
        });
    }

    private void loadAvatar(String avatarUrl) {
        // The image is requested at 250 by 250; a failed load and a successful load with a null
        // drawable both fall back to the default avatar.
        GlideUtils.loadImage(ivAvartar, avatarUrl, 250, 250, new IImageCallBack() {
            @Override
            public void onLoadSucceeded(Object object) {
                showAvatar((Drawable) object);
            }

            public void showAvatar(Drawable drawable) {
                if (drawable != null) {
                    ivAvartar.setImageDrawable(drawable);
                    KLog.debug("glide", "loadSuccess");
                } else {
                    ivAvartar.setImageResource(R.drawable.icon_default_avatar);
                    KLog.debug("glide", "loadfail");
                }
            }

            @Override
            public void onLoadFailed() {
                ivAvartar.setImageResource(R.drawable.icon_default_avatar);
                KLog.debug("glide", "loadfail");
            }
        });
    }

    @Override
    public void finish() {
        // viewModel can still be null if finish runs before onCreate assigned it, and an empty
        // signature is posted in that case.
        Sly.postMessage(new LoginEvent(viewModel == null ? "" : viewModel.getSignature()));
        super.finish();
    }

    private void initData() {
        HiidoUtils.sendEvent(new String[]{"10207", "0001"});

        // With no bundle, every setter is skipped and the view model keeps the values it already
        // holds.
        Bundle intent = getIntent().getBundleExtra("navigatepersonaledit_bundle");
        if (intent != null) {
            viewModel.setLocalEdit(intent.getBoolean("bundle_logintype"));
            viewModel.setUid(intent.getLong("bundle_loginuid"));
            viewModel.setAvatarUrl(intent.getString("bundle_loginavartar"));
            viewModel.setNickName(intent.getString("bundle_loginname"));
            viewModel.setRegisterSource(intent.getString("bundle_loginfrom"));
            viewModel.setHasRegistered(intent.getBoolean("bundle_showskip"));
            String rawSignature = intent.getString("bundle_loginresult");
            // A missing signature becomes an empty string, so the view model is never given null
            // from this bundle.
            if (rawSignature == null) {
                rawSignature = "";
            }
            viewModel.setSignature(rawSignature);
        }

        // In local edit mode the form is filled from the view model's own values, confirm is shown
        // and the back arrow hidden; onBackPressed also ignores the back key in this mode.
        if (viewModel.isLocalEdit()) {
            restoreProfile(viewModel.getAvatarUrl(), viewModel.getNickName(), viewModel.getBirthDay(), viewModel.getGender());
            tvConfirm.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.GONE);
        } else {
            // Outside local edit mode the form shows PersonalModel's current user and can be left
            // with the back arrow, while confirm stays hidden.
            fillUserInfo(PersonalModel.getInstance().getCurrentUserInfo());
            tvConfirm.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);

        }
        ivBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());

        // The request code decides the follow-up in hasPermission: choosing the camera asks with
        // code 0 for camera and both storage permissions, choosing the album asks with code 1 for
        // storage only.
        photoSelectDialog = new PhotoSelectDialogFragment();
        photoSelectDialog.setOnChooseListener(new SimpleDialogFragment.OnChooseListener() {
            public void choose(Object choice) {
                onPhotoChoice((Boolean) choice);
            }

            public void onPhotoChoice(Boolean isTakePhoto) {
                if (isTakePhoto) {
                    PermissionUtil.getInstance().requestPermission(PersonalEditActivity.this, 0, true, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    PermissionUtil.getInstance().requestPermission(PersonalEditActivity.this, 1, true, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        });
        // The chosen Gender's value goes only to the view model; the label changes once the gender
        // LiveData emits.
        genderSelectDialog = new GenderSelectDialogFragment();
        genderSelectDialog.setOnChooseListener(new SimpleDialogFragment.OnChooseListener() {
            public void choose(Object choice) {
                onGenderChosen((Gender) choice);
            }

            public void onGenderChosen(Gender labeledGender) {
                viewModel.updateGender(labeledGender.getValue());
            }
        });
        // The loading dialog has empty text and stays open when the user touches outside it.
        loadingDialog = new LoadingDialog.Builder().text("").canceledOnTouchOutside(false).build();
        initTimePicker();
    }

    protected void onDestroy() {
        super.onDestroy();
        PermissionUtil.getInstance().unRegisterPermission(this);
    }

    /**
     * Cancel just closes the dialog. Confirm opens this app's details page in system settings with
     * request code 203, so its result also reaches onActivityResult and the view model. A failure
     * to start that screen is logged.
     */
    private void showPermissionSettingDialog() {
        (new ConfirmDialog.Builder()).content(this.getString(com.fentezo.hagotv.framework.R.string.allow_permission_in_setting_hint)).cancelText(this.getString(com.fentezo.hagotv.framework.R.string.allow_permission_in_setting_cancel)).cancelListener(new ConfirmDialog.Builder.CancelListener() {
            public void onCancel() {
            }
        }).confirmText(this.getString(com.fentezo.hagotv.framework.R.string.allow_permission_in_setting_confirm)).confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
            public void onConfirm() {
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package URI built from this app's package name tells the settings screen
                    // which app to show.
                    Uri uri = Uri.fromParts("package", PersonalEditActivity.this.getPackageName(), (String) null);
                    intent.setData(uri);
                    PersonalEditActivity.this.startActivityForResult(intent, 203);
                } catch (Throwable throwable) {
                    KLog.info("BaseActivity", "PersionalEditActivity e =" + throwable.toString());
                }
            }
        }).canceledOnTouchOutside(false).build().show(this);
    }

    private void initTimePicker() {
        try {
            // initBirthday runs before getBirthdayCalendar is read further down in setDate.
            viewModel.initBirthday();

            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months start at 0, so the range runs from 1 January 1900 up to the current
            // moment, which rules out a future birthday.
            startDate.set(1900, 0, 1);
            // The picker shows only year, month and day wheels, which wrap around and carry no
            // labels; -1 is opaque white for the title bar and background. The chosen date goes to
            // updateBirthdayByDate, and tvAge changes only when the age LiveData emits.
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                public void onTimeSelect(Date date, View v) {
                    viewModel.updateBirthdayByDate(date);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(this.getString(R.string.cancel))
                    .setSubmitText(this.getString(R.string.timetiker_submit))
                    .setContentSize(18)
                    .setTitleSize(16)
                    .setSubCalSize(14)
                    .setTitleText(this.getString(R.string.timetiker_title))
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(this.getResources().getColor(R.color.frameworks_1_0text_color))
                    .setSubmitColor(this.getResources().getColor(R.color.frameworks_standard_color))
                    .setCancelColor(this.getResources().getColor(R.color.frameworks_cancel_text))
                    .setTitleBgColor(-1).setBgColor(-1)
                    .setDate(viewModel.getBirthdayCalendar())
                    .setRangDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .setIsOversea(true).build();
        } catch (Exception ex) {
            // Any failure while building the picker is logged, and timePicker is then never
            // assigned.
            KLog.error("BaseActivity", "initTimePicker fail", ex, new Object[0]);
        }

    }

    @OnClick(R2.id.rl_nickname)
    public void onNicknameClick() {
        HiidoUtils.sendEvent(new String[]{"10207", "0003"});
        Bundle bundle = this.getIntent().getBundleExtra("navigatepersonaledit_bundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The nickname screen receives the displayed name inside the same bundle this screen was
        // started with, or inside a new one when it was started without one.
        bundle.putString("bundle_loginname", this.tvNickname.getText().toString());
        UpdateNickNameActivity.start(this, bundle);
    }

    @OnClick(R2.id.rl_avartar)
    public void onAvartarClick() {
        HiidoUtils.sendEvent(new String[]{"10207", "0002"});
        // The choice is handled by the listener attached in initData, which starts the permission
        // request.
        this.photoSelectDialog.show(this.getSupportFragmentManager());
    }

    @OnClick(R2.id.rl_gender)
    public void onGenderClick() {
        HiidoUtils.sendEvent(new String[]{"10207", "0004"});
        this.genderSelectDialog.show(this.getSupportFragmentManager());

    }

    @OnClick(R2.id.rl_age)
    public void onAgeClick() {
        HiidoUtils.sendEvent(new String[]{"10207", "0005"});
        // The wheels are reset to the view model's current birthday on every open, rather than
        // left where the user last scrolled them.
        this.timePicker.setDate(this.viewModel.getBirthdayCalendar());
        this.timePicker.show();
    }

    @OnClick(R2.id.iv_back)
    public void onCancelClick() {
        // This goes through the overridden finish, so the LoginEvent is posted here too.
        this.finish();
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirmClick() {
        viewModel.saveProfile();
    }

    /**
     * 0 is female and 1 is male; any other value, such as 2 or -1, is shown as the secret label.
     */
    public void showGender(int genderValue) {
        if (genderValue == 0) {
            this.tvGender.setText(this.getString(R.string.gender_female));
        } else if (genderValue == 1) {
            this.tvGender.setText(this.getString(R.string.gender_male));
        } else {
            this.tvGender.setText(this.getString(R.string.gender_secret));
        }

    }

    /**
     * Every request code is forwarded, including the settings return with 203; the view model
     * decides which results it uses.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handlePhotoResult(this, requestCode, resultCode, data);
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show(this);
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A null user leaves the form as it is; unlike restoreProfile, a non-null user also turns on
     * the nickname row.
     */
    private void fillUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.loadAvatar(userInfo.avatarUrl);
            this.tvNickname.setText(InputMethodUtils.filterNickName(userInfo.nickName));
            this.showGender(userInfo.gender);
            this.tvAge.setText(ProtoBeanConverter.birthdayToAge(userInfo.birthday));
            this.rlNickName.setEnabled(true);
        }
    }

    /**
     * Runs the same display steps as fillUserInfo but from separate values, and leaves the
     * nickname row's enabled state unchanged.
     */
    private void restoreProfile(String avatarUrl, String nickName, String birthday, int gender) {
        this.loadAvatar(avatarUrl);
        this.tvNickname.setText(InputMethodUtils.filterNickName(nickName));
        this.showGender(gender);
        this.tvAge.setText(ProtoBeanConverter.birthdayToAge(birthday));
    }

    /**
     * In local edit mode the back key does nothing, so this screen is not closed that way.
     */
    public void onBackPressed() {
        if (!viewModel.isLocalEdit()) {
            super.onBackPressed();
        }
    }

    // Request code 0 takes a photo with the camera, 1 picks one from the album.
    @Override
    public void hasPermission(int code) {
        // The crop is fixed at a 1:1 square, zoom is capped at 5x and retaking is off. Any code
        // other than 0 or 1 builds these options but starts nothing.
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1.0F, 1.0F);
        options.setMaxScaleMultiplier(5.0F);
        options.setRetakeEnable(false);
        options.setLeftText(this.getString(R.string.cancel));
        options.setLeftTextColor(this.getResources().getColor(R.color.frameworks_cancel_text));
        options.setLeftTextSize(16);
        options.setRightText(this.getString(R.string.crop_usephoto));
        options.setRightTextColor(this.getResources().getColor(R.color.frameworks_standard_color));
        options.setRightTextSize(16);
        options.setBottomBackGround(this.getResources().getColor(R.color.frameworks_cancel_bg));
        if (code == 0) {
            UPhoto.of().withCropEnable(true).withCropOptions(options).takePhoto(this);
        } else if (code == 1) {
            UPhoto.of().withCropEnable(true).withCropOptions(options).pickFromAblum(this);
        }
    }

    @Override
    public void noPermission(int code, boolean provideTip) {
        // A denial without a tip request is silently ignored; with one, the user is offered the
        // way to system settings.
        if (provideTip) {
            this.showPermissionSettingDialog();
        }
    }
}
