package tv.athena.util.taskexecutor

/**
 * A started task: lets its owner cancel it before it runs or while it runs.
 */
interface TaskHandle {
    fun cancel()

    fun isActive(): Boolean
}
