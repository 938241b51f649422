/*
 * Holds string keys and int codes for a picture-taking activity: extra-key names, request codes,
 * and two groups of mode constants, Style with values 1 to 5 and Method with values 0 to 3.
 */
package com.yy.mobile.framework.webview.model;

/**
 *
 * Class: PictureTakerActivityCodes
 * Description: 图片处理Activity的常量
 */
public class PictureTakerActivityCodes {
    /**
     * The key strings are literal identifiers, and both the sending and the receiving sides must
     * use the same text.
     */
    public static final String STYLE_KEY = "act_style_key";
    public static final String EXTRA_KEY_SELECTED = "act_extra_key_selected";
    public static final String RESULT_KEY = "result_path_key";
    public static final String CLIP_KEY = "portrait_clip_key";
    public static final String PHOTO_PATH = "edit_photo_path_key";
    public static final String PHOTO_METHOD = "take_photo_method_key";

    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT = 2010;
    public static final int REQUEST_CODE_CAMERA_AS_PORTRAIT = 2011;
    /**
     * Each clip variant is its non-clip code plus 1000: 2010 becomes 3010 and 2011 becomes 3011.
     */
    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT_CLIP = 3010;
    public static final int REQUEST_CODE_CAMERA_AS_PORTRAIT_CLIP = 3011;

    /**
     * Style and Method are interfaces that hold only constants. Their values overlap, 1 to 3
     * appearing in both, so which group a value belongs to depends on the key it travels with.
     */
    public interface Style {
        // 拍摄单张照片
        int TAKE_PHOTO = 1;
        // 拍摄单张照片 不压缩
        int TAKE_PHOTO_WIDTHOUT_COMPRESS = 2;
        // 编辑单张照片
        int EDIT_PHOTO = 3;
        // 编辑头像
        int EDIT_PORTRAIT = 4;
        // 拍摄单张照片 确认 不压缩
        int TAKE_PHOTO_CONFIRM_WIDTHOUT_COMPRESS = 5;
    }

    // 编辑单张照片 增加修改中途模式
    public interface Method {

        //结束时返回当次编辑的路径
        int EDIT = 0;

        //相机
        int CAMERA = 1;

        //相册单选
        int GALLERY = 2;

        //相册多选
        int GALLERY_MULTI = 3;
    }
}
