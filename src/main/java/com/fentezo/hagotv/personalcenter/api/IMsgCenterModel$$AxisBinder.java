/*
 * Each call to buildAxisPoint creates a new MsgCenterModel as the IMsgCenterModel implementation,
 * whatever class is passed in.
 */
package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.impl.MsgCenterModel;

import tv.athena.core.axis.AxisProvider;

public final class IMsgCenterModel$$AxisBinder implements AxisProvider<IMsgCenterModel> {
  @Override
  public IMsgCenterModel buildAxisPoint(Class<IMsgCenterModel> target_cls) {
    return new MsgCenterModel();
  }
}
