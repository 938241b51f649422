/*
 * Hosts the album picker. start launches it for a result with the caller's Bundle as extras.
 * onCreate applies the theme colour and optional landscape mode, builds the title bar with an
 * optional cancel button, and puts an AlbumPickFragment built from the same extras into the
 * content area. The colour and landscape flag are saved again in onSaveInstanceState so they
 * survive recreation. Back and cancel both finish with RESULT_OK and no data, so a caller tells a
 * cancel from a pick by the missing data, not by the result code.
 */
package com.fentezo.hagotv.settings.photopick;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;

import tv.athena.widget.titlebar.SimpleTitleBar;

public class AlbumPickActivity extends BaseActivity {

    public AlbumPickActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_pick_albums);

        // After recreation the saved Bundle is read instead of the extras. It holds only the two
        // keys written in onSaveInstanceState.
        Bundle params = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        int colorId = params.getInt("params_theme_color_res_id", 0);
        if (params.getBoolean("params_request_landscape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        SimpleTitleBar titleBar = findViewById(R.id.title_photo_pick);
        titleBar.setTitlte(getString(R.string.str_photos_album_pick_title));
        titleBar.setBg(colorId);

        // Unlike the two keys above, this flag is always read from the Intent, whether or not the
        // activity is being recreated.
        if (!getIntent().getBooleanExtra("params_hide_title_right", false)) {
            View right = getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlbumPickActivity.this.setResult(RESULT_OK);
                    finish();
                }
            });
            TextView tvTitleRight = (TextView) right.findViewById(R.id.tv_right_button);
            tvTitleRight.setText(getString(R.string.str_my_message_cancel));

            // In right-to-left layouts the cancel button goes into the left slot of the title bar
            // instead of the right one.
            if (RtlUtil.isRtl()) {
                titleBar.setLeftView(right);
            } else {
                titleBar.setRightView(right);
            }
        }

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, so replacing it again would rebuild it and lose its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_content, AlbumPickFragment.newInstance(getIntent().getExtras()), null)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values are taken from the Intent, not from the saved Bundle, with the same defaults as
        // onCreate: 0 and false.
        outState.putInt("params_theme_color_res_id", getIntent().getIntExtra("params_theme_color_res_id", 0));
        outState.putBoolean("params_request_landscape", getIntent().getBooleanExtra("params_request_landscape", false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    public static void start(
            Activity activity,
            int requestCode,
            Bundle params) {
        Intent intent = new Intent(activity, AlbumPickActivity.class);
        intent.putExtras(params);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
