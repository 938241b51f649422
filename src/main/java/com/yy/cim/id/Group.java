/*
 * Wraps a numeric group id as an immutable Identifiable value whose equality, hash code and
 * printed form all depend only on that id.
 */
package com.yy.cim.id;

public final class Group implements Identifiable {
    private final long mGroupId;

    public Group(long groupId) {
        mGroupId = groupId;
    }

    @Override
    public long getId() {
        return mGroupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Group)) return false;

        return mGroupId == ((Group) o).mGroupId;
    }

    @Override
    public int hashCode() {
        // Long's hash XORs the high and low 32 bits, so equal ids always give equal hashes.
        return Long.valueOf(mGroupId).hashCode();
    }

    @Override
    public String toString() {
        return "Group{"
                + "gid=" + mGroupId
                + '}';
    }
}
