package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.bean.UserRole;

import tv.athena.annotation.ProguardKeepClass;

@ProguardKeepClass
public interface IPersonalCenter {

    void init();

    /**
     * The "avartar" spelling is part of the method name, and callers must use it as written.
     */
    void updateMyAvartar(String avartar );

    void updateMyAge(String age );

    void updateMyLocation(String location );

    void updateMyGender(String gender );

    void updateMyNickname(String nickname );

    void updateMyLiveNotice(String liveNotice );

    /**
     * Sends the whole set of tail light ids at once.
     */
    void updateMyTaillights(long[] tailLightIds);

    /**
     * Get the cool id of the user
     *
     * @param uid users
     * @return cool id
     */
    Long getCoolId(Long uid);

    /**
     * Add the user information to the cache
     *
     * @param uid  users
     * @param info Informasi Pengguna
     */
    void putCache(Long uid, UserInfo info);

    /**
     * The query returns the user information through {@link UserInfoCallback}
     *
     * @param uids Users in an array to be queried
     */
    void queryUserInfo(long[] uids, UserInfoCallback callback);

    /**
     * Queries the user information
     *
     * @param uids Users in an array to be queried
     */
    void queryUserInfo(long[] uids);

    /**
     * The query returns the user information through {@link UserInfoCallback}
     *
     * @param uids Users in an array to be queried
     */
    void queryUserInfo(long[] uids, long syid, UserInfoCallback callback);

    /**
     * Queries the user information
     *
     * @param uids Users in an array to be queried
     */
    void queryUserInfo(long[] uids, long syid);


    /**
     * Gets the user information of the current login, and returns null if it has not been obtained or has not logged in
     *
     * @return Current login user information
     */
    UserInfo getCurrentLoginUserInfo();

    /**
     * Get user information from the global cache
     *
     * @return User info, or null if not present
     */
    UserInfo getUserInfoFromCache(long uid);

    /**
     * Get user information from the cache
     *
     * @return User info, or null if not present
     */
    UserInfo getUserInfoFromCache(long uid, long syid);

    /**
     * Clear the user information cache
     */
    void clearUserInfoCache();

    /**
     * Returns the current user's role in the channel
     */
    UserRole getMyRoleAtChannel(long syid);

    /**
     * Same lookup as getMyRoleAtChannel, but for any uid rather than the current user.
     */
    UserRole getRoleAtChannelByUid(long uid, long syid);
}
