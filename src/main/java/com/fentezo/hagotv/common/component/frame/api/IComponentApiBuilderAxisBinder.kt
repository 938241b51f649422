/*
 * Supplies ComponentApiBuilderImpl as the IComponentApiBuilder implementation and creates a new
 * builder on every buildAxisPoint call.
 */
package com.fentezo.hagotv.common.component.frame.api

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiBuilderImpl
import tv.athena.core.axis.AxisProvider

class `IComponentApiBuilder$$AxisBinder` : AxisProvider<IComponentApiBuilder> {

    override fun buildAxisPoint(c: Class<IComponentApiBuilder>): IComponentApiBuilder {
        return ComponentApiBuilderImpl()
    }
}
