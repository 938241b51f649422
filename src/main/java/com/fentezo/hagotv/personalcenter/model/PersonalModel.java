/*
 * Keeps an in-memory cache of user profiles keyed by uid, fills it from the VIP user-info service,
 * and writes single profile fields through the user service. Readers take cached entries at once;
 * on a miss, getCachedUserInfo and getCachedUserInfoOrSchedule queue the uid, and one main-thread
 * runnable fetches all queued uids 300 ms after the first miss. Each profile update patches the
 * cached entry from the server's reply and posts an UpdateUserInfoEvent, except updateLocation,
 * which posts none. The cache, the pending queue and the scheduled flag are shared by every caller
 * through the single instance from getInstance.
 */
package com.fentezo.hagotv.personalcenter.model;

import android.os.Handler;
import android.os.Looper;

import com.fentezo.hagotv.framework.model.UserVipService;
import com.fentezo.hagotv.framework.util.ProtoBeanConverter;
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback;
import com.fentezo.hagotv.personalcenter.api.bean.RoleView;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.bean.UserRole;
import com.fentezo.hagotv.personalcenter.api.event.PersonalFinishEvent;
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent;
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.bus.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;

public class PersonalModel {
    /**
     * Bound to the main looper, so fetchRunnable always runs on the main thread, whatever thread
     * scheduled it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when fetchRunnable is posted and reset at the end of its run, so misses within one 300
     * ms window share a single post instead of posting one runnable each.
     */
    private boolean isFetchScheduled = false;
    /**
     * Queue of uids waiting for a fetch, mapped to the sid to fetch them with; -1 marks a uid
     * queued without a sid.
     */
    private Map<Long, Long> pendingFetches = new ConcurrentHashMap<>();

    /**
     * The holder class is loaded only on the first call, so the instance is created lazily and
     * this always returns that same object.
     */
    public static PersonalModel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Profile cache keyed by uid, filled by putUserInfo and putUserInfoKeepPrivilege and read by
     * every getter, role lookup and update callback.
     */
    private Map<Long, UserInfo> userInfos = new HashMap<>();

    /*
     * UserInfo 缓存
     */
    public void fetchUserInfos(final long[] uids, final UserInfoCallback callback) {
        // A sid of 0 makes the server reply replace cached entries outright, because
        // putUserInfoKeepPrivilege keeps old privileges only for a nonzero sid.
        fetchUserInfosWithSid(uids, 0, callback);
    }

