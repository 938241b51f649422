// Stand-in for the audio/video SDK's stream group.
package com.yy.yylivesdk4cloud;

public class ThunderGroup {
    public String groupName;
    public long appId;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ThunderGroup)) return false;
        ThunderGroup other = (ThunderGroup) obj;
        return appId == other.appId && (groupName == null ? other.groupName == null : groupName.equals(other.groupName));
    }

    @Override
    public int hashCode() {
        return (groupName == null ? 0 : groupName.hashCode()) * 31 + (int) appId;
    }
}
