/*
 * Integer result codes for saving profile data: -1 for failure, 0 for success, and 1, 2, 3, 4 or 8
 * for specific avatar or nickname problems.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

public interface ProfileCode {
    /**
     * 保存信息失败
     */
    int PROFILE_SAVE_FAIL = -1;
    /**
     * 保存信息成功
     */
    int PROFILE_SAVE_SUCCESS = 0;
    /**
     * 头像异常，具体见msg描述
     */
    int AVARTAR_ERROR = 1;
    /**
     * 包含敏感词
     */
    int NICKNAME_SENSITIVE = 2;
    /**
     * 昵称长度异常
     */
    int NICKNAME_LENGTH_ERROR = 3;
    /**
     * 昵称重复
     */
    int NICKNAME_EXISIT = 4;
    /**
     * 只有官方账号可以使用
     */
    int NICKNAME_OFFICIAL = 8;
}
