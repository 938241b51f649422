/*
 * Hosts the photo picking screen: it builds the title bar, places a PhotoPickFragment built from
 * the launch extras, and serves that fragment as camera launcher and dialog host. takePhoto
 * records the target file path and, on Android Q and later, a content uri. Both are saved across
 * recreation, so when the camera returns RESULT_OK under request code 0 the picture can be copied
 * from the uri into the file before the result is forwarded to the fragment. The title bar's icon
 * button opens the fragment's album picker, and back presses are handed to the fragment.
 */
package com.fentezo.hagotv.settings.photopick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import tv.athena.klog.api.KLog;

import tv.athena.util.file.FileUtils;
import tv.athena.widget.titlebar.SimpleTitleBar;

/**
 * 拍照、相册选择界面类
 */
public class PhotoPickActivity extends BaseActivity {
    /**
     * Created in onCreate; onActivityResult, onBackPressed and the title bar buttons call into it,
     * so all of them rely on onCreate having run.
     */
    PhotoPickFragment fragment;
    private boolean requestLandscape;
    /**
     * Absolute path chosen by the last takePhoto call and kept across recreation; it is also the
     * copy target on Android Q and later.
     */
    private String takePhotoFilePath;
    /**
     * Set only on Android Q and later, where copyTakenPhoto moves the bytes from this MediaStore
     * uri to takePhotoFilePath; it is null below Q.
     */
    private Uri takePhotoUri;
    private boolean previewCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State saved on recreation takes priority over the launch extras. onSaveInstanceState
        // keeps only the photo path, its content uri and the landscape flag, so after recreation previewCover falls
        // back to false.
        Bundle paramsBundle = savedInstanceState;
        if (paramsBundle == null) {
            paramsBundle = getIntent().getExtras();
        }
        if (paramsBundle != null) {
            takePhotoFilePath = paramsBundle.getString("mobilelive_take_photo_file_path");
            takePhotoUri = paramsBundle.getParcelable("mobilelive_take_photo_uri");
            requestLandscape = paramsBundle.getBoolean("params_request_landscape", false);
            if (requestLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            previewCover = paramsBundle.getBoolean("params_preview_cover", false);
        }
        setContentView(com.fentezo.hagotv.settings.R.layout.layout_photo_pick_albums);
        SimpleTitleBar titleBar = findViewById(com.fentezo.hagotv.settings.R.id.title_photo_pick);
        titleBar.setTitlte(getString(com.fentezo.hagotv.settings.R.string.str_photos_pick_title));
        // Without a theme extra, 0 is passed to the title bar.
        titleBar.setBg(getIntent().getIntExtra("params_theme_color_res_id", 0));
        // In right-to-left layouts the icon button and the cancel text swap sides: the icon goes
        // on the right and cancel on the left.
        if (RtlUtil.isRtl()) {
            titleBar.setRightView(LayoutInflater.from(this).inflate(com.fentezo.hagotv.settings.R.layout.layout_simple_title_right_gallery, null));
            titleBar.setRightBtn(com.fentezo.hagotv.settings.R.drawable.icon_profile_back_b_rtl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openAlbumPicker();
                }
            });
        } else {
            titleBar.setLeftView(LayoutInflater.from(this).inflate(com.fentezo.hagotv.settings.R.layout.layout_simple_title_left_gallery, null));
            titleBar.setLeftBtn(com.fentezo.hagotv.settings.R.drawable.icon_profile_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openAlbumPicker();
                }
            });
        }

        // 除非要求隐藏，否则添加右上角取消按钮
        if (!getIntent().getBooleanExtra("params_hide_title_right", false)) {
            View rightLayout = getLayoutInflater().inflate(com.fentezo.hagotv.settings.R.layout.layout_titlebar_right_text_extra, null);
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel still reports RESULT_OK, with no data intent.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            TextView textView = rightLayout.findViewById(com.fentezo.hagotv.settings.R.id.tv_right_button);
            textView.setText(getString(com.fentezo.hagotv.settings.R.string.str_my_message_cancel));
            if (RtlUtil.isRtl()) {
                titleBar.setLeftView(rightLayout);
            } else {
                titleBar.setRightView(rightLayout);
            }
        }
        // The fragment gets the launch extras, not the saved state, so after recreation it sees
        // the original parameters.
        fragment = PhotoPickFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(com.fentezo.hagotv.settings.R.id.web_content, fragment, null).commitAllowingStateLoss();
        if (previewCover) {
            showPreviewCover();
        }
    }

    private void showPreviewCover() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void handleBack() {
    }

    public String getTakePhotoFilePath() {
        return takePhotoFilePath;
    }

    /**
     * Opens the camera. The picture goes to a new picture_<millis>.jpg in the app's cache folder,
     * whose path getTakePhotoFilePath() then returns; the fragment reads it when the camera
     * returns (request code 0). Without a camera app nothing happens.
     */
    public void takePhoto() {
        File file = new File(FileUtils.getCacheDir(this, "photo"), "picture_" + System.currentTimeMillis() + ".jpg");
        takePhotoFilePath = file.getAbsolutePath();
        Uri output;
        // Below Android N the file uri is passed directly. From N on, a MediaStore entry whose
        // DATA column holds the file path is inserted, and its content uri is passed instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            output = Uri.fromFile(file);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The uri is kept only from Q on, which makes onActivityResult copy the picture from it
        // into the file path; below Q the file path is used as it stands.
        takePhotoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? output : null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        try {
            // Request code 0 matches the check in onActivityResult.
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            KLog.info("PhotoPickActivity", "no camera app: " + e.getMessage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result arriving after recreation still knows where the picture
        // went; onCreate reads these back from savedInstanceState.
        outState.putString("mobilelive_take_photo_file_path", takePhotoFilePath);
        outState.putBoolean("params_request_landscape", requestLandscape);
        outState.putParcelable("mobilelive_take_photo_uri", takePhotoUri);
    }

    /**
     * Streams the content at takePhotoUri into takePhotoFilePath in 8192-byte chunks until read
     * returns -1, overwriting the file. Both streams close through try-with-resources. A null
     * input stream or an IOException ends the copy early, and the IOException is only logged.
     */
    private void copyTakenPhoto() {
        try (InputStream in = getContentResolver().openInputStream(takePhotoUri);
             OutputStream out = new FileOutputStream(takePhotoFilePath)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            KLog.info("PhotoPickActivity", "copy photo failed: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.info("PhotoPickActivity", "onActivityResult : requestCode=" + requestCode + " resultCode=" + resultCode);
        // Only RESULT_OK results reach the fragment; cancelled or failed results stop here after
        // logging.
        if (resultCode == RESULT_OK) {
            // The copy runs before forwarding, so the fragment finds the picture at
            // getTakePhotoFilePath().
            if (requestCode == 0 && takePhotoUri != null && takePhotoFilePath != null) {
                copyTakenPhoto();
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the fragment's finishWithSelectedPaths instead of the default finish.
        fragment.finishWithSelectedPaths();
    }

    public void showTip(String tip, boolean cancelable) {
    }

    /**
     * Does nothing while overlayView is null; otherwise it shows the view or hides it with GONE,
     * so it takes no layout space.
     */
    public void setOverlayVisible(boolean visible) {
        if (overlayView != null) {
            if (visible) {
                overlayView.setVisibility(View.VISIBLE);
            } else {
                overlayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the dialog first and only then replaces its window content with the big-tip layout,
     * because an AlertDialog sets up its own content while being shown. An empty message or
     * content keeps the layout's default text. When cancelable is false, only the OK button
     * dismisses it.
     */
    public void showKnownDialog(String message, String content, boolean cancelable) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setContentView(com.fentezo.hagotv.settings.R.layout.layout_known_dialog_big_tip);
        TextView textViewMessage = window.findViewById(com.fentezo.hagotv.settings.R.id.message);
        if (!TextUtils.isEmpty(message)) {
            textViewMessage.setText(message);
        }
        TextView textViewContent = window.findViewById(com.fentezo.hagotv.settings.R.id.message_content);
        if (!TextUtils.isEmpty(content)) {
            textViewContent.setText(content);
        }
        TextView okButton = window.findViewById(com.fentezo.hagotv.settings.R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private View overlayView;
}
