package tv.athena.core.sly

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import tv.athena.annotation.MessageBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The message dispatcher behind Sly.
 *
 * A subscriber receives messages in two ways. Where its class `X` has a binder class
 * (`X$$SlyBinder`, or `XSlyBinder`), built with the subscriber and this dispatcher, the binder is
 * the receiver: its [IMessageHandler.messages] names the message classes it takes and its
 * [IMessageHandler.handlerMessage] gets each one as `msg.obj`. Otherwise each `@MessageBinding`
 * method of `X` with one parameter receives the messages of its parameter type. Superclasses are
 * looked at the same way.
 *
 * A message goes to every receiver whose message class it is an instance of, on the main thread
 * (or on a worker thread when the entry says so), and only while its subscriber is still
 * registered when the delivery runs.
 */
class SlyBridge {

    /** Implemented by the generated binders. */
    interface IMessageHandler {
        fun messages(): ArrayList<out MessageEntry>
        fun handlerMessage(msg: Message)
    }

    /**
     * One message class that a binder takes.
     * @param mainThread deliver on the main thread (else on Sly's worker thread)
     * @param sync deliver at once on the posting thread instead of queueing
     * @param delay milliseconds to wait before a queued delivery
     */
    open class MessageEntry(
        @JvmField val messageClass: Class<*>,
        @JvmField val mainThread: Boolean,
        @JvmField val sync: Boolean,
        @JvmField val delay: Long
    )

    /** The same entry under the name some binders use. */
    class MessageInfo(messageClass: Class<*>, mainThread: Boolean, sync: Boolean, delay: Long) :
        MessageEntry(messageClass, mainThread, sync, delay)

    /** The same entry under the name some binders use. */
    class MessageDef(messageClass: Class<*>, mainThread: Boolean, sync: Boolean, delay: Long) :
        MessageEntry(messageClass, mainThread, sync, delay)

    /** The same entry under the name some binders use. */
    class AnnotatedMessage(messageClass: Class<*>, mainThread: Boolean, sync: Boolean, delay: Long) :
        MessageEntry(messageClass, mainThread, sync, delay)

    /** Where one subscriber's messages of [entry]'s class go. */
    private class Receiver(val entry: MessageEntry, val deliver: (Any) -> Unit)

    private val subscribers = IdentityHashMap<Any, List<Receiver>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val worker by lazy { Executors.newSingleThreadExecutor { r -> Thread(r, "Sly-worker") } }

    /** Registers [subscriber]; a second call for the same object does nothing. */
    fun register(subscriber: Any): Boolean {
        synchronized(subscribers) {
            if (subscribers.containsKey(subscriber)) {
                return false
            }
        }
        val receivers = receiversOf(subscriber)
        synchronized(subscribers) {
            if (subscribers.containsKey(subscriber)) {
                return false
            }
            subscribers[subscriber] = receivers
        }
        return true
    }

    /** Unregisters [subscriber]; deliveries still queued for it are dropped. */
    fun unregister(subscriber: Any): Boolean {
        synchronized(subscribers) {
            return subscribers.remove(subscriber) != null
        }
    }

    fun isRegistered(subscriber: Any): Boolean {
        synchronized(subscribers) {
            return subscribers.containsKey(subscriber)
        }
    }

    /** Delivers [message] to every receiver that takes its class. */
    fun post(message: Any) {
        val targets = ArrayList<Pair<Any, Receiver>>()
        synchronized(subscribers) {
            for ((subscriber, receivers) in subscribers) {
                for (receiver in receivers) {
                    if (receiver.entry.messageClass.isInstance(message)) {
                        targets.add(subscriber to receiver)
                    }
                }
            }
        }
        for ((subscriber, receiver) in targets) {
            val entry = receiver.entry
            val task = Runnable {
                if (isRegistered(subscriber)) {
                    receiver.deliver(message)
                }
            }
            when {
                entry.sync && entry.delay <= 0 &&
                    (!entry.mainThread || Looper.myLooper() == Looper.getMainLooper()) -> task.run()
                entry.mainThread -> mainHandler.postDelayed(task, entry.delay)
                entry.delay > 0 -> mainHandler.postDelayed({ worker.execute(task) }, entry.delay)
                else -> worker.execute(task)
            }
        }
    }

