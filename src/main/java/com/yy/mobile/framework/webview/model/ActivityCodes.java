/*
 * Collects the int request and result codes that activities use to tell their returned results
 * apart. Values are grouped by hundreds and thousands, and each code must stay unique wherever
 * results are matched.
 */
package com.yy.mobile.framework.webview.model;

/**
 * Activity请求码
 * <b>每次新增码值时代表含义详细说明，便于后续代码的维护</b>
 */
public class ActivityCodes {

    public static final int REQUEST_CODE_YY_PAY_DO_CONFIRM = 1001;//发起YY支付确认
    public static final int RESULT_CODE_YY_PAY_DO_CONFIRM = 1002;//发起YY支付确认结果
    public static final int REQUEST_WEB_CHOOSE_FILE = 2001;//webview请求打开系统文件
    public static final int REQUEST_CODE_CAMERA_AS_PHOTO = 2002;//用相机拍摄头像
    public static final int REQUEST_PHOTO_SELETED = 2003;//用系统相册兼容裁剪头像的请求码
    public static final int REQUEST_CODE_GALLERY_AS_PHOTO = 2005;//从gallery选择照片
    public static final int REQUEST_CODE_SELF_PHOTO_GALLERY_UPLOAD = 2006;//个人资料提交图片从相册选择的请求码
    public static final int REQUEST_CODE_SELF_VIDEO_UPLOAD = 2007; //从相册和摄像机选择视频

    
    /**
     * This differs from the same-named constant in PictureTakerActivityCodes, which is 2010.
     */
    public static final int REQUEST_CODE_GALLERY_AS_PORTRAIT = 4003;//从gallery选择照片作为头像
    /**
     * 4002 is listed after 4003, so check the whole list for clashes before adding a code.
     */
    public static final int RESULT_ACTION_VIDEO_CAPTURE = 4002;
    
    public static final int REQUEST_CODE_SHARP_GIRL_UPLOAD = 5005;

    //和Tag相关的activity请求码
    public static final int REQUEST_CODE_TAG_MIN = 6100;
    /**
     * The tag codes are offsets from the minimum: 6101, 6102 and 6103. They lie within 6100 to
     * 6900.
     */
    public static final int REQUEST_CODE_TAG_CAMERA_AS_PORTRAIT = REQUEST_CODE_TAG_MIN + 1;
    public static final int REQUEST_CODE_TAG_GALLERY_AS_PORTRAIT = REQUEST_CODE_TAG_MIN + 2;
    public static final int REQUEST_CODE_TAG_GALLERY_MULTI_AS_PORTRAIT = REQUEST_CODE_TAG_MIN + 3;
    public static final int REQUEST_CODE_TAG_TASK_MAX = 6900;
    public static final int REQUEST_CODE_TAG_REFRESH = 7100;//刷新当前页面码
    public static final int REQUEST_CODE_TAG_REFRESHPART = 7200;//刷新部分按钮状态
    public static final int REQUEST_CODE_TAG_QRSCAN = 8100; //扫描二维码请求码
}
