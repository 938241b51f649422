/*
 * Base for UI components that attach to a Fragment or an Activity. install records the host's
 * context, view and fragment manager and registers the component as a lifecycle observer. init
 * then runs the subclass's initData, and clear runs clearData before dropping those host
 * references. Of the lifecycle hooks only onDestroy does work: it unregisters the component from
 * its owner. The fragment helpers show, hide and remove child fragments through transactions that
 * are committed at once.
 */
package com.fentezo.hagotv.common.component.frame.ui

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import com.fentezo.hagotv.liveroom.R

abstract class BaseComponent : LifecycleObserver,IComponent,IComponent.ILifeCycle{
    var context: Context? = null
    var fragment: Fragment? = null
    var parentView: View? = null
    var activity: FragmentActivity? = null
    var fragmentManager: FragmentManager? = null
    var owner: LifecycleOwner? = null
    protected abstract fun initData()
    protected abstract fun clearData()

    override fun init() {
        initData()
    }

    override fun needReInit(): Boolean {
        return false
    }

    override fun clear() {
        clearData()
        context = null
        parentView = null
        fragmentManager = null
        activity = null
        fragment = null
    }

    /**
     * A non-null fragment takes priority, and its view, child fragment manager and lifecycle are
     * used. Only when fm is null do the activity's decor root view, support fragment manager and
     * lifecycle apply.
     */
    override fun install(act: FragmentActivity?, fm: Fragment?, owner: LifecycleOwner) {
        this.owner = owner
        fragment = fm
        fm?.let {
            parentView = it.view
            fragmentManager = it.childFragmentManager
            context = it.context
            activity = it.activity
            it.lifecycle.addObserver(this)
        } ?: kotlin.run {
            parentView = act?.window?.decorView?.rootView
            fragmentManager = act?.supportFragmentManager
            context = act
            activity = act
            act?.lifecycle?.addObserver(this)
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate(){

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause(){

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume(){

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop(){

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy(){
        // Unregistering here stops the destroyed owner from keeping this component. owner is the
        // only reference onDestroy drops; the other host references are released by clear.
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }

    open fun showFragment(fragment: Fragment,viewId:Int,tag:String){
        val transaction = fragmentManager?.beginTransaction()
        val protocol = fragmentManager?.findFragmentByTag(tag)
        transaction?.setCustomAnimations(R.anim.push_bottom_in,R.anim.push_bottom_out,R.anim.push_bottom_in,R.anim.push_bottom_out)
        // A fragment already registered under tag is shown instead of the one passed in. Otherwise
        // a detached fragment is re-attached, one not yet added replaces the content of viewId
        // under tag, and one already added is only shown.
        if (protocol != null){
            transaction?.show(protocol)
        }else{
            if (fragment.isDetached){
                transaction?.attach(fragment)
            }else{
                if (!fragment.isAdded){
                    transaction?.replace(viewId,fragment,tag)?.show(fragment)
                }else{
                    transaction?.show(fragment)
                }
            }
        }
        // The commit runs synchronously and skips the state check, so it also works after the host
        // has saved its state.
        transaction?.commitNowAllowingStateLoss()
    }

    open fun hideFragment(fragment: Fragment){
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.push_bottom_in,R.anim.push_bottom_out,R.anim.push_bottom_in,R.anim.push_bottom_out)
        if (fragment.isAdded){
            transaction?.hide(fragment)
        }
        transaction?.commitNowAllowingStateLoss()
    }

    open fun removeFragment(fragment: Fragment){
        if (activity != null && activity?.isDestroyed!!.not() && activity?.isFinishing!!.not()){
            val transaction = fragment.fragmentManager?.beginTransaction()
            if (fragment.isAdded){
                transaction?.remove(fragment)
                transaction?.commitNowAllowingStateLoss()
            }
        }
    }
}
