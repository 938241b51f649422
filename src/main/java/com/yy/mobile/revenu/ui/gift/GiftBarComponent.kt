package com.yy.mobile.revenu.ui.gift

import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.api.IGiftBarApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent

class GiftBarComponent constructor(var viewId: Int) : BaseComponent(){
    private var TAG = "GiftBarComponent"
    lateinit var giftBarFragment: GiftBarFragment
    override fun initData() {
        // One fragment instance is reused for every show and hide.
        giftBarFragment = GiftBarFragment()
        // owner!! throws if the component has no owner yet. Null values are ignored: true shows
        // the fragment in viewId under TAG, false hides it.
        ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.getIsShowData()?.observe(owner!!, Observer {
            it?.let {
                if (it)
                    showFragment(giftBarFragment, viewId, TAG)
                else
                    hideFragment(giftBarFragment)
                    //显示/隐藏
            }
        })
        // Shown before the initing flag is observed: the flag is already set when the bar is first made,
        // and its observer initialises the fragment's view model, which needs the fragment's view.
        ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.showOrHide(true)
        ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)?.isInitingData?.observe(owner!!, Observer {
            it?.let {
                if (it){
                    giftBarFragment.initViewModel()
                }
            }
        })
    }

    override fun clearData() {

    }

}
