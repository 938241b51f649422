/*
 * Immutable group type and id pair, equal and hashed by value so it works as a key in hash sets
 * and maps.
 */
package com.yy.platform.baseservice.utils;

/**
 * A broadcast group: its type and its id. Equal when both are equal.
 */
public final class UserGroupType {
    public final long mGroupType;
    public final long mGroupId;

    public UserGroupType(long groupType, long groupId) {
        mGroupType = groupType;
        mGroupId = groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserGroupType)) return false;
        UserGroupType other = (UserGroupType) o;
        return mGroupType == other.mGroupType && mGroupId == other.mGroupId;
    }

    @Override
    public int hashCode() {
        // Folds each long's high 32 bits into its low bits, then combines by 31: type 1, id 2
        // gives 1 * 31 + 2 = 33.
        return (int) (mGroupType ^ (mGroupType >>> 32)) * 31 + (int) (mGroupId ^ (mGroupId >>> 32));
    }

    @Override
    public String toString() {
        return "UserGroupType{type=" + mGroupType + ", id=" + mGroupId + '}';
    }
}
