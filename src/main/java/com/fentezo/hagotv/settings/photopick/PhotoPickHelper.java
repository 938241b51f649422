/*
 * Queries the device image store for albums or photos and hands the lists to an
 * IPhotoPickCallback, keeping the latest lists in a lazily created shared instance. loadAlbums
 * groups images by bucket with a count per bucket and orders camera, DCIM and screenshot folders
 * first and the rest by locale collation. It then calls back on the calling thread. The two photo
 * loaders keep only rows whose file exists and reverse the date-modified ascending order so the
 * newest comes first. They store that list for getPhotos and schedule the callback through a
 * CoroutineTask on MAIN. Each loader runs its query synchronously through loadInBackground,
 * blocking the caller until the cursor is read.
 */
package com.fentezo.hagotv.settings.photopick;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import tv.athena.klog.api.KLog;

public class PhotoPickHelper {

	/**
	 * Replaced wholesale on each loadAlbums call.
	 */
	private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	/**
	 * Holds the result of whichever photo loader stored last, newest first.
	 */
	private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();

	private static PhotoPickHelper instance;

	private PhotoPickHelper() {

	}

	/**
	 * Creates the single instance on first use, checking again under the class lock so concurrent
	 * first calls build only one.
	 */
	public static PhotoPickHelper getInstance() {
		if (instance == null) {
			synchronized (PhotoPickHelper.class) {
				if (instance == null) {
					instance = new PhotoPickHelper();
				}
			}
		}
		return instance;
	}

