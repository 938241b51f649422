/*
 * Lists the device's photo albums and lets the user pick one. onCreateView sets up a ListView and
 * asks PhotoPickHelper to load albums, which come back through onAlbumInfos. In preview-cover mode
 * the list gains an "all photos" entry at the top, and a click returns that album's folder name
 * and bucket id to the host activity at once. Otherwise a click opens PhotoPickActivity for that
 * bucket with request code 2003, and a RESULT_OK from there becomes the host's result as it is.
 */
package com.fentezo.hagotv.settings.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentezo.hagotv.settings.R;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class AlbumPickFragment extends BaseFragment implements IPhotoPickCallback {
    private ListView     listView;

    private AlbumAdapter albumAdapter;

    private List<AlbumInfo> albumInfos = new ArrayList<>();

    private boolean previewCover;

    public static AlbumPickFragment newInstance(Bundle params) {
        AlbumPickFragment fragment = new AlbumPickFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sharp_girl_pick_albums, container, false);

        // After recreation the saved Bundle holds every argument plus previewCover (see
        // onSaveInstanceState), so it can stand in for getArguments().
        Bundle params = savedInstanceState != null ? savedInstanceState : getArguments();

        previewCover = params.getBoolean("params_preview_cover", false);

        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(itemClickListener);
        albumAdapter = new AlbumAdapter(getActivity());
        listView.setAdapter(albumAdapter);

        // A new adapter is built on each view creation. onAlbumInfos ignores any list that arrives
        // once the current adapter already holds rows, so only the first non-empty batch per
        // adapter is shown.
        PhotoPickHelper.getInstance().loadAlbums(getActivity(), this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The arguments are copied in full, so the Bundle chosen in onCreateView has every key,
        // including extras merged in from PhotoPickActivity results.
        outState.putAll(getArguments());
        outState.putBoolean("params_preview_cover", previewCover);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2003 is the request code the click listener uses to launch PhotoPickActivity.
        if (requestCode == 2003) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                return;
            }
            // Result code 2 carries extras that are merged into the arguments. The next
            // PhotoPickActivity launch then receives them through putExtras(getArguments()).
            if (resultCode == 2) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    getArguments().putAll(extras);
                }
            }
        }
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo> items) {
        // A null adapter means the view has not been created yet; a non-zero count means albums
        // are already shown.
        if (albumAdapter == null || items == null || albumAdapter.getCount() != 0) {
            return;
        }
        // Builds an all-photos entry whose count is the sum over every album, so albums of 12 and
        // 30 give 42, and whose cover is the first album's. With an empty list, items.get(0)
        // throws before anything is added, and the catch only logs it.
        if (previewCover) {
            try {
                int count = 0;
                for (AlbumInfo info : items) {
                    count += info.count;
                }

                AlbumInfo info = new AlbumInfo();
                info.folder = getActivity().getString(R.string.str_photos_album_pick_all_folder);
                info.bucketId = "REQUEST_ALL_PHOTOS";
                info.count = count;
                info.image = items.get(0).image;
                info.thumb = items.get(0).thumb;

                items.add(0, info);
            } catch (Exception e) {
                KLog.error("AlbumPickFragment",null, e);
            }

        }
        albumAdapter.addAlbums(items);
    }

    @Override
    public void onPhotoInfos(List<PhotoInfo> items) {

    }

    public static class AlbumAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<AlbumInfo> albumList = new ArrayList<>();

        public AlbumAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        /**
         * Appends rather than replaces; onAlbumInfos is what keeps a second batch out. The list is
         * redrawn even when nothing was added.
         */
        public void addAlbums(List<AlbumInfo> items) {
            if(items != null && items.size() > 0) {
                albumList.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return albumList.size();
        }

        @Override
        public Object getItem(int position) {
            return getAlbumInfo(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public AlbumInfo getAlbumInfo(int position) {
            return albumList.get(position);
        }

        /**
         * Reuses convertView with its holder stored in the tag, so findViewById runs only when a
         * row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumViewHolder holder;
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.item_sharp_albums, parent, false);
                holder = new AlbumViewHolder();
                holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
                holder.name  = (TextView) convertView.findViewById(R.id.name);
                holder.count = (TextView) convertView.findViewById(R.id.count);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }
            AlbumInfo info = getAlbumInfo(position);
            if (info == null) {
                return convertView;
            }

            // The thumbnail is preferred; the full image path is used when thumb is null or empty.
            String imgUrl = FP.empty(info.thumb) ? info.image : info.thumb;

            GlideUtils.loadImage(holder.thumb, imgUrl, R.drawable.icon_default_live);
            holder.name.setText(info.folder);
            // A count of 42 shows as "(42)".
            holder.count.setText("("+ String.valueOf(info.count) + ")");
            return convertView;
        }

        private class AlbumViewHolder {
            ImageView thumb;
            TextView name, count;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AlbumInfo info = albumAdapter.getAlbumInfo(position);
            if (info == null) {
                return;
            }
            KLog.error("AlbumPickFragment", "tester, info = " + info);
            if (previewCover) {
                Intent data = new Intent();
                // For the all-photos entry the bucket id is REQUEST_ALL_PHOTOS, which lets the
                // receiver tell it apart from a real album.
                data.putExtra("params_folder_name", info.folder);
                data.putExtra("params_bucket_id", info.bucketId);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), PhotoPickActivity.class);
                // The fragment's arguments, such as params_theme_color_res_id, are forwarded to
                // PhotoPickActivity, and the chosen bucket id is added on top.
                intent.putExtras(AlbumPickFragment.this.getArguments());
                intent.putExtra("params_bucket_id", info.bucketId);
                startActivityForResult(intent, 2003);
            }
        }
    };
}
