package tv.athena.annotation

import kotlin.reflect.KClass

/**
 * Declares a table of the app database: its entity class and the DAO that reads and writes it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DataBaseTable(val entityClass: KClass<*>, val daoClass: KClass<*>)
