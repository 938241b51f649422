package tv.athena.annotation

/**
 * Marks a class whose names must survive shrinking (it is reached by name or reflection).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProguardKeepClass
