package tv.athena.util.permissions.request

/** Handed to a rationale: go on with the request, or give it up. */
interface IRequestExecutor {
    fun execute()
    fun cancel()
}
