package tv.athena.util.permissions.helper

/** What to do with the outcome of a permission request. */
interface Action<T> {
    fun onAction(data: T)
}
