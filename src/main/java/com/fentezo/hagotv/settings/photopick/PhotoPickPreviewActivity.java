/*
 * Shows photos in a swipeable pager with a checkbox for the current one and returns the choice to
 * the caller. Photos come from the launch extras or, when none are passed, from PhotoPickHelper,
 * which calls back onPhotoInfos with the loaded list. With params_touch_sort the choice is an
 * ordered list of paths, selectedPaths, limited by count and file size. Otherwise the selected
 * flags on the PhotoInfo objects are toggled, and the count limit also includes preSelectedCount.
 * Back, the back arrow and the finish button all return RESULT_OK; only finish adds
 * result_preview_finish_pick.
 */
package com.fentezo.hagotv.settings.photopick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import tv.athena.klog.api.KLog;

import tv.athena.util.FP;

/**
 * A {@link PhotoPickPreviewActivity} class.
 * <p/>
 * 图片选择预览页面类
 */
public class PhotoPickPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IPhotoPickCallback, ImagePagerFragment.OnImageChangeListener {
    /**
     * Null until the extras or onPhotoInfos supply it; the pager, the checkbox and
     * getSelectedPhotos all read it, the checkbox through currentPosition.
     */
    private ArrayList<PhotoInfo> photos;
    private CheckBox checkBox;
    /**
     * Replaced in onCreate by params_preview_position, which reads as 0 when missing, and updated
     * on each page change.
     */
    private int currentPosition = -1;
    private ImagePagerFragment pagerFragment;
    // 最大选择条数
    private int pictureAmount;
    // 已经选择的照片的数量
    private int preSelectedCount;
    // 完成按钮
    private Button finishButton;
    private ImageView backView;
    /**
     * Byte limit on a photo's file length; Integer.MAX_VALUE unless params_picture_max_size is
     * given.
     */
    private int maxSize = Integer.MAX_VALUE;

