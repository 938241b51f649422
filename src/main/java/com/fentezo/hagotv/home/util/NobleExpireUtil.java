/*
 * Compares the current login user's highest unexpired noble with a mark saved per uid, and tells
 * one registered listener when that noble drops in level, when all nobles have expired, or when
 * its expiry stage changes. watchNobleExpire stores the listener, then passes the cached user
 * info, or the result of a user query, to handleUserInfo. handleUserInfo acts only while
 * MainActivity is the top activity; it picks the top noble with findMaxUnexpiredNoble, classifies
 * its expiry with getExpireStage, compares against loadLastMark and writes the new state with
 * saveMark. The listener is a static field shared by all calls until clearListener drops it.
 */
package com.fentezo.hagotv.home.util;

import com.google.gson.Gson;
import com.fentezo.hagotv.framework.util.NobleUtil;
import com.fentezo.hagotv.home.activity.MainActivity;
import com.fentezo.hagotv.home.bean.NobleExpireMark;
import com.fentezo.hagotv.home.bean.NobleExpireStage;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback;
import com.fentezo.hagotv.personalcenter.api.bean.NobleMessage;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.mobile.framework.config.BasicConfig;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.service.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.pref.CommonPref;

/**
 * 贵族过期检测
 * 取当前登录用户未过期且等级最高的贵族,与上次保存的等级和到期阶段比较,
 * 发生变化时回调监听器,并保存新的标记.
 * 标记按uid保存,内容为 lastLevel,lastStage
 */
public class NobleExpireUtil {
    private static final String LOG_TAG = NobleExpireUtil.class.getSimpleName();

    /**
     * Only one listener is held: each watchNobleExpire call replaces it and clearListener sets it
     * to null, which is why every callback below checks for null.
     */
    private static NobleExpireListener listener;

    /**
     * 清除监听
     */
    public static void clearListener() {
        listener = null;
    }

    /**
     * 监听的回调
     */
    public interface NobleExpireListener {
        /**
         * 贵族降级,或所有贵族都已过期
         * @param hasNoble 是否还有未过期的贵族
         * @param currentMax 当前未过期的最高贵族
         */
        void onNobleExpire(boolean hasNoble, NobleMessage currentMax);

        /**
         * 当前最高贵族的到期阶段变化
         * @param hasNext 是否有下一个
         * @param next 保留的贵族
         */
        void onNobleExpireLeft(boolean hasNext, NobleMessage current,  NobleMessage next);

    }

    /**
     * 注册贵族到期监听器
     */
    public static void watchNobleExpire(NobleExpireListener listener) {
        // The listener is stored before the login check, so it stays registered even when no user
        // is logged in and nothing is checked.
        NobleExpireUtil.listener = listener;
        if (AuthManager.isLogin()) {
            UserInfo userInfo = AxisServiceLocator.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
            if(userInfo != null) {
                KLog.info(LOG_TAG, "cache userinfo is null");
                handleUserInfo(userInfo);
            } else {
                // Without cached user info the user is queried by the current uid; on failure
                // nothing is checked and the listener stays set.
                AxisServiceLocator.getService(IPersonalCenter.class).queryUserInfo(new long[]{AuthManager.getUid()}, new UserInfoCallback() {
                    @Override
                    public void onSuccess(UserInfo[] userInfos) {
                        // Only the first entry is read, since the query asks for a single uid.
                        handleUserInfo(userInfos[0]);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        KLog.info(LOG_TAG, "queryUserInfo fail");
                    }
                });
            }
        } else {
            KLog.info(LOG_TAG, "has not login");
        }
    }

