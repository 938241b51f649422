/*
 * Remembers the user's last gift choice across sessions and finds it again in freshly loaded
 * lists. recordGiftResult writes category, props id and count to CommonPref; restoreGiftResult
 * clears the in-memory state and reads category and props id back. setGifts or setBaggages then
 * searches the list matching the restored category (0 for gifts, 1 for baggages) and derives
 * index, page of eight, position and count. restoreGiftResult must run before the setters, since
 * it resets the category they test.
 */
package com.yy.mobile.revenu.ui.gift;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;

import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.ContextHolder;

public class GiftRecordHelper {
    private static final String TAG = GiftRecordHelper.class.getSimpleName();
    public static final String LAST_GIFT_RESULT_PROPSID = "LAST_GIFT_RESULT_PROPSID";
    public static final String LAST_SELECT_CATEGORY = "LAST_SELECT_CATEGORY";
    /**
     * Saved counts live under this exact string, so renaming it orphans previously stored values.
     */
    public static final String LAST_SELECT_COUNT = "LAST-SELECT_COUNT";
    public int lastGiftCount = 1;
    public int lastGiftIndex = -1;//该礼物在上次选择的分类下的下标
    public int lastGiftCategory = -1;
    public int lastGiftPropsId = -1;
    public int lastGiftPage = -1;//在分类下[每页8个]的第几页，从0开始
    public int lastGiftPosition = -1;//在具体某个page的position
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static GiftRecordHelper giftRecordHelper;
    public List<GiftInfo> baggages;//背包礼物
    public List<GiftInfo> gifts;

    public static GiftRecordHelper getInstance(){
        if (giftRecordHelper==null){
            giftRecordHelper = new GiftRecordHelper();
        }
        return giftRecordHelper;
    }

    /**
     * Category is always stored; a null giftInfo stores props id -1 and count 1, which
     * restoreGiftResult then reports as nothing to restore.
     */
    public void recordGiftResult(int category,GiftInfo giftInfo,int count){
        KLog.info(TAG,"record gift category success,category = " +category);
        CommonPref.getSharedInstance().putInt(LAST_SELECT_CATEGORY,category);
        if (giftInfo!=null) {
            KLog.info(TAG, "record gift success ,propsId = " + giftInfo.propsId + ",gift name = " + giftInfo.name + ",gift count = " + count);
            CommonPref.getSharedInstance().putInt(LAST_GIFT_RESULT_PROPSID, giftInfo.propsId);
            CommonPref.getSharedInstance().putInt(LAST_SELECT_COUNT,count);
        }else {
            KLog.info(TAG,"record gift fail ,propsId = -1,gift = null");
            CommonPref.getSharedInstance().putInt(LAST_GIFT_RESULT_PROPSID,-1);
            CommonPref.getSharedInstance().putInt(LAST_SELECT_COUNT,1);
        }
    }
    public void restoreGiftResult(){
        // Clears fields and both lists first, so results from an earlier restore do not survive
        // when the stored keys are missing.
        resetParam();
        lastGiftCategory = CommonPref.getSharedInstance().getInt(LAST_SELECT_CATEGORY,-1);
        KLog.info(TAG,"restore gift category success,category = " +lastGiftCategory);
        lastGiftPropsId = CommonPref.getSharedInstance().getInt(LAST_GIFT_RESULT_PROPSID,-1);
        KLog.info(TAG,"restore gift propsId success,propsId = " +lastGiftPropsId);
        // -1 is both the default for a missing key and the value recorded for no gift, so either
        // case is logged here and nothing else happens.
        if (lastGiftCategory == -1 || lastGiftPropsId ==-1){
            KLog.info(TAG,"恢复失败，首次打开 或者 上次选择为空");
        }
    }
    /**
     * Linear search for the first entry whose propsId equals lastGiftPropsId; on a miss or null
     * list the derived fields are left unchanged.
     */
    private void getGiftFromList(List<GiftInfo> list){
        if (list==null){
            KLog.info(TAG,"gifts == null ");
            return;
        }
        for(int i =0;i<list.size();i++){
            if (list.get(i).propsId == lastGiftPropsId){
                int orientation = ContextHolder.getContext().getResources().getConfiguration().orientation;
                lastGiftIndex = i;
                // Eight gifts per page: index 19 gives page 2 (19/8) and position 3 (19%8).
                lastGiftPage = i/8;
                lastGiftPosition = i%8;
                // Count is applied only when the gift is found, defaulting to 1 if never stored.
                lastGiftCount = CommonPref.getSharedInstance().getInt(LAST_SELECT_COUNT,1);
                KLog.info(TAG,"上次礼物为："+list.get(i).name+",在第" +lastGiftCategory+"个fragment,总排列第"+ i+ "个,具体在第"+lastGiftPage+"页,页面内位置为："+lastGiftPosition+"，数量：" + lastGiftCount);
                return;
            }
        }
        KLog.info(TAG,"恢复失败，索引不到该礼物");
    }
    private void resetParam(){
        lastGiftCount = 1;
        lastGiftIndex = -1;
        lastGiftCategory = -1;
        lastGiftPropsId = -1;
        lastGiftPage = -1;
        lastGiftPosition = -1;
        gifts = null;
        baggages = null;
    }

    /**
     * The list is stored either way, but only a restored category of 0 triggers the search in it.
     */
    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
        if (lastGiftCategory ==0){
            getGiftFromList(gifts);
        }
    }

    /**
     * Only category 1 makes the backpack list the one searched.
     */
    public void setBaggages(List<GiftInfo> baggages) {
        this.baggages = baggages;
        if (lastGiftCategory ==1){
            getGiftFromList(baggages);
        }
    }
}