    // 编辑状态
    private boolean touchSort;
    // 编辑之前的选中的照片列表路径
    private ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fentezo.hagotv.settings.R.layout.photo_pick_preview);
        Bundle paramsBundle = getIntent().getExtras();
        if (paramsBundle == null) {
            paramsBundle = getIntent().getExtras();
        }
        checkBox = findViewById(com.fentezo.hagotv.settings.R.id.photo_pick_preview_check);
        backView = findViewById(com.fentezo.hagotv.settings.R.id.photo_pick_preview_back);
        finishButton = findViewById(com.fentezo.hagotv.settings.R.id.photo_pick_preview_finish);
        touchSort = paramsBundle.getBoolean("params_touch_sort", false);
        backView.setImageDrawable(RtlUtil.loadGrayArrayDrawable());
        currentPosition = paramsBundle.getInt("params_preview_position");
        photos = paramsBundle.getParcelableArrayList("params_preview_photos");
        if (photos != null && !photos.isEmpty()) {
            // The range check makes an out-of-range position leave the checkbox unchecked instead
            // of throwing.
            if (currentPosition >= 0 && currentPosition < photos.size()) {
                checkBox.setChecked(photos.get(currentPosition).selected);
            }
        }
        // The listener is attached after the initial setChecked, so the starting state does not
        // run the limit checks.
        checkBox.setOnCheckedChangeListener(this);
        backView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // Based on the passed photos' flags; with no passed photos getSelectedPhotos returns an
        // empty list and the button starts disabled.
        finishButton.setEnabled(getSelectedPhotos().size() > 0);
        // A missing amount reads as 0, which makes every check in onCheckedChanged show the limit
        // dialog.
        pictureAmount = paramsBundle.getInt("params_picture_amount", 0);
        maxSize = paramsBundle.getInt("params_picture_max_size", Integer.MAX_VALUE);
        ArrayList<String> selectedPictures = paramsBundle.getStringArrayList("params_selected_paths");
        if (!FP.empty(selectedPictures)) {
            // Until onPhotoInfos refines it, every passed path counts against the limit in the
            // flag mode.
            preSelectedCount = selectedPictures.size();
            selectedPaths.addAll(selectedPictures);
        }
        // Without passed photos, they load from one bucket if given or else from all photos. The
        // query runs here, on the UI thread; the results arrive later in onPhotoInfos.
        if (photos == null || photos.isEmpty()) {
            String bucketId = paramsBundle.getString("params_bucket_id");
            if (!TextUtils.isEmpty(bucketId)) {
                PhotoPickHelper.getInstance().loadPhotosInAlbum(this, bucketId, this);
            } else {
                PhotoPickHelper.getInstance().loadAllPhotos(this, this);
            }
        } else {
            loadPhotoPager();
        }
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo> albumInfos) {

    }

    @Override
    public void onPhotoInfos(List<PhotoInfo> photoInfos) {
        // A new list, though it holds the same PhotoInfo objects the helper delivered.
        photos = new ArrayList<>(photoInfos);
        // Example: 3 passed paths of which 2 match loaded photos give matchedCount 2 and
        // preSelectedCount 1.
        int matchedCount = 0;
        for (PhotoInfo photoInfo : photos) {
            // Flags are rebuilt from selectedPaths by exact path match, replacing any flags the
            // loaded objects carried.
            photoInfo.selected = selectedPaths.contains(photoInfo.image);
            if (photoInfo.selected) {
                matchedCount++;
            }
        }
        // Matched paths are now counted by their selected flags, so only unmatched ones remain.
        preSelectedCount = Math.max(0, selectedPaths.size() - matchedCount);
        // In the ordered mode the button follows the path list; otherwise it follows the flags.
        if (touchSort) {
            finishButton.setEnabled(selectedPaths.size() > 0);
        } else {
            finishButton.setEnabled(getSelectedPhotos().size() > 0);
        }
        loadPhotoPager();
    }

    /**
     * Builds a new pager from the photos' image paths, opening at currentPosition, and replaces
     * any earlier pager; photos must be non-null here.
     */
    private void loadPhotoPager() {
        ArrayList<String> imagePaths = new ArrayList<>(photos.size());
        for (PhotoInfo photo : photos) {
            imagePaths.add(photo.image);
        }
        pagerFragment = ImagePagerFragment.newInstance(imagePaths, currentPosition);
        pagerFragment.setOnImageChangeListener(this);
        getSupportFragmentManager().beginTransaction().replace(com.fentezo.hagotv.settings.R.id.photo_pick_preview_gallery, pagerFragment).commitAllowingStateLoss();
    }

    @Override
    public void onNextRequest() {

    }

    @Override
    public void onPrevRequest() {

    }

    @Override
    public void onImageChange(int currentItem, int totalItem, String imagePath) {
        // Tracks the pager so that later checkbox changes apply to the photo shown.
        currentPosition = currentItem;
        // The listener is removed while syncing, so showing the stored state is not handled as a
        // user toggle that would run the limits or change the selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(photos.get(currentPosition).selected);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (photos == null || photos.isEmpty()) {
            return;
        }

        if (currentPosition < 0 || currentPosition >= photos.size()) {
            KLog.info("PhotoPickPreviewActivity", "onCheckedChanged IndexOutOfBounds size=" + photos.size() + "mCurrentPosition=" + currentPosition);
            return;
        }
        PhotoInfo photoInfo = photos.get(currentPosition);
        // Ordered mode checks the count limit first, then the size limit. A refusal unchecks the
        // box, which runs this method again with isChecked false; since the path was never added,
        // that run removes nothing.
        if (touchSort) {
            if (isChecked) {
                // Example: with pictureAmount 9 and 9 paths chosen, 10 > 9 refuses the tenth.
                if (selectedPaths.size() + 1 > pictureAmount) {
                    buttonView.setChecked(false);
                    showKnownDialog(getString(com.fentezo.hagotv.settings.R.string.str_photos_dialog_limit_title),
                            String.format(getString(com.fentezo.hagotv.settings.R.string.str_photos_selected_limit),
                                    pictureAmount), true);
                    return;
                }
                // File.length() is 0 for a missing file, so such a path passes the size check.
                if (!FP.empty(photoInfo.image) && (new File(photoInfo.image)).length() > maxSize) {
                    buttonView.setChecked(false);
                    showKnownDialog(getString(com.fentezo.hagotv.settings.R.string.str_photos_dialog_limit_title),
                            String.format(getString(com.fentezo.hagotv.settings.R.string.str_photos_selected_size_limit),
                                    FP.formatSize(maxSize)), true);
                    return;
                }
                // Appending keeps the paths in the order they were checked.
                selectedPaths.add(photos.get(currentPosition).image);
            } else {
                // Matches are collected first and then removed together, so the list is not
                // changed while it is being iterated, and every equal entry goes.
                List<String> removePaths = new ArrayList<>();
                for (String path : selectedPaths) {
                    if (path.equals(photos.get(currentPosition).image)) {
                        removePaths.add(path);
                    }
                }
                selectedPaths.removeAll(removePaths);
            }
            finishButton.setEnabled(selectedPaths.size() > 0);
        } else {
            // Flag mode uses >= on preSelectedCount plus the flagged photos: with pictureAmount 9,
            // preSelectedCount 2 and 7 flags, 2 + 7 >= 9 refuses another.
            if (isChecked && preSelectedCount + getSelectedPhotos().size() >= pictureAmount) {
                buttonView.setChecked(false);
                showKnownDialog(getString(com.fentezo.hagotv.settings.R.string.str_photos_dialog_limit_title),
                        String.format(getString(com.fentezo.hagotv.settings.R.string.str_photos_selected_limit),
                                pictureAmount), true);
            } else if (!FP.empty(photoInfo.image) && (new File(photoInfo.image)).length() > maxSize) {
                buttonView.setChecked(false);
                showKnownDialog(getString(com.fentezo.hagotv.settings.R.string.str_photos_dialog_limit_title),
                        String.format(getString(com.fentezo.hagotv.settings.R.string.str_photos_selected_size_limit),
                                FP.formatSize(maxSize)), true);
            } else {
                photos.get(currentPosition).selected = isChecked;
            }
            finishButton.setEnabled(getSelectedPhotos().size() > 0);

        }
    }

    /**
     * Scans every photo for its flag on each call and returns an empty list while photos is null.
     * The touch-sort result is built from selectedPaths, not from these flags.
     */
    public ArrayList<PhotoInfo> getSelectedPhotos() {
        ArrayList<PhotoInfo> selectedPhotos = new ArrayList<>();
        if (photos == null) {
            return selectedPhotos;
        }
        for (PhotoInfo p : photos) {
            if (p.selected) {
                selectedPhotos.add(p);
            }
        }
        return selectedPhotos;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow and finish both return RESULT_OK and attach the ordered path list only in
        // touch-sort mode; only finish sets result_preview_finish_pick, which sets it apart from
        // the back paths.
        if (id == com.fentezo.hagotv.settings.R.id.photo_pick_preview_back) {
            Intent intent = new Intent();
            if (touchSort) {
                intent.putStringArrayListExtra("params_preview_choice_photos", selectedPaths);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == com.fentezo.hagotv.settings.R.id.photo_pick_preview_finish) {
            Intent intent = new Intent();
            if (touchSort) {
                intent.putStringArrayListExtra("params_preview_choice_photos", selectedPaths);
            }
            setResult(RESULT_OK, intent.putExtra("result_preview_finish_pick", true));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as the back arrow before the default back handling finishes the
        // screen.
        Intent intent = new Intent();
        if (touchSort) {
            intent.putStringArrayListExtra("params_preview_choice_photos", selectedPaths);
        }
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Works as the dialog in PhotoPickActivity does: content is set after show, and empty texts
     * keep the layout's defaults.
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
}
