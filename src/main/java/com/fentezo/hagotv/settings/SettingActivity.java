/*
 * Builds the settings screen and wires each row: back, a debug-only environment screen, language
 * and notification rows that only show a coming-soon toast, about, region selection, phone binding
 * and logout. The logout text is handed to SettingLoginHelper, which refreshes the login state at
 * creation and is unregistered in onDestroy. The region name comes from the ICountryHelper
 * service, which is loaded on a worker thread first if it has not loaded yet. The phone row
 * follows user info LiveData from GuideBindPhoneControl, which decides whether the row shows and
 * whether a tap opens the bind flow.
 */
package com.fentezo.hagotv.settings;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.framework.control.GuideBindPhoneControl;
import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.login.api.ICountryHelper;
import com.fentezo.hagotv.settings.env.EnvSettingActivity;
import com.fentezo.hagotv.settings.region.RegionSelectActivity;
import com.fentezo.hagotv.settings.utils.NavigationUtils;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;

import tv.athena.core.axis.Axis;
import kotlin.Unit;
import tv.athena.util.taskexecutor.ScheduledTask;

public class SettingActivity extends BaseActivity {
    public static final String TAG = "SettingActivity";
    private LinearLayout backLayout, environmentLayout, languageLayout, notificationsLayout, aboutLayout, regionLayout;
    private TextView logoutText, currentRegionText;
    private SettingLoginHelper loginHelper;
    private LinearLayout phoneNumberLayout;
    private TextView phoneNumberText;
    private View phoneNumberArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        initViews();

        // 环境设置界面，仅在debug版本中显示
        if (BasicConfig.getInstance().isDebuggable()) {
            // Nothing in this class hides the row, so in non-debuggable builds it keeps whatever
            // visibility the layout declares.
            environmentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this::onBackClick);

        ImageView iv = (ImageView) findViewById(R.id.tv_back);
        iv.setImageDrawable(RtlUtil.loadTitleArrayDrawable());

        environmentLayout = (LinearLayout) findViewById(R.id.ll_environment);
        environmentLayout.setOnClickListener(this::onEnvironmentClick);
        languageLayout = (LinearLayout) findViewById(R.id.ll_language_choice);
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //语言的点击事件
                ToastUtil.showToastRes(R.string.setting_coming_soon);
            }
        });
        notificationsLayout = (LinearLayout) findViewById(R.id.ll_notifications);
        notificationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知开关的点击事件
                ToastUtil.showToastRes(R.string.setting_coming_soon);
            }
        });
        aboutLayout = (LinearLayout) findViewById(R.id.ll_about);
        aboutLayout.setOnClickListener(this::onAboutClick);

        logoutText = (TextView) findViewById(R.id.tv_logout);
        // The helper gets the logout text view and this activity. refreshLoginState is called
        // right away so the text reflects the login state before the screen first shows.
        loginHelper = new SettingLoginHelper(logoutText,this);
        loginHelper.refreshLoginState();

        //区域设置
        regionLayout = (LinearLayout) findViewById(R.id.ll_region);
        regionLayout.setOnClickListener(this::onRegionClick);
        currentRegionText = (TextView) findViewById(R.id.setting_current_region);
        // If the country helper has already loaded, the name is set at once from the current
        // country code. Otherwise load runs on a worker thread and updateRegionName fills the text
        // on the UI thread afterwards, so until then the text keeps its layout value.
        if (Axis.AxisServiceLocator.getService(ICountryHelper.class).hasLoad()) {
            currentRegionText.setText(Axis.AxisServiceLocator.getService(ICountryHelper.class).getCountryNameByCode(CountryUtils.instance.getCountryCode()));
        } else {
            new ScheduledTask<>(SettingActivity::loadCountryHelper)
                    .runOn(ScheduledTask.WORK)
                    .observeOn(ScheduledTask.UI)
                    .onResult(this::updateRegionName)
                    .start();
        }

        //绑定手机
        initPhoneNumber();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEnvironmentClick(View v) {
        startActivity(new Intent(this, EnvSettingActivity.class));
    }

    private void onAboutClick(View v) {
        HiidoUtils.sendEvent(new String[]{"10204", "0004"});
        NavigationUtils.toAbout(this);
    }

    private void onRegionClick(View v) {
        startActivity(new Intent(this, RegionSelectActivity.class));
    }

    /**
     * Its argument is ignored and it returns whatever load returns. It is static so it holds no
     * reference to the activity while running on the worker thread.
     */
    private static Object loadCountryHelper(Object o) {
        return Axis.AxisServiceLocator.getService(ICountryHelper.class).load();
    }

    /**
     * Ignores the load result and asks the helper again for the name of the current country code.
     * It returns Unit.INSTANCE because the callback is typed to return Unit.
     */
    private Unit updateRegionName(Object o) {
        currentRegionText.setText(Axis.AxisServiceLocator.getService(ICountryHelper.class).getCountryNameByCode(CountryUtils.instance.getCountryCode()));
        return Unit.INSTANCE;
    }

    /**
     * 初始化绑定手机的布局
     */
    private void initPhoneNumber() {
        phoneNumberLayout = (LinearLayout) findViewById(R.id.ll_phone_number);
        phoneNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绑定手机的点击事件
                if (phoneNumberArray.getVisibility() == View.VISIBLE) {
                    GuideBindPhoneControl.INSTANCE.openBindPhone();
                    HiidoUtils.sendEvent(new String[]{"10204", "0005"});
                }
            }
        });
        // These views are looked up after the click listener is set. That works because the
        // listener reads phoneNumberArray only when tapped, after initViews has finished.
        phoneNumberArray = findViewById(R.id.setting_phone_number_array);
        phoneNumberText = (TextView) findViewById(R.id.setting_phone_number);
        // Asks for fresh user info before observing. Observing with this activity as owner ties
        // updates to its lifecycle, so callbacks stop once it is destroyed.
        GuideBindPhoneControl.INSTANCE.refreshUserInfo(true);
        GuideBindPhoneControl.INSTANCE.getUserInfoLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object userInfo) {
                // The raw Observer receives Object: the mobile mask reply that
                // GuideBindPhoneControl holds (its d is the masked phone).
                updatePhoneNumber((User.i) userInfo);
            }

            // A null reply hides the whole phone row. An empty d or the literal "-1" counts as
            // unbound: the arrow appears and the bind guide text shows. Any other value is shown
            // as is and the arrow is hidden, which also disables the tap.
            public void updatePhoneNumber(@Nullable User.i userInfo) {
                if (userInfo == null) {
                    phoneNumberLayout.setVisibility(View.GONE);
                } else {
                    phoneNumberLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(userInfo.d) || "-1".equals(userInfo.d)) {
                        phoneNumberArray.setVisibility(View.VISIBLE);
                        phoneNumberText.setText(getResources().getString(R.string.bind_phone_guide));
                    } else {
                        phoneNumberArray.setVisibility(View.GONE);
                        phoneNumberText.setText(userInfo.d);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the helper created in initViews. loginHelper is non-null here because
        // initViews runs in onCreate.
        loginHelper.unregisterMessages();
        super.onDestroy();
    }
}
