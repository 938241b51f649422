// Stand-in for the analytics SDK's kinds of reports.
package com.yy.hiidostatis.defs.obj;

public enum Act {
    MBSDK_INSTALL,
    MBSDK_RUN,
    MBSDK_LOGIN,
    MBSDK_ACTION,
    MBSDK_EVENT,
    MBSDK_REPORT,
}
