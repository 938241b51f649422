/*
 * Hosts the feedback screen: it reads the app id and bug-report flag from the launching intent,
 * places SuggestClassifyDetailedFragment in its container, and closes from the back row. Back key
 * presses are first offered to IKeyInterface listeners, and that list is cleared in onDestroy. The
 * soft keyboard is hidden when an unhandled touch ends while an EditText has focus.
 */
package com.fentezo.hagotv.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;

/**
 * 提交反馈的Activity
 */
@Route(path = "/SUGGEST/Activity")
public class SuggestActivity extends BaseActivity {
    /**
     * Static, so every instance shares it, and each onCreate overwrites it. It becomes null when
     * the intent lacks extra_app_id.
     */
    public static String appId;
    public static final String TAG = SuggestActivity.class.getSimpleName();
    private LinearLayout backLayout;
    public Boolean bugReportEntry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_suggest_activity);

        if (getIntent() != null) {
            appId = getIntent().getStringExtra("extra_app_id");
            bugReportEntry = getIntent().getBooleanExtra("bug_report_entry",false);
        }

        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initFragment();
    }

    private void initFragment() {
        SuggestClassifyDetailedFragment suggestClassifyDetailedFragment = SuggestClassifyDetailedFragment.newInstance();
        // replace keeps a single fragment in the container even when onCreate runs again after
        // recreation. commitAllowingStateLoss lets the commit proceed even after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_suggest_classify_detailed_fragment, suggestClassifyDetailedFragment, "LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT").commitAllowingStateLoss();
    }

    private InputMethodManager inputMethodManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is offered, in list order. The first listener
        // returning true ends the loop, and super.onKeyDown is skipped for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            for (IKeyInterface item : keyInterfaces) {
                if (item.onBack()) {
                    return false;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    public interface IKeyInterface {
        /**
         * 响应“返回键”
         */
        boolean onBack(); // Event consumed?
    }

    /**
     * Read in onKeyDown and emptied in onDestroy. removeKeyInterface ignores items that are not in
     * the list.
     */
    private List<IKeyInterface> keyInterfaces = new ArrayList<>();

    private void clearKeyInterfaces() {
        keyInterfaces.clear();
    }

    public void removeKeyInterface(IKeyInterface iKeyInterface) {
        if (keyInterfaces.contains(iKeyInterface)) {
            KLog.info(TAG, "removeIKeyEvent IKeyInterface = " + iKeyInterface.toString());
            keyInterfaces.remove(iKeyInterface);
        }
    }

    @Override
    protected void onDestroy() {
        clearKeyInterfaces();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Activity.onTouchEvent only gets touches no view consumed, so lifting a finger outside
        // the views hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            hideKeyboard();
        }
        return super.onTouchEvent(ev);
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText && inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
