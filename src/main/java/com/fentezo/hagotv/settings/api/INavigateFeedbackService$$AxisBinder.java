/*
 * Supplies INavigateFeedbackService to the axis lookup by building a fresh
 * NavigateFeedbackServiceImpl on every buildAxisPoint call, ignoring the class argument it
 * receives.
 */
package com.fentezo.hagotv.settings.api;

import com.fentezo.hagotv.settings.impl.NavigateFeedbackServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class INavigateFeedbackService$$AxisBinder implements AxisProvider<INavigateFeedbackService> {

  public final INavigateFeedbackService buildAxisPoint(Class<INavigateFeedbackService> point) {
    INavigateFeedbackService instance = new NavigateFeedbackServiceImpl();
    return instance;
  }
}
