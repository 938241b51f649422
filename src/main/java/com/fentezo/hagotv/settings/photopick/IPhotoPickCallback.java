package com.fentezo.hagotv.settings.photopick;

import java.util.List;

/**
 * Callback passed to PhotoPickHelper.loadAlbums for album and photo lists.
 */
public  interface IPhotoPickCallback {

    /**
     * 相册列表
     *
     * @param items
     */
    void onAlbumInfos(List<AlbumInfo> items);

    /**
     * 照片列表
     *
     * @param items
     */
    void onPhotoInfos(List<PhotoInfo> items);
}
