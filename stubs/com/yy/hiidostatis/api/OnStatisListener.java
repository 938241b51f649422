// Stand-in for the analytics SDK's hook that gives the current user.
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
