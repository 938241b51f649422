package com.yy.pushsvc.receiver;

/**
 * Results of the push SDK's calls. SUCCESS means the request was accepted and is being sent.
 */
public enum YYPushKitErrorCodes {
    SUCCESS,
    ERROR,
    PARAM_ERROR,
    ON_PENDING,
}
