/*
 * Serves the personal-center interface as a thin facade: nearly every method forwards straight to
 * the shared PersonalModel singleton, so caching, queries, roles and profile edits all live in
 * that model. The class is registered as the IPersonalCenter implementation through the service
 * annotation and keeps no state of its own. The avatar update is the one path that skips the
 * model: it uploads through UploadUtil and reports the outcome by posting a PersonalEditEvent.
 */
package com.fentezo.hagotv.personalcenter.impl;

import com.fentezo.hagotv.framework.util.UploadUtil;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.bean.UserRole;
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent;
import com.fentezo.hagotv.personalcenter.model.PersonalModel;

import tv.athena.annotation.ServiceRegister;
import tv.athena.core.sly.bus.SlyRegistry;
import tv.athena.util.file.FileUtils;

/**
 * Description : 用户基础信息模块Impl
 */

@ServiceRegister(serviceInterface = IPersonalCenter.class)
public class PersonalCenterImpl implements IPersonalCenter {
    private static final String TAG = "c";

    @Override
    public void init() {
        // The returned instances are discarded; both calls are made only so the two singletons are
        // obtained during init rather than on first use.
        PersonalModel.getInstance(); //init
        UploadUtil.getInstance();   //初始化；
    }

    @Override
    public void clearUserInfoCache() {
        PersonalModel.getInstance().removeOtherUserInfos();
    }

    @Override
    public void putCache(Long uid, UserInfo info) {
        PersonalModel.getInstance().putUserInfo(uid, info);
    }

    @Override
    public Long getCoolId(Long uid) {
        return PersonalModel.getInstance().resolveCoolId(uid);
    }

    @Override
    public UserInfo getUserInfoFromCache(long uid) {
        return PersonalModel.getInstance().getCachedUserInfo(uid);
    }

    @Override
    public UserInfo getUserInfoFromCache(long uid, long channelId) {
        // Unlike the one-argument overload, this routes to a model method that also receives the
        // channel id.
        return PersonalModel.getInstance().getCachedUserInfoOrSchedule(uid, channelId);
    }

    @Override
    public void queryUserInfo(long... uids) {
        // A null callback is passed; the overload taking a callback differs only in supplying one.
        PersonalModel.getInstance().fetchUserInfos(uids, null);
    }

    @Override
    public void queryUserInfo(long[] uids, long channelId) {
        // Same as the varargs query, but through the model's channel-aware fetch, again with no
        // callback.
        PersonalModel.getInstance().fetchUserInfosWithSid(uids, channelId, null);
    }

    @Override
    public void queryUserInfo(long[] uids, UserInfoCallback callback) {
        PersonalModel.getInstance().fetchUserInfos(uids, callback);
    }

    @Override
    public void queryUserInfo(long[] uids, long channelId, UserInfoCallback callback) {
        PersonalModel.getInstance().fetchUserInfosWithSid(uids, channelId, callback);
    }

    @Override
    public UserInfo getCurrentLoginUserInfo() {
        return PersonalModel.getInstance().getCurrentUserInfo();
    }

    @Override
    public UserRole getMyRoleAtChannel(long channelId) {
        return PersonalModel.getInstance().getCurrentUserRole(channelId);
    }

    @Override
    public UserRole getRoleAtChannelByUid(long channelId, long uid) {
        // Arguments go to the model as channel first, then uid.
        return PersonalModel.getInstance().getUserRole(channelId, uid);
    }

    @Override
    public void updateMyLiveNotice(String notice) {
        PersonalModel.getInstance().updateNotice(notice);
    }

    @Override
    public void updateMyNickname(String nickname) {
        PersonalModel.getInstance().updateNickname(nickname);
    }

    // Uploads the local file, then removes it and posts the edit result either way.
    @Override
    public void updateMyAvartar(final String path) {
        // path is final so the anonymous callback can capture it for deletion once the upload
        // finishes.
        UploadUtil.getInstance().upload(path, new UploadUtil.UploadCallBack() {
            @Override
            public void onSuccess(String url) {
                FileUtils.deleteFile(path);
                // Success and failure post the same event shape with -2 last; only the first
                // argument differs, the URL here versus null on failure.
                SlyRegistry.post(new PersonalEditEvent(url, null, null, -2));
            }

            @Override
            public void onFail() {
                FileUtils.deleteFile(path);
                SlyRegistry.post(new PersonalEditEvent(null, null, null, -2));
            }
        });
    }

    @Override
    public void updateMyGender(String gender) {
        PersonalModel.getInstance().updateGender(gender);
    }

    @Override
    public void updateMyAge(String birthday) {
        PersonalModel.getInstance().updateBirthday(birthday);
    }

    @Override
    public void updateMyLocation(String location) {
        PersonalModel.getInstance().updateLocation(location);
    }

    @Override
    public void updateMyTaillights(long[] uids) {
        // The uid array is handed to the model's popup-result report rather than to a profile
        // field update.
        PersonalModel.getInstance().reportPopupResult(uids);
    }
}