    private static void handleUserInfo(UserInfo userInfo) {
        //不在首页时不做处理
        if (!MainActivity.class.getName().equals(BasicConfig.getInstance().getTopActivityName())) {
            KLog.info(LOG_TAG, "not mainActivity no deal");
            return;
        }
        NobleMessage[] message = userInfo.nobleMessages;
        if(FP.isEmpty(userInfo.nobleMessages)) {
            KLog.info(LOG_TAG, "message==null");
            return;
        }
        //未过期且等级最高的贵族
        NobleMessage mark = findMaxUnexpiredNoble(message, null);
        if (mark == null) {
            // A saved mark means the user had a noble before, so losing all of them is reported;
            // the mark is cleared only inside the listener check, so with no listener the stored
            // mark stays and this branch is reached again next time.
            if (loadLastMark(userInfo.uid) != null) {
                if (listener != null) {
                    listener.onNobleExpire(false, null);
                    saveMark(userInfo.uid, null, 0, NobleExpireStage.EXPIRE);
                    KLog.info(LOG_TAG, "all is outdate");
                }
            }
            KLog.info(LOG_TAG, "mark==null,not deal");
            return;
        }
        KLog.info(LOG_TAG, "mCurrentVip,nobleLevel:"+mark.getNobleDetailLevel()+",isExpire:"+NobleUtil.isExpired(mark.getExpireTime())
                +",dayLeft:"+NobleUtil.daysUntil(mark.getExpireTime())+",hourLeft:"+NobleUtil.hoursUntil(mark.getExpireTime()));
        NobleExpireMark lastMark = loadLastMark(userInfo.uid);
        // A first-time user starts from level 0 and EXPIRE, so any noble with a positive level
        // takes the higher-level branch below.
        if (lastMark == null) {
            //没有记录时使用初始标记
            KLog.info(LOG_TAG, "mark == null");
            lastMark = new NobleExpireMark();
            lastMark.lastLevel = 0;
            lastMark.lastStage = NobleExpireStage.EXPIRE;
        }
        int currentLevel = mark.getNobleDetailLevel();
        NobleExpireStage currentStage = getExpireStage(mark.getExpireTime());
        KLog.info(LOG_TAG, "to deal,currentLevel:"+currentLevel+",currentStage:"+currentStage+",lastLevel:"+lastMark.lastLevel+",lastStage:"+lastMark.lastStage);
        // A lower level than saved means the previous top noble is gone; this is reported whatever
        // stage the remaining noble is in.
        if (currentLevel < lastMark.lastLevel) {
            KLog.info(LOG_TAG, "currentLevel < mark.lastLevel");
            if (listener != null) {
                listener.onNobleExpire(true, mark);
            }
            saveMark(userInfo.uid, lastMark, currentLevel, currentStage);
        } else if (currentLevel == lastMark.lastLevel) {
            KLog.info(LOG_TAG, "currentLevel == mark.lastLevel");
            // More than seven days left gives no reminder, but the mark is still saved so a later
            // stage change is measured from it.
            if (currentStage == NobleExpireStage.UNEXPIRE_OVER_SEVEN) {
                KLog.info(LOG_TAG, "mCurrentVip over 7,not deal");
                saveMark(userInfo.uid, lastMark, currentLevel, currentStage);
                return;
            }
            // Equal level and unchanged stage neither calls the listener nor saves, so a reminder
            // repeats only when the stage moves.
            if (currentStage != lastMark.lastStage) {
                //到期阶段变化了
                NobleMessage nextMax = findMaxUnexpiredNoble(message, mark);
                KLog.info(LOG_TAG, "nextMaxNoble:"+nextMax);
                if (nextMax != null) {
                    //另一等级的贵族没有过期
                    if (listener != null) {
                        listener.onNobleExpireLeft(true, mark, nextMax);
                    }
                } else {
                    //没有其他未过期的贵族
                    if (listener != null) {
                        listener.onNobleExpireLeft(false, mark, null);
                    }
                }
                saveMark(userInfo.uid, lastMark, currentLevel, currentStage);
            }
        } else {
            // A higher level than saved, such as on the first check, fires the stage callback
            // whenever seven days or fewer are left, without comparing stages.
            KLog.info(LOG_TAG, "currentLevel > mark.lastLevel");
            if (currentStage == NobleExpireStage.UNEXPIRE_OVER_SEVEN) {
                KLog.info(LOG_TAG, "mCurrentVip over 7,not deal");
                saveMark(userInfo.uid, lastMark, currentLevel, currentStage);
                return;
            }
            NobleMessage nextMax = findMaxUnexpiredNoble(message, mark);
            KLog.info(LOG_TAG, "nextMaxNoble:"+nextMax);
            if (nextMax != null) {
                //另一等级的贵族没有过期
                if (listener != null) {
                    listener.onNobleExpireLeft(true, mark, nextMax);
                }
            } else {
                //没有其他贵族
                if (listener != null) {
                    listener.onNobleExpireLeft(false, mark, null);
                }
            }
            saveMark(userInfo.uid, lastMark, currentLevel, currentStage);
        }
    }

