package tv.athena.annotation

/**
 * Declares an app database: its file name and schema version.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DataBaseCreate(val dbName: String, val version: Int)
