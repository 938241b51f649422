/*
 * Supplies IFeedbackLogService to the axis lookup by building a fresh FeedbackLogService on every
 * buildAxisPoint call, ignoring the class argument.
 */
package com.fentezo.hagotv.settings.api;

import com.fentezo.hagotv.settings.impl.FeedbackLogService;

import tv.athena.core.axis.AxisProvider;

public final class IFeedbackLogService$$AxisBinder implements AxisProvider<IFeedbackLogService> {

  public final IFeedbackLogService buildAxisPoint(Class<IFeedbackLogService> point) {
    IFeedbackLogService instance = new FeedbackLogService();
    return instance;
  }
}
