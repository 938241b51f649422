/*
 * A CoordinatorLayout behavior that ties a child view's visibility to an AppBarLayout sibling:
 * whenever the app bar moves, the child is shown or hidden, and vertical nested scrolls are
 * accepted. The (Context, AttributeSet) constructor is the form CoordinatorLayout uses when a
 * behavior is named in layout XML.
 */
package com.fentezo.hagotv.home.view.behavior

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
class MaskedViewBehavior(context: Context, attrs: AttributeSet) :
        CoordinatorLayout.Behavior<View>() {

    override fun layoutDependsOn(parent: CoordinatorLayout?, child: View?, dependency: View?): Boolean {
        return dependency is AppBarLayout
    }

    // The child is shown only once the app bar has scrolled fully out of view
    override fun onDependentViewChanged(parent: CoordinatorLayout?, child: View?, dependency: View?): Boolean {
        if (dependency != null) {
            // Any other bottom, including a partly collapsed bar, hides the child with GONE, so it
            // takes no layout space.
            if (dependency.bottom == 0) {
                child?.visibility = View.VISIBLE
            } else {
                child?.visibility = View.GONE
            }
        }
        // Returning true tells CoordinatorLayout the child was changed.
        return true
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }
}
