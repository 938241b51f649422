/*
 * Holds one HashMap with Long keys and Long values in a data class.
 */
package com.fentezo.hagotv.im.bean

import com.yy.mobile.framework.utils.DontProguardClass

@DontProguardClass
data class RedPointWrapper(val datas: HashMap<Long, Long>)
