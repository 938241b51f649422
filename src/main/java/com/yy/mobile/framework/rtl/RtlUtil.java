/*
 * Chooses direction-specific arrow and icon drawables. isRtl combines the default locale's layout
 * direction with whether the app manifest declares RTL support, which is looked up once and cached
 * in a static field. Each load method picks the RTL or LTR resource from that answer, then sizes
 * it to its intrinsic bounds so it can be passed straight to compound drawable setters.
 * isProbablyArabic separately checks the characters of a string.
 */
package com.yy.mobile.framework.rtl;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import com.fentezo.hagotv.framework.R;

import java.util.Locale;

import tv.athena.util.ContextHolder;

public class RtlUtil {

    /**
     * Null until the first isSupportsRtl call; after that it holds the cached answer for the rest
     * of the process.
     */
    private static Boolean isSupportsRtl;

    /**
     * 应用是否声明支持 RTL，结果在第一次检查后缓存
     */
    private static boolean isSupportsRtl(){
        if(isSupportsRtl != null){
            return isSupportsRtl;
        }

        try {
            PackageInfo packageInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(ContextHolder.getContext().getPackageName(),0);
            int flags = packageInfo.applicationInfo.flags;
            if ((flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0) {
                // supports RTL
                isSupportsRtl = true;
            } else {
                isSupportsRtl = false;
            }
        }catch (Exception e){
            e.printStackTrace();
            isSupportsRtl = false;
        }
        return isSupportsRtl;
    }

    public static boolean isRtl(){

        // Both parts must hold, so a right-to-left locale in an app without the manifest flag
        // still gets left-to-right icons. The locale is checked on every call, so a locale change
        // is picked up by the next load.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL && isSupportsRtl();
    }

    /**
     * @return  标题用的箭头样式
     */
    public static Drawable loadTitleArrayDrawable(){
        Drawable back;
        if(isRtl()){
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_profile_back_b_rtl);
        }else {
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_profile_back);
        }

        // Bounds are set here because setCompoundDrawables and setCompoundDrawablesRelative draw
        // with the drawable's existing bounds, which are empty on a freshly loaded drawable.
        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        return back;

    }

    /**
     * @return  灰色样式的箭头
     */
    public static Drawable loadGrayArrayDrawable(){
        Drawable back;
        if(isRtl()){
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_profile_back_rtl);
        }else {
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_profile_back_w);
        }

        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        return back;
    }

    /**
     * @return  小三角的样式
     */
    public static Drawable loadSmallArrayDrawable(){
        Drawable back;
        if(isRtl()){
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_profile_arrow_rtl);
        }else {
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_profile_arrow);
        }

        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        return back;
    }

    /**
     * @return  绿色的小三角样式
     */
    public static Drawable loadGreemArrayDrawable(){
        Drawable back;
        if(isRtl()){
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.live_ico_arrow_green_rtl);
        }else {
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.live_ico_arrow_green);
        }

        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        return back;

    }



    /**
     * @return  切换图标，两种方向使用同一张图
     */
    public static Drawable loadChangeDrawable(){
        Drawable back;
        if(isRtl()){
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.frameworks_ico_change);
        }else {
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.frameworks_ico_change);
        }

        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        return back;
    }

    /**
     * @return 全服广播的箭头
     */
    public static Drawable loadFullBroadcastArrow(){
        Drawable back;
        if(isRtl()){
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.ico_arrow_rtl);
        }else {
            back = ContextHolder.getContext().getResources().getDrawable(R.drawable.ico_arrow);
        }

        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        return back;
    }

    /**
     * Scans by code point and returns true at the first one between U+0600 and U+06E0, part of the
     * Arabic block. For example, "abc" gives false and any string containing U+0627 gives true. An
     * empty string gives false, and s must be non-null.
     */
    public static boolean isProbablyArabic(String s) {
        for (int i = 0; i < s.length();) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0) {
                return true;
            }
            // Advances two chars past a surrogate pair so that a supplementary character is read
            // once, not as two halves.
            i += Character.charCount(c);
        }
        return false;
    }
}
