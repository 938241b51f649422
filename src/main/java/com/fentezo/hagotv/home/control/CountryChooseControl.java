/*
 * Shows the country preference dialog and turns the user's pick into a stored bucket. The
 * constructor registers this object as the dialog's confirm listener, so a confirm runs
 * applyChoice, then saves the bucket under the "preferBucket" preference key, reports it to the
 * server and notifies the area listener, all reading the selectedBucket field that applyChoice
 * sets first. The static getBucket and reportBucket are also used without an instance by
 * CountryChooseImpl.
 */
package com.fentezo.hagotv.home.control;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.bean.DiscoverInfoWrapper;
import com.fentezo.hagotv.framework.log.LogHelper;
import com.fentezo.hagotv.framework.util.ReportUtil;
import com.fentezo.hagotv.home.fragment.FaceLikeDialogFragment;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.pref.CommonPref;

/**
 * 国家地区选择回调
 */
public class CountryChooseControl extends FaceLikeDialogFragment.Builder.ConfirmListenerAdapter {
    /**
     * 选择的bucket
     */
    private String selectedBucket = "";
    /**
     * Built once per control; showFaceChooseDialog reuses this instance.
     */
    private FaceLikeDialogFragment faceLikeDialog;
    /**
     * Optional; notifyRefresh skips the callback when it is null.
     */
    private OnAreChangeListener areChangeListener;


    public interface OnAreChangeListener {
        /**
         * 选择的bucket
         *
         * @param bucket
         */
        void onAreChange(String bucket);
    }

    /**
     * Passing this as listener routes the dialog's confirm to onConfirm.
     */
    public CountryChooseControl() {
        faceLikeDialog = new FaceLikeDialogFragment.Builder().setListener(this).build();
    }

    /**
     * Returns the saved preference, or an empty string when nothing has been saved yet.
     */
    public static String getBucket() {
        String bucket = CommonPref.getSharedInstance().getString("preferBucket", "");
        KLog.info("CountryChooseControl", "getBucket " + bucket);
        return bucket;
    }

    public void setOnAreChangeListener(OnAreChangeListener areChangeListener) {
        this.areChangeListener = areChangeListener;
    }

    /**
     * Shows the dialog only when the server data asks for a popup and no bucket is saved; a null
     * data only logs.
     */
    public void showFaceChooseIfNeed(DiscoverInfoWrapper data, FragmentManager fragmentManager) {
        if (data == null) {
            KLog.info("CountryChooseControl", "data is null!");
            return;
        }
        KLog.info("CountryChooseControl", "showFaceChooseIfNeed " + data.isPopup());
        if (data.isPopup()) {
            if (!hasBucket()) {
                showFaceChooseDialog(fragmentManager);
            }
        }
    }

    private boolean hasBucket() {
        return !TextUtils.isEmpty(getBucket());
    }


    public void showFaceChooseDialog(FragmentManager fragmentManager) {
        LogHelper.log("CountryChooseControl", "showFaceChooseDialog");
        // Logs a statistics event each time the dialog is shown.
        ReportUtil.sendEvent(new String[]{"10106", "0001"});
        faceLikeDialog.show(fragmentManager, "FaceLikeDialogFragment");
    }

    @Override
    public void onConfirm(int which) {
        KLog.info("CountryChooseControl", "onConfirm:" + which);
        // Must run first: it sets selectedBucket, which the next three steps read.
        applyChoice(which);
        //保存bucket
        saveBucket(selectedBucket);
        //上报bucket
        reportBucket(selectedBucket);
        //刷新首页
        notifyRefresh();
    }

    private void saveBucket(String bucket) {
        KLog.info("CountryChooseControl", "save:" + bucket);
        CommonPref.getSharedInstance().putString("preferBucket", bucket);
    }

    /**
     * Maps the dialog choice to a bucket and a location code for the statistics event: 1 gives
     * "jlp" and "1", 2 gives "dubai" and "0", anything else an empty bucket and "-1". An empty
     * bucket is still saved, so hasBucket stays false and the popup can appear again.
     */
    private void applyChoice(int which) {
        String strLocation = "-1";
        switch (which) {
            case 1:
                strLocation = "1";
                selectedBucket = "jlp";
                break;
            case 2:
                strLocation = "0";
                selectedBucket = "dubai";
                break;
            default:
                selectedBucket = "";
                break;
        }
        Property property = new Property();
        property.putString("key1", strLocation);
        ReportUtil.sendEvent("10106", "0002", property);
    }

    /**
     * Static so it can run without a dialog; does nothing unless logged in. Sends the bucket as an
     * UpdatePreferBucketReq to the "igameUser" service; success and failure are only logged, with
     * no retry.
     */
    public static void reportBucket(String bucket) {
        if (!AuthManager.isLoggedIn()) {
            KLog.info("CountryChooseControl", "reportBucket no login");
            return;
        }
        KLog.info("CountryChooseControl", "reportBucket:" + bucket);
        User.UpdatePreferBucketReq request = new User.UpdatePreferBucketReq();
        request.bucket = bucket;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "updateUserPerferBucket";
        req.mServerName = "igameUser";
        req.mReqParam = request;
        ProtocolService.sendMsg(req, new ProtocolService.CallBack() {

            @Override
            public void onMessageSuccess(@NotNull MessageResponse messageResponse) {
                KLog.info("CountryChooseControl", "messageResponse:" + messageResponse.getMessage());
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult, @Nullable Exception e) {
                KLog.info("CountryChooseControl", "onMessageFail code:" + serviceFailResult.getCode() + " msg:" + serviceFailResult.getDescription() + " exception:" + (e != null ? e.getMessage() : null));
            }

            @NotNull
            @Override
            public MessageNano get() {
                return new User.UpdatePreferBucketResp();
            }

        });
    }


    private void notifyRefresh() {
        KLog.info("CountryChooseControl", "notifyToRefresh");
        if (areChangeListener != null) {
            areChangeListener.onAreChange(selectedBucket);
        }
    }
}
