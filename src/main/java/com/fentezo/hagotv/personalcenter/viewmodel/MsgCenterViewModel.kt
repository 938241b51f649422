/*
 * Loads the message center list page by page and publishes results and loading flags through
 * LiveData for the screen to observe. loadMessages sends the paging cursor to the model; a refresh
 * resets the cursor, a load-more reuses it, and the success callback advances it only after a full
 * page. The view model registers with SlyHelper on creation and unregisters in onCleared, and a
 * matching unicast event triggers a refresh.
 */
package com.fentezo.hagotv.personalcenter.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.personalcenter.R
import com.fentezo.hagotv.personalcenter.api.IMsgCenterModel
import com.fentezo.hagotv.personalcenter.api.bean.NotificationBean
import com.fentezo.hagotv.personalcenter.impl.MsgCenterModel
import com.yy.mobile.framework.config.BasicConfig
import com.yy.msgcenter.bean.proto.nano.MsgCenter
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.SlyHelper
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.NetworkUtil

class MsgCenterViewModel : ViewModel() {
    val messages: MutableLiveData<LoadResult> = MutableLiveData()
    val noMoreData: MutableLiveData<Boolean> = MutableLiveData()
    val refreshState: MutableLiveData<Boolean> = MutableLiveData()
    val loadMoreState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Paging cursor: loadedCount, lastSeq and lastMsgId are sent with each request and reset
     * together on refresh.
     */
    private var loadedCount = 0

    private  var lastSeq = 0L

    private val pageSize = 20

    private var lastMsgId = ""

    private val mApi: IMsgCenterModel by lazy {
        MsgCenterModel.getMsgCenterModel()
    }

    init {
        SlyHelper.register(this)
    }

    class LoadResult(isSuccess:Boolean,isLoadMore:Boolean,data:List<NotificationBean>?){
        val isSuccess:Boolean = isSuccess
        val isLoadMore:Boolean = isLoadMore
        val datas = data
    }

    override fun onCleared() {
        super.onCleared()
        SlyHelper.unregister(this)
    }

    /**
     * 加载
     * isLoadMore: true ==> 加载更多，false ==> 刷新
     */
    fun loadMessages(isLoadMore:Boolean,isFresh:Boolean){
        // Without a network no request is sent; only the matching state flag is set false so the
        // refresh or load-more indicator can stop, and the cursor stays as it was.
        if(!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)){
            ToastUtil.showToastRes(R.string.network_error_tip)
            if (!isLoadMore) {
                refreshState.value = false
            }else{
                loadMoreState.value = false
            }
            return
        }
        if (!isLoadMore){
            lastSeq = 0
            loadedCount = 0
            lastMsgId = ""
            noMoreData.value = false
        }
        // The callbacks set LiveData values directly, which LiveData allows only on the main
        // thread.
        mApi.getMsgList(1, loadedCount, pageSize,lastSeq,isFresh,lastMsgId, object :
                IMsgCenterModel.OnResultCallBack<Array<MsgCenter.Message2>>{
            override fun onSuccess(msg: Array<MsgCenter.Message2>?) {
                msg.let {
                    // A null result only clears the state flag: messages is not posted and the
                    // cursor does not move.
                    if (null == msg){
                        if (!isLoadMore) {
                            refreshState.value = false
                        }else{
                            loadMoreState.value = false
                        }
                        return@let
                    }
                    KLog.info(TAG,"isLoadMore:$isLoadMore,msg:${msg.toString()}")
                    val list = ArrayList<NotificationBean>()
                    for (i in msg.indices) {
                        val bean = NotificationBean()
                        bean.msgBean = msg[i]
                        list.add(bean)
                    }
                    if (!isLoadMore){
                        KLog.info(TAG,"refreshSuccess:$list")
                        messages.value = LoadResult(true,false,list)
                        refreshState.value = true
                    }else{
                        KLog.info(TAG,"loadMoreSuccess:$list")
                        messages.value = LoadResult(true,true,list)
                        loadMoreState.value = true
                    }
                    // The cursor advances only on a full page. Example: 20 messages give
                    // loadedCount 20, lastSeq the last message's timestamp and lastMsgId the first
                    // message's id; a following page of 7 sets noMoreData and leaves the cursor,
                    // so another load-more repeats the same request. An empty array also counts as
                    // the last page.
                    if (msg.size < pageSize) {
                        noMoreData.value = true
                    } else {
                        loadedCount += msg.size
                        lastSeq = msg[msg.size-1].timestamp
                        lastMsgId = msg[0].msgId
                    }
                }
            }

            override fun onFail(errorCode: Int, msg: String) {
                KLog.info(TAG,"loadDataFail")
                // Failure posts a result with null data, keeping isLoadMore so the observer knows
                // which list operation failed.
                messages.value = LoadResult(false,isLoadMore,null)
                if (isLoadMore) {
                    loadMoreState.value = false
                }else{
                    refreshState.value = false
                }
            }

        })
    }

    @MessageBinding
    fun registerUnicast(event: UnicastEvent){
        KLog.info("MsgCenterModel","getNewMsg:userId:${event.userId},serviceName:" +
                "${event.serviceName},functionName:${event.functionName}")
        // Only events for the signed-in user with this service and function name trigger a
        // refresh, which passes isFresh false.
        if (AuthManager.getUserId() == event.userId && "inaMsgCenter" == event.serviceName
                && "unicastRedPointStat" == event.functionName){
            /** 收到有新未读消息，刷新 */
            loadMessages(false,false)
        }
    }

    companion object {
        private val TAG = MsgCenterViewModel::class.java.simpleName
    }
}
