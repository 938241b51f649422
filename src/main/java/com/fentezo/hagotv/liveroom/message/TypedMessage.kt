/*
 * SlyMessage that holds an integer type set at construction.
 */
package com.fentezo.hagotv.liveroom.message

import tv.athena.core.sly.SlyMessage

class TypedMessage : SlyMessage {
    private var type: Int
    constructor(type:Int):super(){
        this.type = type
    }
}