    /*
     * UserInfo 缓存
     */
    public void fetchUserInfosWithSid(final long[] uids, final long sid, final UserInfoCallback callback) {
        // Answers at once from the cache with whatever requested uids are already cached; the
        // server reply below calls onSuccess again, so a callback can be invoked twice. Uncached
        // uids are simply missing from this first array.
        if (callback != null) {
            List<UserInfo> infos = new ArrayList<>();
            for (Long uid : uids) {
                if (userInfos.containsKey(uid)) {
                    infos.add(userInfos.get(uid));
                }
            }
            // With none of the uids cached, no early call is made and the caller hears only from
            // the server reply.
            if (!FP.isEmpty(infos)) {
                callback.onSuccess(infos.toArray(new UserInfo[infos.size()]));
            }
        }
        // The server request is always sent, even when every uid was served from the cache, so
        // cached entries get refreshed.
        UserVipService.getUserInfo(uids, sid, new ProtocolService.CallBack<IgameVip.GetUserInfoResp>() {
            @Override
            public IgameVip.GetUserInfoResp get() {
                return new IgameVip.GetUserInfoResp();
            }

            @Override
            public void onMessageSuccess(MessageResponse<IgameVip.GetUserInfoResp> pres) {
                KLog.log("PersonalModel", "getUserInfoCallback with sid:%d success %s ", sid, pres.getMessage().toString());
                // Each returned user is converted and stored with this request's sid, so channel
                // privileges may carry over from the old entry.
                UserInfo[] userInfos = ProtoBeanConverter.toUserInfoArray(pres.getMessage().users);
                for (UserInfo ui : userInfos) {
                    putUserInfoKeepPrivilege(ui.uid, sid, ui);
                }

                if (callback != null) {
                    // An empty reply gives the callback no onSuccess at all, though the event
                    // below is still posted.
                    if (!FP.isEmpty(userInfos)) {
                        callback.onSuccess(userInfos);
                    }
                }
                // Listeners get the reply's result code and the converted users, whether or not a
                // callback was passed.
                SlyRegistry.post(new UserInfoEvent(pres.getMessage().result, userInfos));
            }

            @Override
            public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                KLog.log("PersonalModel", "getUserInfoCallback with sid:%d code %d error %s ", sid, sfs.getResultCode(), exception);
                // On failure listeners get -1 and a null array, and the cache is left as it was.
                SlyRegistry.post(new UserInfoEvent(-1, null));
                if (callback != null) {
                    callback.onFailure(sfs.getResultCode(), exception != null ? exception.getMessage() : null);
                }
            }
        });
    }

    // Fetches every pending uid with its sid, then clears the queue.
    private Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {
            // Keys are gathered and removed after the loop rather than while iterating.
            List<Long> uids = new ArrayList<>();
            for (Map.Entry<Long, Long> entry: pendingFetches.entrySet()) {
                // Each uid is sent in its own one-element request because each may carry a
                // different sid; with a null callback only the cache and the UserInfoEvent report
                // the result.
                long[] uid = new long[] {entry.getKey()};
                fetchUserInfosWithSid(uid, entry.getValue(), null);
                uids.add(entry.getKey());
            }
            for (Long id: uids) {
                pendingFetches.remove(id);
            }
            // Clearing the flag lets the next cache miss post a fresh run.
            isFetchScheduled = false;
        }
    };

    /**
     * Sends the given property map for one uid in a single request; the caller's callback alone
     * handles the reply, so this method changes no cache.
     */
    public void updateUserInfoProps(long uid, Map<String, String> props, ProtocolService.CallBack<User.UpdateUserInfoByPropsResp> callback) {
        User.UpdateUserInfoByPropsReq body = new User.UpdateUserInfoByPropsReq();
        body.uid = uid;
        body.props = props;
        HagoSvcReq req = new HagoSvcReq();
        // The function name and the content string are the same operation name.
        req.mFunctionName = "updateUserInfoByProps";
        req.mServerName = "igameUser";
        req.mContent = "updateUserInfoByProps";
        req.mReqParam = body;
        ProtocolService.sendMsg(req, callback);
    }

    /**
     * Returns null on a miss and queues the uid without a sid, so the entry appears only after the
     * delayed fetch, and only UserInfoEvent listeners learn of it.
     */
    public UserInfo getCachedUserInfo(long uid) {
        UserInfo userInfo = userInfos.get(uid);
        if (userInfo == null) {
            scheduleFetch(uid);
            return null;
        }
        return userInfo;
    }

    /**
     * Same as getCachedUserInfo but queues the uid with the given sid, which then reaches
     * putUserInfoKeepPrivilege when the reply arrives.
     */
    public UserInfo getCachedUserInfoOrSchedule(long uid, long sid) {
        UserInfo userInfo = userInfos.get(uid);
        if (userInfo == null) {
            scheduleFetchWithSid(uid, sid);
            return null;
        }
        return userInfo;
    }

    /**
     * A miss here also queues a fetch of the logged-in user.
     */
    public UserInfo getCurrentUserInfo() {
        return getCachedUserInfo(AuthManager.getUid());
    }

    /**
     * Reads the cache only and never queues a fetch, so null just means the entry is not loaded
     * yet.
     */
    public UserInfo peekCurrentUserInfo() {
        return userInfos.get(AuthManager.getUid());
    }

    /**
     * The runnable is posted only by the first miss in a window; later misses only join the queue.
     */
    private void scheduleFetch(long uid) {
        if (!isFetchScheduled) {
            isFetchScheduled = true;
            handler.postDelayed(fetchRunnable, 300);
        }
        // A uid already queued keeps its first sid, so a later call for it changes nothing.
        if (!pendingFetches.containsKey(uid)) {
            pendingFetches.put(uid, -1L);
        }
    }

    /**
     * Example: calls with (5, 10) and then (5, 20) within one window fetch uid 5 once, with sid
     * 10.
     */
    private void scheduleFetchWithSid(long uid, long sid) {
        if (!isFetchScheduled) {
            isFetchScheduled = true;
            handler.postDelayed(fetchRunnable, 300);
        }
        if (!pendingFetches.containsKey(uid)) {
            // The sid stored here is what fetchRunnable passes to fetchUserInfosWithSid for this
            // uid.
            pendingFetches.put(uid, sid);
        }
    }

    public UserRole getCurrentUserRole(long sid) {
        // Goes through getCurrentUserInfo, so an uncached current user yields UNKNOWN and queues a
        // fetch.
        return findUserRole(getCurrentUserInfo(), sid);
    }

    public UserRole getUserRole(long uid, long sid) {
        // An uncached uid yields UNKNOWN now and queues a sid-less fetch; a later call can then
        // find the role.
        return findUserRole(getCachedUserInfo(uid), sid);
    }

    /**
     * Looks up the role the user holds in one channel by scanning roleViews for a matching sid.
     */
    private UserRole findUserRole(UserInfo userInfo, long sid) {
        if (userInfo != null) {
            // Stays 0 when roleViews is empty or has no entry for this sid, so a cached user with
            // no role there gets UserRole.valueOf(0), not UNKNOWN.
            int roleId = 0;
            if (!FP.isEmpty(userInfo.roleViews)) {
                for (RoleView rv : userInfo.roleViews) {
                    if (rv.sid == sid) {
                        roleId = rv.roleId;
                        // The first RoleView matching the sid wins; later duplicates for the same
                        // sid are ignored.
                        break;
                    }
                }
            }
            return UserRole.valueOf(roleId);
        } else {
            // Only a missing cache entry gives UNKNOWN.
            return UserRole.UNKNOWN;
        }
    }

    public void updateNotice(String notice) {
        // When no user is logged in nothing is sent and no event is posted.
        if (AuthManager.isLogin()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("notice", notice);
            updateUserInfoProps(AuthManager.getUid(), map, new ProtocolService.CallBack<User.UpdateUserInfoByPropsResp>() {
                @Override
                public User.UpdateUserInfoByPropsResp get() {
                    return new User.UpdateUserInfoByPropsResp();
                }

                @Override
                public void onMessageSuccess(MessageResponse<User.UpdateUserInfoByPropsResp> pres) {
                    KLog.log("PersonalModel", "UpdateUserInfo success %s", pres.getMessage().toString());
                    // A reply without a user changes no cache and posts no event here.
                    if (pres.getMessage().user != null) {
                        UserInfo userInfo = userInfos.get(AuthManager.getUid());
                        if (userInfo != null) {
                            // Only the notice is copied into the cached entry, so the object
                            // listeners get is the same one the cache holds.
                            userInfo.notice = pres.getMessage().user.notice;
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, userInfo));
                            KLog.log("PersonalModel", "already login,change profile");
                        } else {
                            // With no cached entry, the whole returned user is converted and
                            // cached under the uid from the reply.
                            UserInfo newUserInfo = ProtoBeanConverter.toUserInfo(pres.getMessage().user);
                            putUserInfo(pres.getMessage().user.uid, newUserInfo);
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, newUserInfo));
                            KLog.log("PersonalModel", "first login,change profile");
                        }
                    }
                }

                @Override
                public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                    KLog.log("PersonalModel", "UpdateUserInfo code %d error %s", sfs.getResultCode(), exception);
                    SlyRegistry.post(new UpdateUserInfoEvent(-1, null));
                }
            });
        }
    }

    public void updateNickname(String nickname) {
        if (AuthManager.isLogin()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("nickname", nickname);
            updateUserInfoProps(AuthManager.getUid(), map, new ProtocolService.CallBack<User.UpdateUserInfoByPropsResp>() {
                @Override
                public User.UpdateUserInfoByPropsResp get() {
                    return new User.UpdateUserInfoByPropsResp();
                }

                @Override
                public void onMessageSuccess(MessageResponse<User.UpdateUserInfoByPropsResp> pres) {
                    KLog.log("PersonalModel", "UpdateUserInfo success %s", pres.getMessage().toString());
                    if (pres.getMessage().user != null) {
                        UserInfo userInfo = userInfos.get(AuthManager.getUid());
                        if (userInfo != null) {
                            userInfo.nickName = pres.getMessage().user.nickname;
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, userInfo));
                            KLog.log("PersonalModel", "already login,change profile");
                        } else {
                            UserInfo newUserInfo = ProtoBeanConverter.toUserInfo(pres.getMessage().user);
                            putUserInfo(pres.getMessage().user.uid, newUserInfo);
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, newUserInfo));
                            KLog.log("PersonalModel", "first login,change profile");
                        }
                    } else {
                        // Unlike the other updates, a reply without a user still posts an event,
                        // carrying an empty UserInfo.
                        SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, new UserInfo()));
                    }
                }

                @Override
                public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                    KLog.log("PersonalModel", "UpdateUserInfo code %d error %s", sfs.getResultCode(), exception);
                    SlyRegistry.post(new UpdateUserInfoEvent(-1, null));
                }
            });
        }
    }

    public void updateLocation(String location) {
        if (AuthManager.isLogin()) {
            // The cached location is changed before the request is sent and is not restored if the
            // request fails.
            UserInfo userInfo = userInfos.get(AuthManager.getUid());
            if (userInfo != null) {
                userInfo.location = location;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("location", location);
            updateUserInfoProps(AuthManager.getUid(), map, new ProtocolService.CallBack<User.UpdateUserInfoByPropsResp>() {
                @Override
                public User.UpdateUserInfoByPropsResp get() {
                    return new User.UpdateUserInfoByPropsResp();
                }

                @Override
                public void onMessageSuccess(MessageResponse<User.UpdateUserInfoByPropsResp> pres) {
                    KLog.log("PersonalModel", "UpdateUserInfo success %s", pres.getMessage().toString());
                    if (pres.getMessage().user != null) {
                        UserInfo userInfo = userInfos.get(AuthManager.getUid());
                        if (userInfo != null) {
                            // The location is overwritten again with the server's value on
                            // success; this method posts no UpdateUserInfoEvent on any path.
                            userInfo.location = pres.getMessage().user.location;
                            KLog.log("PersonalModel", "already login,change profile");
                        } else {
                            UserInfo newUserInfo = ProtoBeanConverter.toUserInfo(pres.getMessage().user);
                            putUserInfo(pres.getMessage().user.uid, newUserInfo);
                            KLog.log("PersonalModel", "first login,change profile");
                        }
                    }
                }

                @Override
                public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                    // A failure is only logged, leaving the locally set location in the cache.
                    KLog.log("PersonalModel", "UpdateUserInfo code %d error %s", sfs.getResultCode(), exception);
                }
            });
        }
    }

    public void updateAvatarUrl(String avatarUrl) {
        if (AuthManager.isLogin()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("avatarUrl", avatarUrl);
            updateUserInfoProps(AuthManager.getUid(), map, new ProtocolService.CallBack<User.UpdateUserInfoByPropsResp>() {
                @Override
                public User.UpdateUserInfoByPropsResp get() {
                    return new User.UpdateUserInfoByPropsResp();
                }

                @Override
                public void onMessageSuccess(MessageResponse<User.UpdateUserInfoByPropsResp> pres) {
                    KLog.log("PersonalModel", "UpdateUserInfo success %s", pres.getMessage().toString());
                    if (pres.getMessage().user != null) {
                        UserInfo userInfo = userInfos.get(AuthManager.getUid());
                        if (userInfo != null) {
                            userInfo.avatarUrl = pres.getMessage().user.avatarUrl;
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, userInfo));
                            KLog.log("PersonalModel", "already login,change profile");
                        } else {
                            UserInfo newUserInfo = ProtoBeanConverter.toUserInfo(pres.getMessage().user);
                            putUserInfo(pres.getMessage().user.uid, newUserInfo);
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, newUserInfo));
                            KLog.log("PersonalModel", "first login,change profile");
                        }
                    }
                }

                @Override
                public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                    KLog.log("PersonalModel", "UpdateUserInfo code %d error %s", sfs.getResultCode(), exception);
                    SlyRegistry.post(new UpdateUserInfoEvent(-1, null));
                }
            });
        }
    }

    public void updateGender(String gender) {
        if (AuthManager.isLogin()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("gender", gender);
            updateUserInfoProps(AuthManager.getUid(), map, new ProtocolService.CallBack<User.UpdateUserInfoByPropsResp>() {
                @Override
                public User.UpdateUserInfoByPropsResp get() {
                    return new User.UpdateUserInfoByPropsResp();
                }

                @Override
                public void onMessageSuccess(MessageResponse<User.UpdateUserInfoByPropsResp> pres) {
                    KLog.log("PersonalModel", "UpdateUserInfo success %s", pres.getMessage().toString());
                    if (pres.getMessage().user != null) {
                        UserInfo userInfo = userInfos.get(AuthManager.getUid());
                        if (userInfo != null) {
                            userInfo.gender = pres.getMessage().user.gender;
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, userInfo));
                            KLog.log("PersonalModel", "already login,change profile");
                        } else {
                            UserInfo newUserInfo = ProtoBeanConverter.toUserInfo(pres.getMessage().user);
                            putUserInfo(pres.getMessage().user.uid, newUserInfo);
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, newUserInfo));
                            KLog.log("PersonalModel", "first login,change profile");
                        }
                    }
                }

                @Override
                public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                    KLog.log("PersonalModel", "UpdateUserInfo code %d error %s", sfs.getResultCode(), exception);
                    SlyRegistry.post(new UpdateUserInfoEvent(-1, null));
                }
            });
        }
    }

    public void updateBirthday(String birthday) {
        if (AuthManager.isLogin()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("birthday", birthday);
            updateUserInfoProps(AuthManager.getUid(), map, new ProtocolService.CallBack<User.UpdateUserInfoByPropsResp>() {
                @Override
                public User.UpdateUserInfoByPropsResp get() {
                    return new User.UpdateUserInfoByPropsResp();
                }

                @Override
                public void onMessageSuccess(MessageResponse<User.UpdateUserInfoByPropsResp> pres) {
                    KLog.log("PersonalModel", "UpdateUserInfo success %s", pres.getMessage().toString());
                    if (pres.getMessage().user != null) {
                        UserInfo userInfo = userInfos.get(AuthManager.getUid());
                        if (userInfo != null) {
                            // Age is copied along with the birthday, taken from the reply rather
                            // than worked out here.
                            userInfo.birthday = pres.getMessage().user.birthday;
                            userInfo.age = pres.getMessage().user.age;
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, userInfo));
                            KLog.log("PersonalModel", "already login,change profile");
                        } else {
                            UserInfo newUserInfo = ProtoBeanConverter.toUserInfo(pres.getMessage().user);
                            putUserInfo(pres.getMessage().user.uid, newUserInfo);
                            SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, newUserInfo));
                            KLog.log("PersonalModel", "first login,change profile");
                        }
                    }
                }

                @Override
                public void onMessageFail(ServiceFailResult sfs, Exception exception) {
                    KLog.log("PersonalModel", "UpdateUserInfo code %d error %s", sfs.getResultCode(), exception);
                    SlyRegistry.post(new UpdateUserInfoEvent(-1, null));
                }
            });
        }
    }

    /**
     * Drops every cached profile except the logged-in user's, comparing each entry's stored uid
     * with the current uid.
     */
    public void removeOtherUserInfos() {
        long uid = AuthManager.getUid();
        Iterator<Map.Entry<Long, UserInfo>> iterator = userInfos.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<Long, UserInfo> entry = iterator.next();
            if (entry.getValue().uid != uid) {
                // Removing through the iterator is what allows entries to be dropped while the map
                // is being walked.
                iterator.remove();
            }
        }
    }

    /**
     * With sid 0 the new info replaces the cached entry completely, channel privileges included.
     */
    public void putUserInfo(Long uid, UserInfo userInfo) {
        putUserInfoKeepPrivilege(uid, 0, userInfo);
    }

    // For channel-scoped updates, keeps the cached channel privileges when the new info has none.
    public void putUserInfoKeepPrivilege(Long uid, long sid, UserInfo userInfo) {
        // The passed userInfo object itself is changed and then stored; no copy is made.
        UserInfo old = userInfos.get(uid);
        // Any nonzero sid counts, including the -1 used by sid-less queued fetches. Example: a
        // cached entry with privileges and a fetched entry with none, stored with sid 7, ends up
        // holding the old privileges; stored with sid 0 it ends up holding none.
        if (sid != 0 && old != null && !FP.isEmpty(old.channelPrivilegeUsers) && FP.isEmpty(userInfo.channelPrivilegeUsers)) {
            userInfo.channelPrivilegeUsers = old.channelPrivilegeUsers;
        }
        userInfos.put(uid, userInfo);
    }

    /**
     * Maps a uid to the id to show for it, using only cached data and never queuing a fetch.
     */
    public Long resolveCoolId(Long uid) {
        UserInfo userInfo = userInfos.get(uid);
        if (userInfo == null) {
            return uid;
        } else {
            // The coolId is used only when coolIdStatus is exactly 1; any other status, or no
            // cached entry, returns the uid unchanged.
            return (userInfo.coolIdStatus == 1) ? userInfo.coolId : uid;
        }
    }

    /**
     * Reports a successful login to the VIP service, then caches the returned profile and updates
     * the stored account; PersonalFinishEvent tells listeners this step ended.
     */
    public void updateLoginUserInfo(final User.UserInfo extinfo) {
        // Captured so the reply can be checked against the uid that logged in.
        final long uid = extinfo.uid;
        UserVipService.notifyLoginSuccess(extinfo, new ProtocolService.CallBack<User.LoginSuccessResp>() {

            @Override
            @NotNull
            public User.LoginSuccessResp get() {
                return new User.LoginSuccessResp();
            }

            @Override
            public void onMessageSuccess(@NotNull MessageResponse<User.LoginSuccessResp> pres) {
                KLog.log("PersonalModel", "loginUpdateInfo success %s", pres.getMessage().toString());
                // This local shadows the method parameter and holds the server's user, which may
                // differ from the one sent.
                User.UserInfo extinfo = pres.getMessage().user;
                // The update event is posted before the uid check, so it fires even when the
                // reply's user is not cached below.
                SlyRegistry.post(new UpdateUserInfoEvent(pres.getMessage().result, ProtoBeanConverter.toUserInfo(extinfo)));

                // A missing user or a uid other than the one that logged in skips caching, the
                // account update and the finish event.
                if (extinfo != null && extinfo.uid == uid) {
                    putUserInfo(extinfo.uid, ProtoBeanConverter.toUserInfo(extinfo));
                    AuthLogoutHelper.updateAccount(extinfo.uid, extinfo.nickname, extinfo.avatarUrl, false);
                    SlyRegistry.post(new PersonalFinishEvent(pres.getMessage().result));
                }
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult sfs, @Nullable Exception exception) {
                KLog.log("PersonalModel", "loginUpdateInfo code %d error %s", sfs.getResultCode(), exception);
                SlyRegistry.post(new UpdateUserInfoEvent(-1, null));
                // On failure the account is still updated for the uid, but with empty nickname and
                // avatar, and the finish event carries -1.
                AuthLogoutHelper.updateAccount(uid, "", "", false);
                SlyRegistry.post(new PersonalFinishEvent(-1));
            }
        });
    }

    /**
     * Sends the given ids to the VIP service; the reply is only logged, and no cache entry or
     * event is changed.
     */
    public void reportPopupResult(long[] uids) {
        IgameVip.ReportPopupResultReq body = new IgameVip.ReportPopupResultReq();
        body.ids = uids;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "reportPopupResult";
        req.mServerName = "igameVip";
        req.mContent = "reportPopupResult";
        req.mReqParam = body;
        ProtocolService.sendMsg(req, new ProtocolService.CallBack<IgameVip.ReportPopupResultResp>() {
            @Override
            @NotNull
            public IgameVip.ReportPopupResultResp get() {
                return new IgameVip.ReportPopupResultResp();
            }

            @Override
            public void onMessageSuccess(@NotNull MessageResponse<IgameVip.ReportPopupResultResp> pres) {
                KLog.log("PersonalModel", "updateMyTaillightReq success %s", pres.getMessage().toString());
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult sfs, @Nullable Exception exception) {
                KLog.log("PersonalModel", "updateMyTaillightReq code %d error %s", sfs.getResultCode(), exception);
            }
        });
    }

    /**
     * Holds the single instance so it is built on the first getInstance call rather than when
     * PersonalModel is loaded.
     */
    private static class SingletonHolder {

        /**
         * Class initialization runs once, so this constructor call happens only once however many
         * threads call getInstance.
         */
        private static final PersonalModel instance = new PersonalModel();

    }
}
