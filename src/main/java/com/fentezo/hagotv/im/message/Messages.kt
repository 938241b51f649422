/*
 * RxJava building blocks for VIP protobuf replies. ResponseParser turns a serialized
 * IgameVip.Response into one Observable item by running a caller-supplied parser on the message
 * text, using a Gson that knows InterfaceAdapter. SenderDecoder reads a base64 "sender" field from
 * a JSON string and parses it as IgameVip.Sender for a Single. The remaining consumers log errors
 * or forward values to lambdas.
 */
package com.fentezo.hagotv.im.message

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.yy.hiidostatis.inner.util.cipher.Base64Util
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import org.json.JSONObject
import tv.athena.klog.api.KLog
import java.io.Serializable

class Messages {

    /**
     * 只负责把 byte array 进行解析
     */
    class ResponseParser<T>(
            private val bytes: ByteArray,
            private val parser: (String, Gson) -> T?)
        : ObservableOnSubscribe<T> {

        /**
         * Emits at most one item and never calls onComplete. A nonzero code or a null parser
         * result goes to onError instead.
         */
        override fun subscribe(e: ObservableEmitter<T>) {
            val response = IgameVip.Response.parseFrom(bytes)
            if (response.code == 0) {
                // A new Gson is built on every subscription, with InterfaceAdapter bound to
                // Serializable.
                val builder = GsonBuilder()
                builder.registerTypeAdapter(Serializable::class.java, InterfaceAdapter<Serializable>())
                val gson = builder.create()
                val result = parser.invoke(response.message, gson)

                if (result != null) {
                    e.onNext(result)
                    return
                } else {
                    e.onError(Throwable("byte array msg parse error, get result is null"))
                    return
                }
            } else {
                e.onError(Throwable("byte array msg parse error, code: ${response.code}"))
                return
            }
        }
    }


    /**
     * 解析 sender 字段
     */
    class SenderDecoder(
            private val json: String) : SingleOnSubscribe<IgameVip.Sender> {
        override fun subscribe(e: SingleEmitter<IgameVip.Sender>) {
            // The "sender" value is base64-decoded before protobuf parsing; a string that is not
            // valid JSON makes the JSONObject constructor throw.
            e.onSuccess(IgameVip.Sender.parseFrom(Base64Util.decode(JSONObject(json).optString("sender", ""))))
        }
    }

    /**
     * 统一处理错误信息
     */
    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Only logs under the "KExt" tag; the error is not passed on.
            KLog.error("KExt", "error: ${error}")
        }
    }

    class ResultConsumer(
            private val callback: (IgameVip.Sender) -> Unit) : Consumer<IgameVip.Sender> {
        override fun accept(t: IgameVip.Sender) {
            // Goes through dispatch so a Sender can also be handed to the callback directly,
            // outside Rx.
            dispatch(t)
        }

        fun dispatch(message: IgameVip.Sender) {
            callback.invoke(message)
        }
    }

    /**
     * Wraps any lambda as an Rx Consumer so it can be passed to subscribe.
     */
    class ActionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
        override fun accept(t: T) {
            action.invoke(t)
        }
    }
}
