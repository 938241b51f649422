package tv.athena.core.sly

/**
 * Marks a class whose instances are posted through Sly.
 */
interface SlyMessage
