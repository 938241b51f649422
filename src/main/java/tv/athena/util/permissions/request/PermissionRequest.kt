/*
 * Holds the granted and denied actions and the rationale of one permission request; subclasses run
 * it in start and read them back through the accessors, which give null for any not set.
 */
package tv.athena.util.permissions.request

import tv.athena.util.permissions.helper.Action

/**
 * A permission request: the actions for granted and denied and the rationale, set before
 * [start].
 */
abstract class PermissionRequest<T> {
    private var granted: Action<T>? = null
    private var denied: Action<T>? = null
    private var rationale: Rationale<T>? = null

    /**
     * Returns this so the setters chain.
     */
    fun onGranted(action: Action<T>): PermissionRequest<T> {
        granted = action
        return this
    }

    fun onDenied(action: Action<T>): PermissionRequest<T> {
        denied = action
        return this
    }

    fun rationale(rationale: Rationale<T>): PermissionRequest<T> {
        this.rationale = rationale
        return this
    }

    fun grantedAction(): Action<T>? = granted

    fun deniedAction(): Action<T>? = denied

    fun rationale(): Rationale<T>? = rationale

    abstract fun start()
}
