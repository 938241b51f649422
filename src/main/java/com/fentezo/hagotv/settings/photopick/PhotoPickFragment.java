/*
 * Shows the device's photos as a list whose rows each hold a strip of cells, lets the user pick up
 * to a set number of them, and returns the chosen paths to the calling activity. The fragment
 * reads its options from the arguments (or the saved state), builds a PhotoGridAdapter, asks
 * PhotoPickHelper to load photos, and receives them through the onPhotoInfos callback. The adapter
 * keeps the selection in path lists and per-photo flags, enforces the count and file-size limits
 * in its checkbox listeners, and reports each change through dataListener, which refreshes the
 * "n/amount" label. Results from the preview screen, the camera and the album picker come back
 * through onActivityResult. setDataListener must run before any replacePhotos call, because
 * replacePhotos calls the listener without a null check.
 */
package com.fentezo.hagotv.settings.photopick;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.ScreenUtils;
import tv.athena.util.file.FileUtils;
import tv.athena.widget.titlebar.SimpleTitleBar;

public class PhotoPickFragment extends BaseFragment implements IPhotoPickCallback
{
    private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    private PhotoGridAdapter adapter;
    /**
     * Drawable resource for the cell checkboxes; the adapter keeps the default box when this is 0.
     */
    private int checkboxStyle = 0;
    private boolean previewCover;
    private View albumsButton;
    private TextView countView;
    private TextView completeView;
    /**
     * Upper limit on selected photos, also shown as the denominator of the count label.
     */
    private int pictureAmount = 0;
    /**
     * Album to load; a non-empty value makes onCreateView load only that album.
     */
    private String bucketId;
    private RelativeLayout confirmLayout;
    private boolean qrcodeScan;
    private SparseArray<String> pathsByIndex = new SparseArray();
    /**
     * Static so that the static nested adapter can read it; each onCreateView overwrites it, so
     * the last fragment created decides the value. In qrcode mode it becomes the name of the
     * result extra.
     */
    private static String qrcodePicPath;
    private boolean touchSort;
    private String folderName;

    private ListView listView;
    private boolean requestLandscape;

    /**
     * Recomputes the count after every selection change. Outside touch-sort mode it adds selected
     * photos in the list to preselected paths not found in the list. For example, 2 preselected
     * paths with only one present and checked give 1 + 1 = 2, shown as "2/9" when pictureAmount is
     * 9. In touch-sort mode it uses the ordered chosenPaths instead. Confirm is enabled only while
     * the count is above zero.
     */
    public DataChangedListener dataListener = new DataChangedListener()
    {
        @Override
        public void dataChanged()
        {
            int count = adapter.getSelectedPhotos().size() + adapter.getUnselectedPaths().size();
            if (touchSort)
            {
                count = adapter.getChosenPaths().size();
            }
            KLog.debug("PhotoPickFragment", "jdoe, count = " + count);
            String text = count + "/" + pictureAmount;
            countView.setText(text);
            completeView.setEnabled(count > 0);
        }

        // Fired when a photo cell is tapped in cover mode; the cast assumes the host is a
        // PhotoPickActivity.
        @Override
        public void itemSelected(String path)
        {
            ((PhotoPickActivity)getActivity()).showTip(path, false);
        }

        // Fired by the cover cell, which has no image; the host's capture result arrives later in
        // onActivityResult with requestCode 0.
        @Override
        public void capturePicSelectted()
        {
            ((PhotoPickActivity)getActivity()).takePhoto();
        }
    };

