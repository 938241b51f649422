/*
 * Holds protocol callbacks for the igameGames service. Each callback returns a new empty message
 * from get and logs the outcome, and QueryGameEntryCallback also forwards the result to an
 * IDataCallback.
 */
package com.fentezo.hagotv.game.race

import com.fentezo.hagotv.framework.api.IDataCallback
import com.yy.igame.games.pojo.proto.nano.IgameGames
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult

object RaceGameRepository  {
    private var repositoryName = "RaceGameRepository"
    private var gamesServiceName = "igameGames"
    private var gameEntranceMethodName = "getGameEntrance"

    /**
     * Logs only; nothing is forwarded on success or failure.
     */
    class AckUnicastCallback : ProtocolService.CallBack<IgameGames.b> {
        override fun get(): IgameGames.b {
            return IgameGames.b()
        }

        /**
         * The errorCode fields and the exception are folded into one info log line.
         */
        override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
            KLog.info(repositoryName, "ackUnicastReq onError [errorCode : ${errorCode.code} - ${errorCode.description}]${ex}")
        }

        override fun onMessageSuccess(response: MessageResponse<IgameGames.b>) {
            KLog.info(repositoryName, "ackUnicastReq onMessageSuccess [code : ${response.message.a} - ${response.message}]")
        }
    }

    class QueryGameEntryCallback(private val callback: IDataCallback<IgameGames.g>) : ProtocolService.CallBack<IgameGames.g> {
        override fun get(): IgameGames.g {
            return IgameGames.g()
        }

        override fun onMessageFail(errorCode: ServiceFailResult, ex: java.lang.Exception?) {
            KLog.info(repositoryName, "queryGameEntry onError [errorCode : ${errorCode.code} - ${errorCode.description}]${ex}")
            // Transport failures pass the service's code and description straight through to the
            // caller.
            callback.onDataNotAvailable(errorCode.code, errorCode.description)
        }

        override fun onMessageSuccess(response: MessageResponse<IgameGames.g>) {
            KLog.info(repositoryName, "queryGameEntry onMessageSuccess [code : ${response.message.a} - ${response.message}]")
            // Only a zero a reaches onDataLoaded. A nonzero value such as 3 is logged and reported
            // as code -1 with an empty description, so callers cannot see the original value.
            if(response.message.a == 0){
                callback.onDataLoaded(response.message)
            } else {
                KLog.info(repositoryName, "queryGameEntry() not data" + response.message.a)
                callback.onDataNotAvailable(-1, "")
            }

        }
    }

}