    /**
     * 找到存活且最大的贵族,跳过与except同等级的贵族
     */
    private static NobleMessage findMaxUnexpiredNoble(NobleMessage[] message, NobleMessage except) {
        NobleMessage nextMax = null;
        int maxLevel = -1;
        // -2 lies below the starting maxLevel of -1, so with no except it cannot skip any level
        // that could win.
        int queryLevel = except == null ? -2 : except.getNobleDetailLevel();
        for (NobleMessage item : message) {
            if (item == null) {
                continue;
            }
            if (NobleUtil.isExpired(item.getExpireTime())) {
                continue;
            }
            // Strict > keeps the first of equal-level entries. Example: unexpired levels 3 and 5
            // plus an expired 6 give the level-5 entry with no except, and the level-3 entry when
            // except has level 5.
            if (item.getNobleDetailLevel() > maxLevel && item.getNobleDetailLevel() != queryLevel) {
                maxLevel = item.getNobleDetailLevel();
                nextMax = item;
            }
        }
        KLog.info(LOG_TAG, "maxUnExpireLevel:"+maxLevel+",exceptLevel:"+queryLevel);
        return nextMax;
    }

    private static NobleExpireMark loadLastMark(long uid) {
        Gson gson = new Gson();
        // Marks are stored as Gson JSON under "NobleExpireMark_" plus the uid, so each account
        // keeps its own level and stage.
        String json = CommonPref.getSharedInstance().getString("NobleExpireMark_"+uid);
        if (FP.isEmpty(json)) {
            KLog.info(LOG_TAG, "getLastMark,json==null");
            return null;
        }
        KLog.info(LOG_TAG, "getLastMark,uid:"+uid+",json:"+json);
        return gson.fromJson(json, NobleExpireMark.class);
    }

    private static void saveMark(long uid, NobleExpireMark lastMark, int currentLevel, NobleExpireStage currentStage) {
        Gson gson = new Gson();
        // A null mark stores an empty string, which loadLastMark's emptiness check reads back as
        // no mark.
        if (lastMark == null) {
            String json = "";
            KLog.info(LOG_TAG, "saveMark,json:null");
            CommonPref.getSharedInstance().putString("NobleExpireMark_"+uid, json);
            return;
        }
        // Updates the passed object in place before serializing, so the caller's lastMark also
        // holds the new values.
        lastMark.lastLevel = currentLevel;
        lastMark.lastStage = currentStage;
        String json = gson.toJson(lastMark);
        KLog.info(LOG_TAG, "saveMark,uid:"+uid+",json:"+json);
        CommonPref.getSharedInstance().putString("NobleExpireMark_"+uid, json);
    }


    /**
     * Maps remaining days to a stage: 10 days gives UNEXPIRE_OVER_SEVEN, 5 gives
     * UNEXPIRE_SEVEN_THREE, 2 gives UNEXPIRE_THREE_ONE, and 1 or fewer gives UNEXPIRE_ONE_ZERO.
     */
    private static NobleExpireStage getExpireStage(long time) {
        if (NobleUtil.isExpired(time)) {
            return NobleExpireStage.EXPIRE;
        } else {
            long daysUntil = NobleUtil.daysUntil(time);
            if (daysUntil > 7) {
                return NobleExpireStage.UNEXPIRE_OVER_SEVEN;
            } else if (daysUntil > 3) {
                return NobleExpireStage.UNEXPIRE_SEVEN_THREE;
            } else if (daysUntil > 1) {
                return NobleExpireStage.UNEXPIRE_THREE_ONE;
            } else {
                return NobleExpireStage.UNEXPIRE_ONE_ZERO;
            }
        }
    }


}
