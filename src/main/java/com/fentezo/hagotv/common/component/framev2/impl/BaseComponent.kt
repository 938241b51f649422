/*
 * Base for a UI component that a builder wires into an activity or fragment. install captures the
 * host's view, fragment manager, context and lifecycle; init then hands over the builder and named
 * views and runs initData; clear runs clearData and drops everything. Through the builder a
 * component reaches sibling components, APIs and room data, and it keeps its own ViewModelStore.
 * The expected order is install, init, clear.
 */
package com.fentezo.hagotv.common.component.framev2.impl

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModelStore
import android.arch.lifecycle.ViewModelStoreOwner
import android.content.Context
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData
import com.fentezo.hagotv.common.component.framev2.IComponent
import com.fentezo.hagotv.common.component.framev2.IComponentApi
import com.fentezo.hagotv.common.component.framev2.IComponentBuilder
import com.fentezo.hagotv.common.component.framev2.IComponentView
import com.fentezo.hagotv.liveroom.R

import java.util.HashMap

/**
 * 组件基类
 */
abstract class BaseComponent<T : IComponentApi<*>> : LifecycleObserver, ViewModelStoreOwner, IComponent, IComponent.ILifeCycle {
    /**
     * 生命周期管理器
     */
    var owner: LifecycleOwner? = null
    /**
     * 父布局
     */
    var parentView: View? = null

    /**
     * FragmentManager
     */
    var fragmentManager: FragmentManager? = null
    /**
     * Activity
     */
    var activity: FragmentActivity? = null
    /**
     * Context
     */
    var context: Context? = null
    /**
     * Fragment
     */
    var fragment: Fragment? = null

    /**
     * 组件的接口
     */
    var api: T? = onApiBind()

    /**
     * builder实例，中枢的管理者
     */
    private var mBuilder: IComponentBuilder? = null
    /**
     * 绑定的组件视图
     */
    private var mAttachViews: HashMap<String, IComponentView>? = null

    /**
     * Created lazily by getViewModelStore and nulled in clear, so a call after clear yields a
     * fresh, empty store.
     */
    private var mViewModelStore: ViewModelStore? = null

    /**
     * The views map is kept by reference, not copied, so clear later empties the caller's map as
     * well.
     */
    override fun init(builder: IComponentBuilder, attachViews: HashMap<String, IComponentView>) {
        mBuilder = builder
        mAttachViews = attachViews
        // Runs after builder and views are set, so initData can already use getComponent, getApi,
        // data and getBindView.
        initData()
    }

    override fun clear() {
        // clearData runs first, while host references, builder and api are still set.
        clearData()
        // Must precede nulling owner, which is the object whose lifecycle install observed.
        owner?.lifecycle?.removeObserver(this)
        context = null
        owner = null
        parentView = null
        fragmentManager = null
        activity = null
        fragment = null
        api = null
        mAttachViews?.clear()
        mViewModelStore?.clear()
        mViewModelStore = null
        mBuilder = null
    }

    fun <C> getComponent(clazz: Class<C>): C? {
        return mBuilder?.getComponent(clazz)
    }

    fun <I> getApi(clazz: Class<I>): I? {
        return mBuilder?.getApi(clazz)
    }

    /**
     * Without a builder, each read builds a separate default data object.
     */
    val data: IComponentApiData
        get() = mBuilder?.getData() ?: ComponentApiData.ComponentApiDataBuilder.build().create()

    /**
     * parentView is captured in install; for a fragment it is the fragment's view at that moment,
     * so it is null if that view did not exist yet.
     */
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return parentView?.findViewById(id)
    }

    fun <V : IComponentView> getBindView(name: String): V? {
        // V is erased, so this cast checks nothing; a wrong type fails where the caller uses the
        // result.
        return mAttachViews?.get(name) as? V
    }

    /**
     * With a fragment, every host reference comes from it, including its childFragmentManager;
     * otherwise the activity's decor root view and supportFragmentManager are used.
     */
    override fun install(act: FragmentActivity?, fm: Fragment?, owner: LifecycleOwner) {
        this.owner = owner
        this.fragment = fm
        if (fm != null) {
            parentView = fm.view
            fragmentManager = fm.childFragmentManager
            context = fm.context
            activity = fm.activity
            fm.lifecycle.addObserver(this)
        } else {
            parentView = act?.window?.decorView?.rootView
            fragmentManager = act?.supportFragmentManager
            context = act
            activity = act
            act?.lifecycle?.addObserver(this)
        }
    }

    /**
     * A fragment already registered under tag wins over the argument and is only shown if hidden.
     * Otherwise the argument is reattached if detached, replaced into viewId if not added, or
     * shown if added but hidden; the commit is synchronous and tolerates saved state.
     */
    open fun showFragment(fragment: Fragment, viewId: Int, tag: String) {
        val ft = fragmentManager?.beginTransaction()
        var mLiveRoomFragment: Fragment? = fragmentManager?.findFragmentByTag(tag)
        ft?.setCustomAnimations(
                R.anim.push_bottom_in,
                R.anim.push_bottom_out,
                R.anim.push_bottom_in,
                R.anim.push_bottom_out
        )
        if (mLiveRoomFragment != null) {
            if (mLiveRoomFragment.isHidden) {
                ft?.show(mLiveRoomFragment)
            }
        } else {
            mLiveRoomFragment = fragment
            if (mLiveRoomFragment.isDetached) {
                ft?.attach(mLiveRoomFragment)
            } else if (!mLiveRoomFragment.isAdded) {
                ft?.replace(viewId, mLiveRoomFragment, tag)
                        ?.show(mLiveRoomFragment)
            } else if (mLiveRoomFragment.isHidden) {
                ft?.show(mLiveRoomFragment)
            }
        }
        ft?.commitNowAllowingStateLoss()
    }

    /**
     * Only an added fragment is hidden; otherwise an empty transaction is still committed.
     */
    open fun hideFragment(fragment: Fragment) {
        val ft = fragmentManager?.beginTransaction()
        ft?.setCustomAnimations(
                R.anim.push_bottom_in,
                R.anim.push_bottom_out,
                R.anim.push_bottom_in,
                R.anim.push_bottom_out
        )
        if (fragment.isAdded) {
            ft?.hide(fragment)
        }
        ft?.commitNowAllowingStateLoss()
    }

    open fun removeFragment(fragment: Fragment) {
        val ft = fragmentManager?.beginTransaction()
        if (fragment.isAdded) {
            ft?.remove(fragment)
        }
        // Unlike show and hide, this commit is asynchronous, so removal happens after this method
        // returns.
        ft?.commitAllowingStateLoss()
    }

    protected abstract fun initData()

    protected abstract fun clearData()

    override fun getViewModelStore(): ViewModelStore {
        if (mViewModelStore == null) {
            mViewModelStore = ViewModelStore()
        }
        return mViewModelStore!!
    }

    /**
     * Called from api's initializer during BaseComponent construction, so overrides run before the
     * subclass's own fields are initialized.
     */
    protected open fun onApiBind(): T? {
        return null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {

    }
}
