package tv.athena.annotation

/**
 * Marks a method that receives Sly messages. The method takes one parameter, the message type it
 * wants; Sly calls it on the main thread for each posted message of that type while its owner is
 * registered.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MessageBinding
