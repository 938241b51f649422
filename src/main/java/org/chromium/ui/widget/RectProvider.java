package org.chromium.ui.widget;

import android.graphics.Rect;

/**
 * A {@link Rect} provider. Internal {@link Rect} is returned form {@link #getRect} and should
 * never be replaces as well as modified directly. {@link #notifyRectChanged()} or {@link
 * #notifyRectHidden()} should be called by subclasses to notify internal {@link Rect} changes.
 */
public class RectProvider {
    /**
     * Observer receives events of {@link RectProvider}'s state.
     */
    public interface Observer {
        /**
         * Called whenever corresponding {@link RectProvider}'s coordinates have changed.
         * {@link RectProvider#getRect} will return updated coordinates.
         */
        void onRectChanged();

        /**
         * Called when corresponding {@link RectProvider} has no bound coordinates.
         */
        void onRectHidden();
    }

    /**
     * The same instance is handed to every getRect caller, so subclasses update it in place; the
     * field is final, so it can never be swapped.
     */
    protected final Rect mRect = new Rect();

    /**
     * A single observer slot; removeObserver clears it.
     */
    private Observer mObserver;

    public void setObserver(Observer observer) {
        mObserver = observer;
    }

    public void removeObserver() {
        mObserver = null;
    }

    /**
     * @return Starting and ending coordinates of an anchor view represented by a {@link Rect}.
     */
    public Rect getRect() {
        // Returns the live instance rather than a copy, so holders see later updates.
        return mRect;
    }

    /**
     * Notify {@link RectProvider.Observer}s with {@link Observer#onRectChanged()} event.
     */
    protected void notifyRectChanged() {
        // With no observer set, the change is dropped.
        if (mObserver != null) mObserver.onRectChanged();
    }

    /**
     * Notify {@link RectProvider.Observer}s with {@link Observer#onRectHidden()} event.
     */
    protected void notifyRectHidden() {
        if (mObserver != null) mObserver.onRectHidden();
    }
}
