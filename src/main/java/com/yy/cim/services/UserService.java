/*
 * Service contract that maps a uid to a User, which may be null.
 */
package com.yy.cim.services;

import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim.id.User;

/**
 * 用户服务. 用于获取用户信息
 */
public interface UserService extends CIM.Service {
    @Nullable User acquireUser(long uid);
}
