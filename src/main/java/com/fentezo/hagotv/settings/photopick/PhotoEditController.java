/*
 * Shows a square crop view for one captured or picked image inside the picture-taker activity, and
 * turns the user's choice into that activity's result. The activity passes a source path to
 * onResult, which copies the file into the cache, keeps the copy's path in tempImagePath and loads
 * a sampled bitmap into the crop view. Use crops the bitmap, writes it as a new cache JPEG,
 * deletes the copy and finishes with the new path; retake restarts picking and cancel deletes the
 * copy. getContentView must run before onResult or any click, since it creates the crop view those
 * paths use.
 */
package com.fentezo.hagotv.settings.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

import com.fentezo.hagotv.settings.R;
import com.fentezo.hagotv.settings.utils.BitmapUtils;

import java.io.File;
import tv.athena.klog.api.KLog;

import tv.athena.util.FP;
import tv.athena.util.TimeUtils;
import tv.athena.widget.cropper.CropImageView;

public class PhotoEditController implements PictureTakerActivity.IController {

	private PictureTakerActivity activity;
	private CropImageView cropImageView;
	/**
	 * Path of the cache copy made in onResult; it is null until a copy succeeds and is nulled
	 * again by deleteTempImage.
	 */
	private String tempImagePath;
	private boolean enabled;

	public PhotoEditController(PictureTakerActivity at) {
		activity = at;
	}

	/**
	 * May run before getContentView; the view is skipped while null, and getContentView applies
	 * the stored flag when it creates the view.
	 */
	public void setEnabledFlag(boolean enabled) {
		this.enabled = enabled;
		if(null != cropImageView) cropImageView.setEnabled(enabled);
	}
	
	@Override
	public View getContentView() {
		View root = LayoutInflater.from(activity).inflate(R.layout.mn_im_photo_edit, null);
		cropImageView = (CropImageView) root.findViewById(R.id.photo_edit);
		cropImageView.setEnabled(enabled);
		cropImageView.setFixedAspectRatio(true);

		root.findViewById(R.id.btn_use).setOnClickListener(useListener);
		root.findViewById(R.id.btn_retake).setOnClickListener(retakeListener);
		setClickListener(root, R.id.btn_rotate, rotateListener);
		
		// Sets the 1:1 ratio on every layout pass of the root; the listener is never removed, so
		// each relayout applies it again.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				cropImageView.setAspectRatio(1, 1);
			}
		});

		return root;
	}

	private void setClickListener(View root, int id, OnClickListener listener) {
		ImageView view = (ImageView)root.findViewById(id);
		view.setOnClickListener(listener);
	}

	private void finishActivity() {
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * Launches a new capture or pick, then drops the current copy; the next onResult stores a new
	 * tempImagePath.
	 */
	private OnClickListener retakeListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			activity.startPicking();
			deleteTempImage();
		}

	};

	private OnClickListener useListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				Bitmap bitmap = cropImageView.getCroppedImage();
				if (bitmap != null) {
					// A fresh timestamped name keeps the cropped output apart from the source
					// copy, which is deleted right after saving.
					File tempFile = tv.athena.util.file.FileUtils.getCacheFile(activity, "photo_clip_temp"
							+ TimeUtils.currentTimeStamp() + ".jpg");
					tv.athena.util.file.FileUtils.saveBitmap(bitmap, tempFile.getPath());
					
					deleteTempImage();

					Intent intent = new Intent();
					intent.putExtra("portrait_clip_key", tempFile.getPath());
					// The caller reads the cropped file's path from the portrait_clip_key extra.
					activity.setResult(Activity.RESULT_OK, intent);
				} else {
					// 2: 裁剪结果不可用
					activity.setResult(2);
				}
			} catch (Exception e) {
				// Any failure while cropping or saving gives result code 2, the same as a null
				// crop.
				KLog.error("PhotoEditController", null, e);
				activity.setResult(2);
			}

			// The activity finishes on every outcome of the use button.
			activity.finish();
		}
	};
	
	private OnClickListener rotateListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			cropImageView.rotateImage(90);
		}
	};

	@Override
	public void onResult(String[] paths, int requestCode) {
		// Only the first path is used; an empty array gives null, which the check below turns into
		// finishing the activity.
		String bmpPath = paths.length > 0 ? paths[0] : null;
		KLog.info("PhotoEditController", "alexdev : PhotoEditCtrl onresult, bmpPath = " + bmpPath);
		if (FP.empty(bmpPath) || bmpPath.lastIndexOf(".") == -1) {
			KLog.info("PhotoEditController", "onResult bmtppath is NULL");
			finishActivity();
			return;
		}

		// The source extension is kept on the copy: for /sdcard/a.png the copy is named
		// bmp_temp_name followed by the timestamp and .png.
		File tempFile = tv.athena.util.file.FileUtils.getCacheFile(activity, "bmp_temp_name"
				+ TimeUtils.currentTimeStamp()
				+ bmpPath.substring(bmpPath.lastIndexOf(".")));
		String tempPath = tempFile.getAbsolutePath();
		boolean copySuccess = tv.athena.util.file.FileUtils.copyFile(bmpPath, tempPath);
		if (copySuccess) {
			tempImagePath = tempPath;
		} else {
			KLog.info("PhotoEditController", "copy file not successful, onResult bmpPath = " + bmpPath);
			finishActivity();
			return;
		}
		// Decodes the cache copy rather than the original path.
		Bitmap bitmap = BitmapUtils.decodeSampledBitmap(tempImagePath, true);
        if (bitmap == null) {
            KLog.info("PhotoEditController", "decodeSampledBitmapFile not successful, onResult bmpPath = " + bmpPath);
            finishActivity();
            return;
        }
        
        cropImageView.setImageBitmap(bitmap);
	}

	@Override
	public void onCancel() {
		// Clears the copy and sets a canceled result; the activity's back handling runs after
		// this.
		deleteTempImage();
		activity.setResult(Activity.RESULT_CANCELED);
	}
	
    /**
     * Nulling the path after the delete makes later calls do nothing until a new copy exists.
     */
    public void deleteTempImage() {
        if (tempImagePath != null) {
        	KLog.debug("PhotoEditController", "deleteTempImage path=" + tempImagePath);
            tv.athena.util.file.FileUtils.deleteFile(tempImagePath);
            tempImagePath = null;
        }
    }
}
