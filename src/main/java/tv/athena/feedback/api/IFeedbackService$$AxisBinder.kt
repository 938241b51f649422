/*
 * AxisServiceLocator finds this class by name; it builds the FeedbackService that the locator then
 * keeps for IFeedbackService.
 */
package tv.athena.feedback.api

import tv.athena.core.axis.AxisProvider
import tv.athena.feedback.impl.FeedbackService

class `IFeedbackService$$AxisBinder` : AxisProvider<IFeedbackService> {
    override fun buildAxisPoint(clz: Class<IFeedbackService>): IFeedbackService = FeedbackService()
}
