/*
 * Supplies the IRevenueService implementation: each buildAxisPoint call builds a new
 * RevenueService, and the provider itself holds no state.
 */
package tv.athena.revenue.api;

import tv.athena.core.axis.AxisProvider;
import tv.athena.revenue.hide.RevenueService;

public final class IRevenueService$$AxisBinder implements AxisProvider<IRevenueService> {

    @Override
    public IRevenueService buildAxisPoint(final Class<IRevenueService> clz) {
        return new RevenueService();
    }
}
