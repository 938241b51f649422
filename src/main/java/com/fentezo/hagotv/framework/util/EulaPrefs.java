package com.fentezo.hagotv.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;

import tv.athena.util.ContextHolder;

public class EulaPrefs {

    /**
     * Initialised when the class loads, so ContextHolder must already hold a context before this
     * class is first touched.
     */
    private static SharedPreferences eulaPrefs = ContextHolder.getContext()
            .getSharedPreferences("eula",Context.MODE_PRIVATE);

    private static final String KEY_EULA_DIALOG_SHOW=
            "dd34211532eea846ec0e2e94c80ce43c";
    private static final String KEY_PRIVACY_DIALOG_SHOW=
            "65c300fd8299f1c4eabc44201e7c0d82";

    /**
     * @param action the route path for launch activity after agreed
     * @return true: the eula dialog is showing.
     */
   public static boolean showEulaIfNeeded(String action){
        // A missing key defaults to true, so the dialog is requested until an agreement is
        // recorded.
        boolean showEulaDialog=eulaPrefs.getBoolean(KEY_EULA_DIALOG_SHOW,true);
        if(showEulaDialog){
            ARouter.getInstance().build("/activity/eula")
                    .withInt("type",1)
                    .withString("action",action)
                    .navigation();
        }
       // Reports whether navigation was requested, not whether the dialog is actually on screen.
       return showEulaDialog;
   }

    /**
     * Same as showEulaIfNeeded: asks for the user agreement once, before the action.
     */
    public static boolean shouldShowAgreementDialog(String action) {
        return showEulaIfNeeded(action);
    }

    /**
     * @param action the route path for launch activity after agreed
     * @return true: the privacy dialog is showing.
     */
   public static boolean showPrivacyIfNeeded(String action){
        boolean showPrivacyDialog=eulaPrefs.getBoolean(KEY_PRIVACY_DIALOG_SHOW,true);
        if(showPrivacyDialog){
            ARouter.getInstance().build("/activity/eula")
                    .withInt("type",2)
                    .withString("action",action)
                    .navigation();
        }
        return showPrivacyDialog;
   }

    /**
     * @param type
     * 1:eula
     * 2:privacy
     *
     */
    public static void recordAgreement(int type){
       // Any type other than 1 is treated as privacy.
       if(type==1){
           resetEulaFlag();
       }else {
           resetPrivacyFlag();
       }
    }

    private static void resetEulaFlag(){
        eulaPrefs.edit().putBoolean(KEY_EULA_DIALOG_SHOW,false).apply();
    }

    private static void resetPrivacyFlag(){
        eulaPrefs.edit().putBoolean(KEY_PRIVACY_DIALOG_SHOW,false).apply();
    }

    /**
     * Reads the same flag the privacy dialog checks. It is true by default and becomes false after
     * recordAgreement(2).
     */
    public static boolean isPrivacyAccepted(){
        return eulaPrefs.getBoolean(KEY_PRIVACY_DIALOG_SHOW,true);
    }

    public static void setPrivacyAccepted(boolean privacyAccepted){
        // Writes synchronously with commit, unlike the apply used when recording an agreement.
        eulaPrefs.edit().putBoolean(KEY_PRIVACY_DIALOG_SHOW,privacyAccepted).commit();
    }
}
