/*
 * Collects album-picker launch options in a Bundle under fixed keys. Setters may run in any order
 * or repeat, and the last value per key wins. build returns a new Bundle each time, so later
 * setter calls leave earlier results unchanged.
 */
package com.fentezo.hagotv.settings.photopick;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 启动相册图片选择器的参数构建类。
 */
public class PhotoPickParams {

    private Bundle params = new Bundle();

    /**
     * 设置最大可选择的图片数量。
     */
    public void setPictureAmount(int amount) {
        params.putInt("params_picture_amount", amount);
    }

    /**
     * 设置图片大小上限。
     */
    public void setMaxPictureSize(int maxSize) {
        params.putInt("params_picture_max_size", maxSize);
    }

    /**
     * 自定义完成按钮的文案。
     */
    public void setCompleteButtonText(String text) {
        params.putString("params_complete_button_text", text);
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        params.putStringArrayList("params_selected_paths", selectedPaths);
    }

    /**
     * 设置是否开启触摸排序功能。
     */
    public void setTouchSort(boolean b) {
        params.putBoolean("params_touch_sort", b);
    }

    public Bundle build() {
        return new Bundle(params);
    }
}
