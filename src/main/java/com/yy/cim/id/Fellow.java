/*
 * Identity for another user that holds one final numeric uid. Equality and hashing use that uid
 * alone, so it equals any User with the same id, including a Me.
 */
package com.yy.cim.id;

public final class Fellow implements User {
    private final long mUid;

    public Fellow(long uid) {
        mUid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;

        return mUid == ((User) o).getId();
    }

    @Override
    public long getId() {
        return mUid;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(mUid).hashCode();
    }

    @Override
    public String toString() {
        return "Fellow{"
                + "uid=" + mUid
                + '}';
    }
}
