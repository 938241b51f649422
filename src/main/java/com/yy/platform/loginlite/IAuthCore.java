package com.yy.platform.loginlite;

/**
 * The login SDK: logins by password, SMS code, stored credit or third-party account, SMS codes,
 * registration, binding a phone, QR logins, and the one-time password and service token of the
 * logged-in user. Calls return their request id, which the callback carries.
 */
public interface IAuthCore {
    int passwordLogin(String userId, String password, String dynCode, IPasswordLoginCallback callback);

    int creditLogin(long userId, ICreditLoginCallback callback);

    int smsLogin(String phone, String code, String otp, ISmsLoginCallback callback);

    /**
     * type "0" text message, "1" voice call; codeLen the code's length; language of the message.
     */
    int getSms(String phone, String type, String codeLen, String language, IGetSmsCallback callback);

    int smsModifyPwd(String phone, String code, String password, ISmsModifyPwdCallback callback);

    int smsRegister(String phone, String code, String password, ISmsRegisterCallback callback);

    int bindMobilePhone(String phone, long userId, String code, IBindMobilePhoneCallback callback);

    byte[] getOtp(String url);

    byte[] getServiceToken();

    void logout(boolean cleanUserBind);

    /**
     * channel: the third party; pointId: app id or uid; loginType 0 by app id, 1 by uid; token: the
     * third party's open id; url: its auth address; version: extra info.
     */
    int thirdLogin(String channel, String pointId, int loginType, String token, String url, String version,
                   IThirdLoginCallback callback);

    void setHiidoMetricsApi(ILoginliteListener.ILoginliteHiidoMetricsStatisApi api);

    int qrAuthConfirm(long userId, String qrCookie, IQrConfirmCallback callback);

    int qrAuthCancel(long userId, String qrCookie, IQrCancelCallback callback);

    int qrScan(long userId, String qrCookie, IQrScanCallback callback);
}
