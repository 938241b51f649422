/*
 * Identity of the current user: a final uid plus a replaceable set of tag strings, with listeners
 * told each time the set is replaced. Equality and hashing use only the uid, as in Fellow, so tags
 * never affect comparisons.
 */
package com.yy.cim.id;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public final class Me implements User {
    private final long mUid;

    private Set<String> mTags;

    /**
     * A HashSet ignores a repeated add, so a listener registered twice is notified once.
     */
    private final Set<Listener> mListeners = new HashSet<>();

    public Me(long uid) {
        this(uid, null);
    }

    public Me(long uid, @Nullable Set<String> tags) {
        mUid = uid;
        // A null set becomes an empty one, so getTags can keep its non-null promise.
        mTags = (tags != null) ? tags : new HashSet<String>();
    }

    public void addMeListener(Listener listener) {
        mListeners.add(listener);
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

    @NonNull
    public Set<String> getTags() {
        return mTags;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(mUid).hashCode();
    }

    public void removeMeListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void setTags(@NonNull Set<String> tags) {
        mTags = tags;
        // The new set is stored before listeners run, so getTags already returns it inside
        // onTagsChanged.
        for (Listener listener : mListeners) {
            listener.onTagsChanged(tags);
        }
    }

    @Override
    public String toString() {
        return "Me{"
                + "uid=" + mUid
                + ", tags=" + mTags
                + '}';
    }

    public interface Listener {
        void onTagsChanged(Set<String> tags);
    }
}
