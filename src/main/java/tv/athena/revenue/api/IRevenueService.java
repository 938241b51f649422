/*
 * Declares the revenue service contract: set the transport names and hdid, create or look up
 * revenue instances by app id, manage extra accepted service names, and join or leave broadcast
 * groups.
 */
package tv.athena.revenue.api;

import com.yy.mobile.framework.revenuesdk.IRevenue;
import com.yy.mobile.framework.revenuesdk.baseapi.reporter.IReporter;

import java.util.List;

public interface IRevenueService {
    void initService(String serviceName, String funcName, String hdid);

    /**
     * The implementation builds each instance from the values set by initService, so call
     * initService first.
     */
    IRevenue initRevenue(int appId, final long uid, final int usedChannel, final int currencyType, final String countryCode, final String clientVersion, IReporter reporter);

    IRevenue getRevenue(int appId);

    List<IRevenue> getAllRevenue();

    void addFilterService(String service);

    void removeFilterService(String service);

    void subscribeBroadcast(long groupType, long groupId);

    void unSubscribeBroadcast(long groupType, long groupId);
}
