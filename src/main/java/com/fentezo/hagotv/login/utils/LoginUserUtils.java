/*
 * Provides input checks for the login form and converters from account or profile objects to the
 * User.UserStruct proto. Every validator builds on isDigits, which rejects null and empty input,
 * so all of them return false for such input.
 */
package com.fentezo.hagotv.login.utils;

import android.text.TextUtils;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.igame.user.bean.proto.nano.User;

import tv.athena.auth.api.Account;

public class LoginUserUtils {

    /**
     * 仅是否全为数字
     */
    public static boolean isDigits(final String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // matches requires the whole string to fit. Java's \d covers only ASCII 0-9 by
            // default, so spaces, signs and other digit scripts fail.
            return str.matches("\\d+");
        }
    }

    /**
     * 是否为合法的数字长度区间
     */
    public static boolean isValidDigitsLength(String str) {
        // Bounds are inclusive: "1234" and any 15-digit string pass, while "123" and any 16-digit
        // string fail.
        return isDigits(str) && (str.length() >= 4) && (str.length() <= 15);
    }

    /**
     * A phone number as the login form takes it: 4 to 15 digits, without the country code.
     */
    public static boolean isValidPhone(String phone) {
        return isValidDigitsLength(phone);
    }

    /**
     * A verification code: 4 to 6 digits.
     */
    public static boolean isValidSmsCode(String sms) {
        return isDigits(sms) && sms.length() >= 4 && sms.length() <= 6;
    }

    public static User.UserStruct toProtoUser(Account user) {
        User.UserStruct userProto = new User.UserStruct();
        // A null account yields a struct holding the proto's default values, not null.
        if (user != null) {
            userProto.uid = user.getUid();
            userProto.nickName = user.getName();
            // A missing head URL becomes an empty string; otherwise the URL is stored as its
            // toString form.
            userProto.avatar = user.getHeadUrl() == null ? "" : user.getHeadUrl().toString();
        }
        return userProto;
    }

    public static User.UserStruct toProtoUser(UserInfo user) {
        User.UserStruct userProto = new User.UserStruct();
        if (user != null) {
            // Fields are copied one to one, with no null or range checks.
            userProto.uid = user.uid;
            userProto.nickName = user.nickName;
            userProto.avatar = user.avatarUrl;
            userProto.gender = user.gender;
            userProto.signature = user.sign;
            userProto.birthday = user.birthday;
            userProto.location = user.location;
            userProto.notice = user.notice;
            userProto.updateNickCount = user.updateNickCount;
            userProto.age = user.age;
        }
        return userProto;
    }
}