    private fun receiversOf(subscriber: Any): List<Receiver> {
        val receivers = ArrayList<Receiver>()
        var clz: Class<*>? = subscriber.javaClass
        while (clz != null && clz != Any::class.java && !isPlatformClass(clz)) {
            val handler = binderFor(clz, subscriber)
            if (handler != null) {
                receivers.addAll(binderReceivers(handler))
            } else {
                receivers.addAll(annotatedReceivers(clz, subscriber))
            }
            clz = clz.superclass
        }
        return receivers
    }

    /**
     * One receiver per binder: a message is handed to handlerMessage once, with the thread and
     * delay of the first entry that takes it.
     */
    private fun binderReceivers(handler: IMessageHandler): List<Receiver> {
        val entries = handler.messages()
        val deliver: (Any) -> Unit = { message ->
            val msg = Message.obtain()
            msg.obj = message
            handler.handlerMessage(msg)
        }
        val receivers = ArrayList<Receiver>()
        for (entry in entries) {
            if (receivers.none { it.entry.messageClass.isAssignableFrom(entry.messageClass) }) {
                val earlier = receivers.map { it.entry.messageClass }
                receivers.add(Receiver(entry) { message -> if (earlier.none { it.isInstance(message) }) deliver(message) })
            }
        }
        return receivers
    }

    private fun annotatedReceivers(clz: Class<*>, subscriber: Any): List<Receiver> {
        val receivers = ArrayList<Receiver>()
        for (method in clz.declaredMethods) {
            if (!method.isAnnotationPresent(MessageBinding::class.java) || method.parameterTypes.size != 1) {
                continue
            }
            method.isAccessible = true
            val type = boxed(method.parameterTypes[0])
            receivers.add(Receiver(MessageEntry(type, true, false, 0L)) { message -> invoke(method, subscriber, message) })
        }
        return receivers
    }

    private fun invoke(method: Method, subscriber: Any, message: Any) {
        try {
            method.invoke(subscriber, message)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun binderFor(clz: Class<*>, subscriber: Any): IMessageHandler? {
        val binderClass = binderClasses.getOrPut(clz) { findBinderClass(clz) ?: NoBinder::class.java }
        if (binderClass == NoBinder::class.java) {
            return null
        }
        for (constructor in binderClass.declaredConstructors) {
            val params = constructor.parameterTypes
            if (params.size == 2 && params[0].isInstance(subscriber) && params[1] == SlyBridge::class.java) {
                constructor.isAccessible = true
                return constructor.newInstance(subscriber, this) as IMessageHandler
            }
        }
        Log.w(TAG, "${binderClass.name} has no constructor (${clz.name}, SlyBridge)")
        return null
    }

    private fun findBinderClass(clz: Class<*>): Class<*>? {
        for (suffix in BINDER_SUFFIXES) {
            try {
                val found = Class.forName(clz.name + suffix, false, clz.classLoader)
                if (IMessageHandler::class.java.isAssignableFrom(found)) {
                    return found
                }
            } catch (e: ClassNotFoundException) {
                // try the next name
            }
        }
        return null
    }

    private fun isPlatformClass(clz: Class<*>): Boolean {
        val name = clz.name
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") ||
            name.startsWith("kotlin.")
    }

    private fun boxed(type: Class<*>): Class<*> = if (type.isPrimitive) {
        java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).javaClass
    } else {
        type
    }

    private class NoBinder

    companion object {
        private const val TAG = "SlyBridge"
        private val BINDER_SUFFIXES = arrayOf("\$\$SlyBinder", "SlyBinder")
        private val binderClasses = ConcurrentHashMap<Class<*>, Class<*>>()
    }
}