	public void loadAlbums(final Context context, final IPhotoPickCallback callback) {
		final List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
		Cursor cursor = null;
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, "count(" + MediaStore.Images.Media._ID + ")", MediaStore.Images.Media.DATA };
		// 通过在 selection 中拼接 group by 按相册分组
		CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, " 1=1 ) group by (" + MediaStore.Images.Media.BUCKET_ID, null,
				null);
		// The selection closes the provider's WHERE parenthesis and appends a GROUP BY on bucket
		// id. Each row is then one album, carrying the id and path of one of its images and the
		// image count.
		cursor = cursorLoader.loadInBackground();

		AlbumInfo info = null;

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				// Index 3 is the count(_id) column, read by position because it has no plain
				// column name.
				int count = cursor.getInt(3);
				String image = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
				int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				info = new AlbumInfo();
				info.folder = folder;
				info.count = count;
				info.image = image;
				info.bucketId = bucketId;
				info.imageId = (imageId);
				infos.add(info);
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		// If the comparator throws, for example on a null folder name reaching trim, the error is
		// only logged and the list is delivered in query order.
		try {
			// 相机、DCIM、截屏相册排在前面，其余按名称排序
			Collections.sort(infos, new Comparator<AlbumInfo>() {
				@Override
				public int compare(AlbumInfo lhs, AlbumInfo rhs) {
					// Rank rules: Camera or 相机 beats every other folder, then DCIM, then
					// Screenshots or 截屏; names are trimmed, and the Latin names compare
					// case-insensitively. For example " camera ", "DCIM", "Screenshots", "alpha"
					// sort in that order.
					if ((lhs.folder.trim().equalsIgnoreCase("Camera") || lhs.folder.trim().equals("相机")) && !(rhs.folder.trim().equalsIgnoreCase("Camera") || rhs.folder.trim().equals("相机"))) {
						return -1;
					} else if ((rhs.folder.trim().equalsIgnoreCase("Camera") || rhs.folder.trim().equals("相机")) && !(lhs.folder.trim().equalsIgnoreCase("Camera") || lhs.folder.trim().equals("相机"))) {
						return 1;
					} else if (lhs.folder.trim().equalsIgnoreCase("DCIM") && !rhs.folder.trim().equalsIgnoreCase("DCIM")) {
						return -1;
					} else if (rhs.folder.trim().equalsIgnoreCase("DCIM") && !lhs.folder.trim().equalsIgnoreCase("DCIM")) {
						return 1;
					} else if ((lhs.folder.trim().equalsIgnoreCase("Screenshots") || lhs.folder.trim().equals("截屏") ) && !(rhs.folder.trim().equalsIgnoreCase("Screenshots") || rhs.folder.trim().equals("截屏"))) {
						return -1;
					} else if ((rhs.folder.trim().equalsIgnoreCase("Screenshots") || rhs.folder.trim().equals("截屏")) && !(lhs.folder.trim().equalsIgnoreCase("Screenshots") || lhs.folder.trim().equals("截屏"))) {
						return 1;
					} else {
						// Other folders, and two folders in the same special group, compare by the
						// default-locale Collator on trimmed, lowercased names.
						Collator mCollator = Collator.getInstance();
						return mCollator.getCollationKey(lhs.folder.trim().toLowerCase()).compareTo(mCollator.getCollationKey(rhs.folder.trim().toLowerCase()));
					}
				}
			});
		}catch (Throwable e){
			KLog.error("PhotoPickHelper", "Collections.sort fail", e, new Object[0]);
		}

		// albums receives the elements; the callback gets infos itself and, unlike the photo
		// loaders, runs on the calling thread.
		albums.clear();
		albums.addAll(infos);
		callback.onAlbumInfos(infos);
	}

	public void loadAllPhotos(final Context context, final IPhotoPickCallback callback) {
		final List<PhotoInfo> infos = new ArrayList<PhotoInfo>();
		Cursor cursor = null;
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };

		// Rows come in ascending DATE_MODIFIED order; the reverse below puts the most recently
		// modified image first.
		CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED);
		cursor = cursorLoader.loadInBackground();

		PhotoInfo info = null;

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String image = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				info = new PhotoInfo();
				info.image = image;
				// Rows whose file no longer exists are dropped, so the list can be shorter than
				// the cursor.
				if (tv.athena.util.file.FileUtils.exists(info.image)) {
					infos.add(info);
				}
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		// photos is filled before the callback is scheduled, so getPhotos already returns the new
		// list when the callback runs.
		photos.clear();
		Collections.reverse(infos);
		photos.addAll(infos);
		new tv.athena.util.taskexecutor.CoroutineTask<>(new Function1() {
			@Override
			public Object invoke(Object coroutineScope) {
				callback.onPhotoInfos(infos);
				return null;
			}
		}).runOn(tv.athena.util.taskexecutor.CoroutineTask.MAIN).resultOn(tv.athena.util.taskexecutor.CoroutineTask.MAIN).run();

	}

	public void loadPhotosInAlbum(final Context context, final String bucketId, final IPhotoPickCallback callback) {
		final List<PhotoInfo> infos = new ArrayList<PhotoInfo>();
		Cursor cursor = null;
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };

		// bucketId is a bound argument rather than text spliced into the selection; String.valueOf
		// turns a null id into the string "null".
		CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.BUCKET_ID + "=?", new String[] { String.valueOf(bucketId) },
				MediaStore.Images.Media.DATE_MODIFIED);
		cursor = cursorLoader.loadInBackground();

		PhotoInfo info = null;

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String image = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
				info = new PhotoInfo();
				info.image = image;

				if (tv.athena.util.file.FileUtils.exists(info.image)) {
					infos.add(info);
				}

				KLog.error("PhotoPickHelper", "alexdev, PhotoInfo = " + info);
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		// Same ordering, storage and delivery as loadAllPhotos, limited to the given album.
		photos.clear();
		Collections.reverse(infos);
		photos.addAll(infos);
		new tv.athena.util.taskexecutor.CoroutineTask<>(new Function1() {
			@Override
			public Object invoke(Object coroutineScope) {
				callback.onPhotoInfos(infos);
				return null;
			}
		}).runOn(tv.athena.util.taskexecutor.CoroutineTask.MAIN).resultOn(tv.athena.util.taskexecutor.CoroutineTask.MAIN).run();
	}

	/**
	 * Returns the field itself, so its contents change when a later load clears and refills it.
	 */
	public List<PhotoInfo> getPhotos() {
		return photos;
	}

}