    public static PhotoPickFragment newInstance(Bundle arguments)
    {
        PhotoPickFragment fragment = new PhotoPickFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstalceState)
    {
        super.onCreate(savedInstalceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View parentView = inflater.inflate(R.layout.layout_sharp_girl_pick_photos, container, false);
        // The saved state holds a full copy of the arguments, because onSaveInstanceState copies
        // them in, so either source yields the same keys.
        Bundle arguments = savedInstanceState == null ? getArguments() : savedInstanceState;
        pictureAmount = arguments.getInt("params_picture_amount", 1);
        checkboxStyle = arguments.getInt("params_item_checkbox_style", 0);
        bucketId = arguments.getString("params_bucket_id");
        previewCover = arguments.getBoolean("params_preview_cover", false);
        qrcodeScan = arguments.getBoolean("params_qrcode_scan", false);
        touchSort = arguments.getBoolean("params_touch_sort", false);
        ArrayList<String> selectedPaths = arguments.getStringArrayList("params_selected_paths");
        requestLandscape = arguments.getBoolean("params_request_landscape", false);
        qrcodePicPath = arguments.getString("params_qrcode_pic_path", "");

        listView = (ListView)parentView.findViewById(R.id.listview);
        confirmLayout = (RelativeLayout)parentView.findViewById(R.id.albums_confirm);
        // The default Integer.MAX_VALUE for the byte limit means the size check in the check
        // listeners passes for any file under 2 GiB.
        adapter = new PhotoGridAdapter(this, pictureAmount, checkboxStyle, bucketId, selectedPaths, touchSort, arguments.getInt("params_picture_max_size", Integer.MAX_VALUE));
        // This must come before any path that reaches replacePhotos, which calls the listener
        // without a null check.
        adapter.setDataListener(dataListener);
        adapter.setPreviewCover(previewCover);
        adapter.setQrcodeMode(qrcodeScan);
        // Landscape rows carry six cells and portrait rows three; getView draws at most six.
        adapter.setColumns(requestLandscape ? 6 : 3);
        listView.setAdapter(adapter);
        adapter.appendPhotos(photos);

        albumsButton = parentView.findViewById(R.id.albums);
        countView = (TextView)parentView.findViewById(R.id.count);
        completeView = (TextView)parentView.findViewById(R.id.complete);

        // Cover and qrcode modes act directly on a tap, so the confirm bar is hidden.
        if (previewCover || qrcodeScan)
        {
            confirmLayout.setVisibility(View.GONE);
        }
        // The initial label counts only the preselected paths, before any photo is loaded;
        // dataListener replaces it on the first change.
        countView.setText(((selectedPaths != null ? selectedPaths.size() : 0) + "/" + pictureAmount));
        // The albums button ends the picker with result code 2 instead of RESULT_OK, so the caller
        // can tell it apart from a confirm.
        albumsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finishWithSelectedPaths();
            }
        });

        // Button styling is read from the original arguments, not from the saved state; -1 means a
        // value was not supplied and the default styling is kept.
        Bundle argument = getArguments();
        int completeBgResid = argument.getInt("params_complete_button_background_res_id", -1);
        int textColorResid = argument.getInt("params_complete_button_text_res_id", -1);
        String text = argument.getString("params_complete_button_text");
        if (!TextUtils.isEmpty(text))
            completeView.setText(text);
        if (textColorResid != -1)
            completeView.setTextColor(getResources().getColorStateList(textColorResid));
        if (completeBgResid != -1)
            completeView.setBackgroundResource(completeBgResid);

        completeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                confirmSelection();
            }
        });
        // A specific album takes priority. When there is no album and cover or qrcode mode is on,
        // all photos are loaded. Otherwise nothing is requested here, and onViewCreated may fill
        // the list from the helper's current photos.
        if (!FP.empty(bucketId))
        {
            PhotoPickHelper.getInstance().loadPhotosInAlbum(getActivity(), bucketId, this);
        }
        else if (previewCover || qrcodeScan)
        {
            PhotoPickHelper.getInstance().loadAllPhotos(getActivity(), this);
        }
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView and fills the adapter only while it is still empty. A zero row
        // count means the photo list is empty, so whichever source fills the list first wins.
        List<PhotoInfo> photos = PhotoPickHelper.getInstance().getPhotos();
        if (adapter == null || adapter.getCount() != 0 || photos == null || photos.size() <= 0)
            return;
        if (previewCover)
        {
            // The placeholder goes at the front of the helper's returned list, so that getView's
            // row 0 shows it as the take-picture cover.
            photos.add(0, new PhotoInfo());
        }
        adapter.appendPhotos(photos);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Copies every argument into the state bundle so that onCreateView can read a restored
        // instance the same way as a fresh one.
        outState.putAll(getArguments());
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo> albumInfos)
    {

    }

    /**
     * Load results are ignored once the adapter holds photos. The album-switch branch of
     * onActivityResult clears the list first, so its new load is accepted.
     */
    @Override
    public void onPhotoInfos(List<PhotoInfo> photoInfos)
    {
        if (adapter == null || photoInfos == null || adapter.getCount() != 0)
            return;

        if (previewCover)
        {
            // The blank PhotoInfo fills the first cell, which getView draws as the take-picture
            // cover instead of a photo.
            photoInfos.add(0, new PhotoInfo());
        }
        adapter.replacePhotos(photoInfos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        KLog.info("PhotoPickFragment", "onActivityResult requestCode = " + requestCode + "resultCode = " + resultCode);
        // -1 is Activity.RESULT_OK, and 1001 is the preview request started by the cell click
        // listener. In touch-sort mode the preview's ordered choice replaces selectedPaths.
        // replacePhotos then copies that order into chosenPaths through markSelected.
        if (requestCode == 1001 && resultCode == -1)
        {
            if(touchSort)
            {
                adapter.selectedPaths.clear();
                if(data.getStringArrayListExtra("params_preview_choice_photos") != null)
                    adapter.selectedPaths.addAll(data.getStringArrayListExtra("params_preview_choice_photos"));
            }

            // When the preview returns no photo list, replacePhotos keeps the current list and
            // only re-marks it against selectedPaths.
            adapter.replacePhotos(data.getParcelableArrayListExtra("result_preview_photos"));
            // The preview can ask to finish immediately; clicking the complete button routes
            // through confirmSelection.
            if (data.getBooleanExtra("result_preview_finish_pick", false))
                completeView.performClick();
        }
        else if (resultCode == -1 && requestCode == 0)
        {
            // requestCode 0 is the camera capture, and its file path comes from the host activity.
            // isImageFile checks that the file actually decodes before the tip is shown. A
            // non-image result hides the host's overlay and shows a retry toast.
            File file = FileUtils.getFile(getActivity(), ((PhotoPickActivity)getActivity()).getTakePhotoFilePath());
            KLog.info("PhotoPickFragment", "onActivityResult, file = " + file);
            if (isImageFile(file))
            {
                ((PhotoPickActivity)getActivity()).showTip(file.getPath(), true);
            }
            else
            {
                KLog.info("PhotoPickFragment", "onActivityResult fail! file is not image.");
                ((PhotoPickActivity)getActivity()).setOverlayVisible(false);
                ToastUtil.showToast("拍摄图片失败，请重新拍照!");
            }
        }
        else if (resultCode == -1 && requestCode == 1 && data != null)
        {
            String bucketId = data.getStringExtra("params_bucket_id");
            if (!FP.empty(bucketId))
            {
                // Emptying the list resets getCount to 0, which the onPhotoInfos guard requires
                // before it accepts the newly loaded album.
                adapter.clearPhotos();
                // "REQUEST_ALL_PHOTOS" is a bucket id that stands for every photo rather than one
                // album.
                if("REQUEST_ALL_PHOTOS".equals(bucketId))
                {
                    adapter.clearPhotos();
                    PhotoPickHelper.getInstance().loadAllPhotos(getActivity(), this);
                }
                else
                {
                    PhotoPickHelper.getInstance().loadPhotosInAlbum(getActivity(), bucketId, this);
                }
                this.folderName = data.getStringExtra("params_folder_name");
                // The title bar is renamed only in cover mode, and only when a folder name came
                // back.
                if (previewCover)
                {

                    if (folderName != null && folderName.length() > 0)
                    {
                        ((SimpleTitleBar)getActivity().findViewById(R.id.title_photo_pick)).setTitlte(folderName);
                    }
                }
            }
        }
        else
        {
            // Any other result, including a cancelled camera or preview, ends the picker with
            // RESULT_OK and no data.
            KLog.info("PhotoPickFragment", "onActivityResult unknown fail!");
            getActivity().setResult(-1, null);
            getActivity().finish();
        }
    }

    /**
     * The result bundle carries the launching intent's extras plus the selection under both path
     * keys and the selected PhotoInfo objects. In touch-sort mode the paths follow tap order,
     * while the PhotoInfo list always follows list order.
     */
    public void confirmSelection()
    {
        ArrayList<String> selectedPaths = getSelectedPaths();
        ArrayList<PhotoInfo> selectedPhotos = adapter.getSelectedPhotos();
        if(touchSort)
            selectedPaths = adapter.getChosenPaths();
        Bundle extras = getActivity().getIntent().getExtras();
        extras.putStringArrayList("params_selected_paths", selectedPaths);
        extras.putStringArrayList("result_params_selected_paths", selectedPaths);
        extras.putParcelableArrayList("result_params_photos", selectedPhotos);
        Intent intent = new Intent();
        intent.putExtras(extras);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    /**
     * Returns only the paths, with result code 2 so the caller can distinguish this exit from a
     * confirm.
     */
    public void finishWithSelectedPaths()
    {
        ArrayList<String> selectedPaths = getSelectedPaths();
        if(touchSort)
            selectedPaths = adapter.getChosenPaths();
        Bundle extras = getActivity().getIntent().getExtras();
        extras.putStringArrayList("params_selected_paths", selectedPaths);
        Intent intent = new Intent();
        intent.putExtras(extras);
        getActivity().setResult(2, intent);
        getActivity().finish();
    }

    /**
     * Started from the activity with requestCode 1. The result is handled by the matching branch
     * of onActivityResult once the host passes it on to this fragment.
     */
    public void openAlbumPicker()
    {
        Intent intent = new Intent(getActivity(), AlbumPickActivity.class);
        Bundle arguments = new Bundle();
        arguments.putBoolean("params_preview_cover", true);
        arguments.putBoolean("params_request_landscape", requestLandscape);
        intent.putExtras(arguments);
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Preselected paths missing from the current list come first, followed by the selected photos
     * in list order. For example, preselected [x] plus checked photos b and d give [x, b, d].
     */
    public ArrayList<String> getSelectedPaths()
    {
        ArrayList selectedPaths = new ArrayList();
        selectedPaths.addAll(adapter.getUnselectedPaths());
        for (PhotoInfo photoInfo : adapter.getSelectedPhotos()) {
            selectedPaths.add(photoInfo.image);
        }
        return selectedPaths;
    }

    public static boolean isImageFile(File file)
    {
        if (file == null)
        {
            return false;
        }
        return isImageFile(file.getPath());
    }

    /**
     * Decodes only the bounds, so no pixels are allocated. outHeight is zeroed first so that a
     * stale value cannot pass. A file counts as an image only when both dimensions come back
     * positive. Any Throwable from decoding is logged and yields false.
     */
    public static boolean isImageFile(String filePath)
    {
        if ((filePath == null) || (filePath.equals("")))
        {
            return false;
        }
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.outHeight = 0;
        localOptions.inJustDecodeBounds = true;
        try
        {
            BitmapFactory.decodeFile(filePath, localOptions);
            return (localOptions.outWidth > 0) && (localOptions.outHeight > 0);
        } catch (Throwable localThrowable)
        {
            KLog.debug("YYImageUtils", "%d isn't image file", new Object[] { filePath });
        }
        return false;
    }

    /**
     * Callbacks from the adapter back to the fragment: selection changes, a tapped photo in cover
     * mode, and a tapped capture cell.
     */
    public interface DataChangedListener
    {
        void dataChanged();
        void itemSelected(String path);
        void capturePicSelectted();
    }

    /**
     * Each list item is one row of `columns` cells, and row r shows photos r*columns onward.
     * Selection lives in three places: the selected flag on each PhotoInfo, selectedPaths, and
     * either unselectedPaths or chosenPaths depending on touch-sort mode.
     */
    public static class PhotoGridAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;

        private Fragment fragment;


        private ArrayList<PhotoInfo> photoList = new ArrayList();
        private int pictureAmount = 0;
        private int maxSize = Integer.MAX_VALUE;
        /**
         * Paths the user has selected, seeded from the caller's preselection and kept in sync by
         * the check listeners; markSelected re-applies it to each new photo list.
         */
        private ArrayList<String> selectedPaths = new ArrayList();
        /**
         * Preselected paths that have no matching photo in the current list. markSelected rebuilds
         * this list, and it counts toward the pick limit.
         */
        private ArrayList<String> unselectedPaths = new ArrayList();

        private int checkboxDrawable;

        private String bucketId;

        private DataChangedListener listener;

        private boolean touchSort = false;

        private boolean showCover = false;

        /**
         * Touch-sort mode only: selected paths in the order they were checked. It stays null when
         * touch sort is off.
         */
        private ArrayList<String> chosenPaths;

        private boolean qrcodeMode = false;

        private int columns = 3;

        /**
         * paramBoolean turns on touch-sort mode, which creates chosenPaths and later switches the
         * checkboxes to sortCheckListener.
         */
        public PhotoGridAdapter(Fragment context, int pictureAmount, int checkboxDrawable, String bucketId, ArrayList<String> paths, boolean paramBoolean, int maxSize)
        {
            this.fragment = context;
            this.inflater = LayoutInflater.from(context.getActivity());
            this.pictureAmount = pictureAmount;
            this.maxSize = maxSize;
            this.checkboxDrawable = checkboxDrawable;
            this.bucketId = bucketId;
            if ((paths != null) && (!paths.isEmpty())) {
                this.selectedPaths.addAll(paths);
            }
            this.touchSort = paramBoolean;
            if (this.touchSort)
                this.chosenPaths = new ArrayList();
        }

        /**
         * Marks and appends without notifying the data listener, so the count label is not
         * refreshed here.
         */
        public void appendPhotos(List<PhotoInfo> photoInfos) {
            if ((photoInfos == null) || (photoInfos.size() <= 0)) {
                return;
            }
            markSelected(this.selectedPaths, photoInfos);
            this.photoList.addAll(photoInfos);
            notifyDataSetChanged();
        }

        public void clearPhotos() {
            if ((this.photoList == null) || (this.photoList.size() <= 0)) {
                return;
            }
            this.photoList.clear();
            notifyDataSetChanged();
        }

        public void setPreviewCover(boolean previewCover)
        {
            this.showCover = previewCover;
        }

        public void setQrcodeMode(boolean qrcodeMode)
        {
            this.qrcodeMode = qrcodeMode;
        }

        /**
         * A null or empty argument keeps the current list but still re-marks it and notifies both
         * the listener and the list view.
         */
        public void replacePhotos(List<PhotoInfo> photoInfos) {
            if ((photoInfos != null) && (photoInfos.size() > 0)) {
                this.photoList.clear();
                markSelected(this.selectedPaths, photoInfos);
                this.photoList.addAll(photoInfos);
            } else {
                markSelected(this.selectedPaths, this.photoList);
            }
            this.listener.dataChanged();
            notifyDataSetChanged();
        }

        /**
         * In touch-sort mode chosenPaths is reset to the order of selectedPaths, and every photo's
         * flag is recomputed from scratch. Otherwise unselectedPaths starts as all the selected
         * paths, and each path found in the list is removed while its photo is flagged. For
         * example, selected [a, b] against a list holding only a flags a and leaves [b]. Photos
         * with no match keep their previous flag in this mode.
         */
        private void markSelected(List<String> selectedPaths, List<PhotoInfo> photoInfos) {
            if(touchSort) {
                this.chosenPaths.clear();
                this.chosenPaths.addAll(selectedPaths);
                for(PhotoInfo photoInfo : photoInfos) {
                    photoInfo.selected = false;
                    for(String selectedPath : selectedPaths) {
                        if(selectedPath.equals(photoInfo.image)) {
                            photoInfo.selected = true;
                        }
                    }
                }
            } else {
                this.unselectedPaths.clear();
                this.unselectedPaths.addAll(selectedPaths);
                for (PhotoInfo photoInfo : photoInfos) {
                    for (String selectedPath : selectedPaths) {
                        if (selectedPath.equals(photoInfo.image)) {
                            photoInfo.selected = true;
                            this.unselectedPaths.remove(selectedPath);
                        }
                    }
                }
            }
        }

        @Override
        public Object getItem(int position)
        {
            return getPhotoInfo(position);
        }

        public PhotoInfo getPhotoInfo(int position)
        {
            return null;
        }

        /**
         * Ceiling division of photos by columns: for example, 7 photos in 3 columns give 2 full
         * rows plus 1 partial row, so 3.
         */
        @Override
        public int getCount()
        {
            if((photoList.size() % columns) == 0)
            {
                return photoList.size() / columns;
            }

            return photoList.size() / columns + 1;
        }

        @Override
        public long getItemId(int paramInt)
        {
            return 0L;
        }

        /**
         * Builds a new list on each call, in list order, from the per-photo flags.
         */
        public ArrayList<PhotoInfo> getSelectedPhotos()
        {
            ArrayList selectedPhotos = new ArrayList();
            for (PhotoInfo photoInfo : this.photoList) {
                if (photoInfo.selected) {
                    selectedPhotos.add(photoInfo);
                }
            }
            return selectedPhotos;
        }

        /**
         * Returns the adapter's own list, not a copy.
         */
        public ArrayList<String> getUnselectedPaths() {
            return this.unselectedPaths;
        }

        public ArrayList<String> getChosenPaths()
        {
            return this.chosenPaths;
        }

        /**
         * The holder and all listeners are set up only when a row view is first inflated. Recycled
         * rows keep them, so the mode flags must be set before the list is first drawn.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ItemHolder holder;
            if(convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_photo_pick, parent, false);
                holder = new ItemHolder();
                holder.container1 = convertView.findViewById(R.id.container1);
                holder.container1.setOnClickListener(this.itemClickListener);
                holder.check1 = ((CheckBox) holder.container1.findViewById(R.id.selected));
                holder.check1.setOnCheckedChangeListener(this.checkChangeListener);
                holder.thumb1 = (ImageView)convertView.findViewById(R.id.thumb1);
                holder.container2 = convertView.findViewById(R.id.container2);
                holder.container2.setOnClickListener(this.itemClickListener);
                holder.check2 = ((CheckBox)holder.container2.findViewById(R.id.selected));
                holder.check2.setOnCheckedChangeListener(this.checkChangeListener);
                holder.thumb2 = (ImageView)convertView.findViewById(R.id.thumb2);
                holder.container3 = convertView.findViewById(R.id.container3);
                holder.container3.setOnClickListener(this.itemClickListener);
                holder.check3 = ((CheckBox)holder.container3.findViewById(R.id.selected));
                holder.check3.setOnCheckedChangeListener(this.checkChangeListener);
                holder.thumb3 = (ImageView)convertView.findViewById(R.id.thumb3);
                holder.container4 = convertView.findViewById(R.id.container4);
                holder.container4.setOnClickListener(this.itemClickListener);
                holder.check4 = ((CheckBox)holder.container4.findViewById(R.id.selected));
                holder.check4.setOnCheckedChangeListener(this.checkChangeListener);
                holder.thumb4 = (ImageView)convertView.findViewById(R.id.thumb4);
                holder.container5 = convertView.findViewById(R.id.container5);
                holder.container5.setOnClickListener(this.itemClickListener);
                holder.check5 = ((CheckBox)holder.container5.findViewById(R.id.selected));
                holder.check5.setOnCheckedChangeListener(this.checkChangeListener);
                holder.thumb5 = (ImageView)convertView.findViewById(R.id.thumb5);
                holder.container6 = convertView.findViewById(R.id.container6);
                holder.container6.setOnClickListener(this.itemClickListener);
                holder.check6 = ((CheckBox)holder.container6.findViewById(R.id.selected));
                holder.check6.setOnCheckedChangeListener(this.checkChangeListener);
                holder.thumb6 = (ImageView)convertView.findViewById(R.id.thumb6);
                // In cover and qrcode modes a tap acts on the whole cell, so the boxes are hidden
                // and their check listeners are detached.
                if(this.showCover || qrcodeMode)
                {
                    holder.check1.setVisibility(View.GONE);
                    holder.check2.setVisibility(View.GONE);
                    holder.check3.setVisibility(View.GONE);
                    holder.check4.setVisibility(View.GONE);
                    holder.check5.setVisibility(View.GONE);
                    holder.check6.setVisibility(View.GONE);
                    holder.check1.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                    holder.check2.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                    holder.check3.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                    holder.check4.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                    holder.check5.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                    holder.check6.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
                }
                // Cell height equals the cell width: the screen width minus 10dp, divided by the
                // columns. For example, a 1080px screen at density 3 gives (1080 - 30) / 3 =
                // 350px.
                int width = (ScreenUtils.getScreenWidth(fragment.getActivity()) - ScreenUtils.dip2px(10f, fragment.getActivity())) / columns;
                holder.thumb1.setLayoutParams(new RelativeLayout.LayoutParams(-1, width));
                holder.thumb2.setLayoutParams(new RelativeLayout.LayoutParams(-1, width));
                holder.thumb3.setLayoutParams(new RelativeLayout.LayoutParams(-1, width));
                holder.thumb4.setLayoutParams(new RelativeLayout.LayoutParams(-1, width));
                holder.thumb5.setLayoutParams(new RelativeLayout.LayoutParams(-1, width));
                holder.thumb6.setLayoutParams(new RelativeLayout.LayoutParams(-1, width));
                // Touch-sort mode replaces the count-based listener with the ordered one.
                if(touchSort)
                {
                    holder.check1.setOnCheckedChangeListener(this.sortCheckListener);
                    holder.check2.setOnCheckedChangeListener(this.sortCheckListener);
                    holder.check3.setOnCheckedChangeListener(this.sortCheckListener);
                    holder.check4.setOnCheckedChangeListener(this.sortCheckListener);
                    holder.check5.setOnCheckedChangeListener(this.sortCheckListener);
                    holder.check6.setOnCheckedChangeListener(this.sortCheckListener);
                }
                if(checkboxDrawable != 0)
                {
                    holder.check1.setButtonDrawable(checkboxDrawable);
                    holder.check2.setButtonDrawable(checkboxDrawable);
                    holder.check3.setButtonDrawable(checkboxDrawable);
                    holder.check4.setButtonDrawable(checkboxDrawable);
                    holder.check5.setButtonDrawable(checkboxDrawable);
                    holder.check6.setButtonDrawable(checkboxDrawable);
                }
                convertView.setTag(holder);
            }
            else
            {
                holder = (ItemHolder)convertView.getTag();
            }
            // First photo index of this row; for example, row 2 with 3 columns starts at photo 6.
            int start = position * columns;
            if(showCover && start == 0)
            {
                // The first cell is the take-picture cover; its overlay view uses id 0
                holder.container1.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ImageView cover = new ImageView(fragment.getActivity());
                cover.setImageResource(R.drawable.bg_mobilelive_cover_image);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                cover.setLayoutParams(lp);
                cover.setId(0);
                // The id check keeps a recycled row from stacking a second overlay.
                if(holder.container1.findViewById(0) == null)
                {
                    ((RelativeLayout)holder.container1).addView(cover);
                }
                holder.container1.setBackgroundResource(R.drawable.bg_mobilelive_cover_take_pic);
                holder.thumb1.setVisibility(View.INVISIBLE);
                PhotoInfo photoInfo = this.photoList.get(start);
                holder.container1.setTag(photoInfo);
            }
            else if(start < photoList.size())
            {
                // When a former cover row is recycled for photos, the overlay with id 0 is
                // removed. The loop runs backwards so that removals do not shift indices it has
                // yet to visit.
                int count = ((RelativeLayout)holder.container1).getChildCount();
                for(int i = count - 1; i >= 0; i--)
                {
                    if(((RelativeLayout)holder.container1).getChildAt(i) != null && ((RelativeLayout)holder.container1).getChildAt(i).getId() == 0)
                    {
                        ((RelativeLayout)holder.container1).removeViewAt(i);
                    }
                }
                if(holder.thumb1.getVisibility() == View.INVISIBLE)
                {
                    holder.thumb1.setVisibility(View.VISIBLE);
                }
                holder.container1.setVisibility(View.VISIBLE);
                PhotoInfo photoInfo = photoList.get(start);
                holder.container1.setTag(photoInfo);
                // The tag must be set before setChecked, because setChecked fires the check
                // listener when the state changes, and that listener reads the tag to find the
                // photo.
                holder.check1.setTag(photoInfo);
                holder.check1.setChecked(photoInfo.selected);
                // Prefers the thumbnail path and falls back to the full image, with a placeholder
                // drawn while loading.
                String imageUrl = FP.empty(photoInfo.thumb) ? photoInfo.image : photoInfo.thumb;
                GlideUtils.loadImage(holder.thumb1, imageUrl, R.drawable.icon_default_live);
            }
            else
            {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the last row's
                // remaining cells stay aligned.
                holder.container1.setVisibility(View.INVISIBLE);
            }

            int p = start + 1;
            if(p < photoList.size())
            {
                holder.container2.setVisibility(View.VISIBLE);
                PhotoInfo photoInfo = photoList.get(p);
                holder.container2.setTag(photoInfo);
                holder.check2.setTag(photoInfo);
                holder.check2.setChecked(photoInfo.selected);
                String imageUrl = FP.empty(photoInfo.thumb) ? photoInfo.image : photoInfo.thumb;
                GlideUtils.loadImage(holder.thumb2, imageUrl, R.drawable.icon_default_live);
            }
            else
            {
                holder.container2.setVisibility(View.INVISIBLE);
            }

            p = start + 2;
            if(p < photoList.size())
            {
                holder.container3.setVisibility(View.VISIBLE);
                PhotoInfo photoInfo = photoList.get(p);
                holder.container3.setTag(photoInfo);
                holder.check3.setTag(photoInfo);
                holder.check3.setChecked(photoInfo.selected);
                String imageUrl = FP.empty(photoInfo.thumb) ? photoInfo.image : photoInfo.thumb;
                GlideUtils.loadImage(holder.thumb3, imageUrl, R.drawable.icon_default_live);
            }
            else
            {
                holder.container3.setVisibility(View.INVISIBLE);
            }

            p = start + 3;
            if(p < photoList.size())
            {
                holder.container4.setVisibility(View.VISIBLE);
                PhotoInfo photoInfo = photoList.get(p);
                holder.container4.setTag(photoInfo);
                holder.check4.setTag(photoInfo);
                holder.check4.setChecked(photoInfo.selected);
                String imageUrl = FP.empty(photoInfo.thumb) ? photoInfo.image : photoInfo.thumb;
                GlideUtils.loadImage(holder.thumb4, imageUrl, R.drawable.icon_default_live);
            }
            else
            {
                holder.container4.setVisibility(View.INVISIBLE);
            }

            p = start + 4;
            if(p < photoList.size())
            {
                holder.container5.setVisibility(View.VISIBLE);
                PhotoInfo photoInfo = photoList.get(p);
                holder.container5.setTag(photoInfo);
                holder.check5.setTag(photoInfo);
                holder.check5.setChecked(photoInfo.selected);
                String imageUrl = FP.empty(photoInfo.thumb) ? photoInfo.image : photoInfo.thumb;
                GlideUtils.loadImage(holder.thumb5, imageUrl, R.drawable.icon_default_live);
            }
            else
            {
                holder.container5.setVisibility(View.INVISIBLE);
            }

            p = start + 5;
            if(p < photoList.size())
            {
                holder.container6.setVisibility(View.VISIBLE);
                PhotoInfo photoInfo = photoList.get(p);
                holder.container6.setTag(photoInfo);
                holder.check6.setTag(photoInfo);
                holder.check6.setChecked(photoInfo.selected);
                String imageUrl = FP.empty(photoInfo.thumb) ? photoInfo.image : photoInfo.thumb;
                GlideUtils.loadImage(holder.thumb6, imageUrl, R.drawable.icon_default_live);
            }
            else
            {
                holder.container6.setVisibility(View.INVISIBLE);
            }

            // In three-column mode the extra three cells are removed from the layout after
            // binding.
            if(columns < 6)
            {
                holder.container4.setVisibility(View.GONE);
                holder.container5.setVisibility(View.GONE);
                holder.container6.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * The order of steps matters. The flag is set and reported first, then the size limit and
         * then the count limit can undo it. Unchecking the box re-enters this listener with
         * isChecked false, which clears the flag and path again. For example, with pictureAmount 3
         * and 3 already chosen, a fourth check makes the count 4, so it is undone and the limit
         * dialog is shown. A missing file has length 0 and passes the size check. Exceptions are
         * logged and dropped.
         */
        private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(
                    CompoundButton buttonView, boolean isChecked) {
                try {
                    PhotoInfo photoInfo = (PhotoInfo)buttonView.getTag();
                    if (photoInfo != null) {
                        photoInfo.selected = isChecked;
                        if (PhotoGridAdapter.this.listener != null) {
                            PhotoGridAdapter.this.listener.dataChanged();
                        }
                        FragmentActivity activity = PhotoGridAdapter.this.fragment.getActivity();
                        if ((isChecked) && (!FP.empty(photoInfo.image)) && (new File(photoInfo.image).length() > PhotoGridAdapter.this.maxSize)) {
                            buttonView.setChecked(false);
                            PhotoGridAdapter.this.selectedPaths.remove(photoInfo.image);
                            photoInfo.selected = false;
                            if (PhotoGridAdapter.this.listener != null)
                                PhotoGridAdapter.this.listener.dataChanged();
                            ((PhotoPickActivity)activity).showKnownDialog(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_dialog_limit_title), String.format(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_selected_size_limit), new Object[] { FP.formatSize(PhotoGridAdapter.this.maxSize) }), true);
                        }
                        else if ((isChecked) && (PhotoGridAdapter.this.getSelectedPhotos().size() + PhotoGridAdapter.this.getUnselectedPaths().size() > PhotoGridAdapter.this.pictureAmount)) {
                            buttonView.setChecked(false);
                            PhotoGridAdapter.this.selectedPaths.remove(photoInfo.image);
                            photoInfo.selected = false;
                            if (PhotoGridAdapter.this.listener != null)
                                PhotoGridAdapter.this.listener.dataChanged();
                            ((PhotoPickActivity)activity).showKnownDialog(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_dialog_limit_title), String.format(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_selected_limit), new Object[] { Integer.valueOf(PhotoGridAdapter.this.pictureAmount) }), true);
                        }
                        else if (photoInfo.selected) {
                            if (!PhotoGridAdapter.this.selectedPaths.contains(photoInfo.image))
                                PhotoGridAdapter.this.selectedPaths.add(photoInfo.image);
                        } else {
                            PhotoGridAdapter.this.selectedPaths.remove(photoInfo.image);
                        }
                    }
                } catch (Exception e) {
                    KLog.error("PhotoPickFragment", "jdoe, exception occurs, e = ", e, new Object[0]);
                }
            }

        };

        /**
         * Keeps chosenPaths in tap order. A path already chosen returns early, before the trailing
         * notification. A check is accepted only when one more path still fits: with pictureAmount
         * 2 and chosen [a, b], checking c gives 3 > 2 and is undone. Unchecking removes every copy
         * of the path. The rejecting setChecked(false) calls re-enter this listener through the
         * unchecked branch.
         */
        private CompoundButton.OnCheckedChangeListener sortCheckListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    PhotoInfo photoInfo = (PhotoInfo)buttonView.getTag();
                    if (photoInfo != null) {
                        FragmentActivity activity = PhotoGridAdapter.this.fragment.getActivity();
                        if ((isChecked) && (PhotoGridAdapter.this.chosenPaths.size() <= PhotoGridAdapter.this.pictureAmount)) {
                            for (String path : PhotoGridAdapter.this.chosenPaths) {
                                if (path.equals(photoInfo.image))
                                    return;
                            }
                            if ((!FP.empty(photoInfo.image)) && (new File(photoInfo.image).length() > PhotoGridAdapter.this.maxSize)) {
                                buttonView.setChecked(false);
                                photoInfo.selected = (!isChecked);
                                PhotoGridAdapter.this.selectedPaths.remove(photoInfo.image);
                                if (PhotoGridAdapter.this.listener != null)
                                    PhotoGridAdapter.this.listener.dataChanged();
                                ((PhotoPickActivity)activity).showKnownDialog(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_dialog_limit_title), String.format(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_selected_size_limit), new Object[] { FP.formatSize(PhotoGridAdapter.this.maxSize) }), true);
                                return;
                            }
                            if (PhotoGridAdapter.this.chosenPaths.size() + 1 > PhotoGridAdapter.this.pictureAmount) {
                                buttonView.setChecked(false);
                                photoInfo.selected = (!isChecked);
                                PhotoGridAdapter.this.selectedPaths.remove(photoInfo.image);
                                ((PhotoPickActivity)activity).showKnownDialog(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_dialog_limit_title), String.format(PhotoGridAdapter.this.fragment.getString(R.string.str_photos_selected_limit), new Object[] { Integer.valueOf(PhotoGridAdapter.this.pictureAmount) }), true);
                            } else {
                                photoInfo.selected = isChecked;
                                PhotoGridAdapter.this.chosenPaths.add(photoInfo.image);
                            }
                        } else if (!isChecked) {
                            photoInfo.selected = false;
                            for (Iterator<String> iterator = PhotoGridAdapter.this.chosenPaths.iterator(); iterator.hasNext();) {
                                if (iterator.next().equals(photoInfo.image)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // The count label is refreshed after both accepted and rejected changes,
                    // except on the early returns above.
                    if (PhotoGridAdapter.this.listener != null) {
                        PhotoGridAdapter.this.listener.dataChanged();
                    }
                } catch (Exception e) {
                    KLog.error("PhotoPickFragment", "jdoe, exception occurs, e = ", e, new Object[0]);
                }
            }
        };

        /**
         * Cover mode: a cell with an image path reports that path, and the image-less cover cell
         * asks for a capture. Both happen only while a listener is set. Qrcode mode: the tapped
         * path goes back at once, under the extra name taken from qrcodePicPath when that is
         * non-empty. Otherwise the preview opens with requestCode 1001, receiving the limits and
         * the tapped photo's list index.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoInfo photoInfo = (PhotoInfo)v.getTag();
                if (PhotoGridAdapter.this.showCover) {
                    if (photoInfo != null)
                        try {
                            photoInfo.selected = true;
                            if (PhotoGridAdapter.this.listener != null) {
                                PhotoGridAdapter.this.listener.dataChanged();
                                if ((photoInfo.image != null) && (!photoInfo.image.equals(""))) {
                                    PhotoGridAdapter.this.listener.itemSelected(photoInfo.image);
                                }
                                else {
                                    photoInfo.selected = false;
                                    PhotoGridAdapter.this.listener.capturePicSelectted();
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            KLog.error("PhotoPickFragment", "jdoe, exception occurs, e = ", e, new Object[0]);
                        }
                } else{
                    if (PhotoGridAdapter.this.qrcodeMode) {
                        Intent intent = new Intent();
                        String key = "params_qrcode_pic_path";
                        if ((PhotoPickFragment.qrcodePicPath != null) && (!PhotoPickFragment.qrcodePicPath.equals("")))
                            key = PhotoPickFragment.qrcodePicPath;
                        intent.putExtra(key, photoInfo.image == null ? "" : photoInfo.image);
                        PhotoGridAdapter.this.fragment.getActivity().setResult(-1, intent);
                        PhotoGridAdapter.this.fragment.getActivity().finish();
                    } else {
                        Intent intent = new Intent(v.getContext(), PhotoPickPreviewActivity.class);
                        intent.putExtra("params_bucket_id", PhotoGridAdapter.this.bucketId);
                        intent.putStringArrayListExtra("params_selected_paths", PhotoGridAdapter.this.selectedPaths);
                        if (PhotoGridAdapter.this.touchSort) {
                            // The same extra key is written again, so in touch-sort mode the
                            // ordered chosenPaths replaces selectedPaths.
                            intent.putStringArrayListExtra("params_selected_paths", PhotoGridAdapter.this.chosenPaths);
                            intent.putExtra("params_touch_sort", PhotoGridAdapter.this.touchSort);
                        }
                        intent.putExtra("params_picture_amount", PhotoGridAdapter.this.pictureAmount);
                        intent.putExtra("params_picture_max_size", PhotoGridAdapter.this.maxSize);
                        intent.putExtra("params_preview_position", PhotoGridAdapter.this.photoList.indexOf(photoInfo));
                        PhotoGridAdapter.this.fragment.getActivity().startActivityForResult(intent, 1001);
                    }
                }
            }
        };

        /**
         * Must be called before replacePhotos, which calls the listener unguarded.
         */
        public void setDataListener(DataChangedListener listener)
        {
            this.listener = listener;
        }

        /**
         * The fragment passes 3 or 6; getView has six cells per row and hides the last three when
         * this is below 6.
         */
        public void setColumns(int columns)
        {
            this.columns = columns;
        }

        /**
         * Caches one row's six cells (container, thumbnail and checkbox) in the row view's tag, so
         * that recycled rows skip the lookups.
         */
        private class ItemHolder
        {
            public View container1;
            public ImageView thumb1;
            public CheckBox check1;
            public View container2;
            public ImageView thumb2;
            public CheckBox check2;
            public View container3;
            public ImageView thumb3;
            public CheckBox check3;
            public View container4;
            public ImageView thumb4;
            public CheckBox check4;
            public View container5;
            public ImageView thumb5;
            public CheckBox check5;
            public View container6;
            public ImageView thumb6;
            public CheckBox check6;
        }
    }
}
