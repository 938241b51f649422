/*
 * Pairs a resolution entry with a mutable select flag and exposes the private constructor value
 * again through a public read-only property.
 */
package com.fentezo.hagotv.startbroadcast.bean

import com.fentezo.hagotv.framework.bean.Resolution
import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class Resoultion2BeanWrapper(private val resolution2Bean: Resolution.Resolution2Bean) {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it; two wrappers of the same
     * entry stay equal whatever their flags.
     */
    var select = false
    val mResoultion2Bean: Resolution.Resolution2Bean = resolution2Bean
}
