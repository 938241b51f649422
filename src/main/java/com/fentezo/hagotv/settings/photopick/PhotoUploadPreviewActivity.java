/*
 * Previews a list of photo paths in a swipeable pager and lets the user uncheck the ones to leave
 * out; every path starts checked. The chosen paths and the position survive recreation through
 * onSaveInstanceState, and the checkbox is kept in step with the pager's current page. Back, a tap
 * on the image and the sub navigation back all return RESULT_OK with result_preview_photos; only
 * the preview back button cancels.
 */
package com.fentezo.hagotv.settings.photopick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.util.ArrayList;

/**
 * A {@link PhotoUploadPreviewActivity} class.
 * <p/>
 * 批量上传图片预览类
 */
public class PhotoUploadPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, GalleryImageDetailFragment.OnImageClickListener, ImagePagerFragment.OnImageChangeListener {
    private ArrayList<String> photoPaths;
    private ArrayList<String> choicePaths;
    private CheckBox checkBox;

    private ImagePagerFragment pagerFragment;
    private int currentPosition;

    private View backNavView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentezo.hagotv.settings.R.layout.photo_upload_preview);
        Bundle paramsBundle = savedInstanceState;
        // Saved state is used only when it holds the photo list; otherwise the launch extras
        // supply the paths, the position and the back-nav flag.
        if (paramsBundle == null || paramsBundle.getStringArrayList("params_preview_photos") == null) {
            paramsBundle = getIntent().getExtras();
        }
        checkBox = (CheckBox) findViewById(com.fentezo.hagotv.settings.R.id.photo_pick_preview_check);
        backNavView = findViewById(com.fentezo.hagotv.settings.R.id.sub_nav_back);
        backNavView.setVisibility(paramsBundle.getBoolean("params_with_back_nav", false) ? View.VISIBLE : View.GONE);
        backNavView.setOnClickListener(this);
        photoPaths = paramsBundle.getStringArrayList("params_preview_photos");
        // 默认全选
        ArrayList<String> savedChoices = savedInstanceState != null ? savedInstanceState.getStringArrayList("state_choice_photos") : null;
        // Saved choices take priority over the default of all photos, so unchecked photos stay
        // unchecked after recreation. Either way a new list is built, so later toggles leave the
        // source list untouched.
        choicePaths = savedChoices != null ? new ArrayList<>(savedChoices) : new ArrayList<>(photoPaths);
        currentPosition = paramsBundle.getInt("params_preview_position");

        // currentPosition must index photoPaths; a missing extra reads as position 0.
        checkBox.setChecked(choicePaths.contains(photoPaths.get(currentPosition)));
        checkBox.setOnCheckedChangeListener(this);

        showPhotoPager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("params_preview_photos", photoPaths);
        outState.putStringArrayList("state_choice_photos", choicePaths);
        outState.putInt("params_preview_position", currentPosition);
        // The visibility is saved under the launch key, so the restored bundle, read as
        // paramsBundle, shows the back nav the same way.
        outState.putBoolean("params_with_back_nav", backNavView.getVisibility() == View.VISIBLE);
    }

    private void showPhotoPager() {
        pagerFragment = ImagePagerFragment.newInstance(photoPaths, currentPosition);
        pagerFragment.setOnImageChangeListener(this);
        pagerFragment.setImageClickListener(this);
        getSupportFragmentManager().beginTransaction().replace(com.fentezo.hagotv.settings.R.id.photo_pick_preview_gallery, pagerFragment).commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // add appends, so the order of choicePaths follows the order of checking, not the pager;
        // remove drops only the first equal path.
        String imagePath = photoPaths.get(currentPosition);
        if (isChecked) {
            choicePaths.add(imagePath);
        } else {
            choicePaths.remove(imagePath);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.fentezo.hagotv.settings.R.id.sub_nav_back) {
            finishWithPhotos();
        } else if (id == com.fentezo.hagotv.settings.R.id.photo_pick_preview_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == com.fentezo.hagotv.settings.R.id.photo_pick_preview_finish) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("result_preview_photos", choicePaths);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onNextRequest() {

    }

    @Override
    public void onPrevRequest() {

    }

    @Override
    public void onImageChange(int currentItem, int totalItem, String imagePath) {
        // The listener is detached so that syncing the box adds or removes no path. The box is set
        // from currentItem before currentPosition moves, and that order has no effect while the
        // listener is off.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(choicePaths.contains(photoPaths.get(currentItem)));
        checkBox.setOnCheckedChangeListener(this);
        currentPosition = currentItem;
    }

    @Override
    public void onImageClick() {
        finishWithPhotos();
    }

    @Override
    public void onImageLongClick() {
    }

    @Override
    public void onBackPressed() {
        finishWithPhotos();
    }

    /**
     * Returns the current choice as RESULT_OK; the sub navigation back, the image tap and the
     * system back all use it.
     */
    private void finishWithPhotos() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result_preview_photos", choicePaths);
        setResult(RESULT_OK, intent);
        finish();
    }
}
