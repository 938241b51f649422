/*
 * Bridges the app's service channel and the revenue SDK. initService sets static transport names
 * and the hdid, and initRevenue copies them into each new revenue instance, which also gets the
 * shared gift dispatcher and pay listener. Unicast and broadcast events from SlyRegistry pass on
 * only when their function name matches and their service name is either the configured one or in
 * the filter list. Broadcasts must also carry the group id of the last successful subscribe.
 * Failed subscribe and unsubscribe calls are retried once per new group id, after a three-second
 * delay.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.IRevenue;
import com.yy.mobile.framework.revenuesdk.RevenueConfig;
import com.yy.mobile.framework.revenuesdk.RevenueSdk;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueBroadcastData;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueUnicastData;
import com.yy.mobile.framework.revenuesdk.baseapi.reporter.IReporter;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.ThreadPool;
import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.service.api.ISubscribeGroupTypeCallback;
import tv.athena.service.api.ServiceApi;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.ServiceGroup;
import tv.athena.service.api.event.SvcBroadcastEvent;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.ContextHolder;
import tv.athena.util.FP;

@ServiceRegister(serviceInterface = IRevenueService.class)
public class RevenueService implements IRevenueService {
    /**
     * Defaults used until initService supplies non-empty replacements; they are static, so every
     * instance shares them.
     */
    private static String serviceName = "turnover";
    private static String funcName = "im";
    private static String hdid = "";
    /**
     * Group id from the latest successful subscribe, starting at 0; unSubscribeBroadcast leaves it
     * unchanged.
     */
    private long groupId;
    /**
     * One reusable retry task per direction, each created on its first failure.
     */
    private SubscribeTask unsubscribeTask;
    private SubscribeTask subscribeTask;
    /**
     * Extra service names whose events need only a function-name match; addFilterService keeps out
     * empty names and duplicates.
     */
    private List<String> filterServices = new ArrayList<>();

    public RevenueService() {
        // Registers at construction so the generated binder starts routing service events to this
        // object.
        SlyRegistry.INSTANCE.subscribe(this);
    }

    @Override
    public void initService(String serviceName, String funcName, String hdid) {
        KLog.info("RevenueService", "initService: serviceName = %s, funcName = %s, hdid = %s", serviceName, funcName, hdid);

        RevenueLogDelegate delegate = new RevenueLogDelegate();
        // Each call passes a new delegate to RevenueSdk.
        RevenueSdk.addLogDelegate(delegate);

        // Empty names keep the current value, but hdid is overwritten on every call.
        if (!FP.isEmpty(serviceName)) {
            this.serviceName = serviceName;
        }
        if (!FP.isEmpty(funcName)) {
            this.funcName = funcName;
        }
        this.hdid = hdid;
    }

    @Override
    public IRevenue initRevenue(int appId, final long uid, final int usedChannel, final int currencyType, final String countryCode, final String clientVersion, IReporter reporter) {
        KLog.info("RevenueService", "initRevenue: appId = %d, uid = %d, usedChannel = %d, currencyType = %d, countryCode = %s", appId, uid, usedChannel, currencyType, countryCode);

        // The names and hdid are read at this moment, so a later initService call does not change
        // the data sender of an instance already built.
        IRevenue revenue = RevenueSdk.initRevenue(appId, RevenueConfig.RevenueConfigBuilder
                .aRevenueConfig()
                .setUid(uid)
                .setUsedChannel(usedChannel)
                .setCurrencyType(currencyType)
                .setCountryCode(countryCode)
                .setDataSender(new tv.athena.revenue.hide.RevenueDataSender(serviceName, funcName))
                .setContext(ContextHolder.getContext())
                .setHdid(hdid)
                .setClientVersion(clientVersion)
            .setReporter(reporter)
                .build());
        // A null revenue or missing services are tolerated, and the caller still receives the raw
        // return value.
        if (revenue != null) {
            IGiftService giftService = revenue.getGiftService();
            if (giftService != null) {
                giftService.addGiftEventCallback(tv.athena.revenue.hide.GiftEventDispatcher.getInstance());
            }

            IAppPayService appPayService = revenue.getAppPayService();
            if (appPayService != null) {
                appPayService.addPayListener(RevenuePayListener.INSTANCE);
            }
        }
        return revenue;
    }

    @Override
    public IRevenue getRevenue(int appId) {
        return RevenueSdk.getRevenue(appId);
    }

    @Override
    public List<IRevenue> getAllRevenue() {
        return RevenueSdk.getAllRevenue();
    }

    @Override
    public void subscribeBroadcast(final long groupType, final long groupId) {
        ServiceGroup group = new ServiceGroup(groupType, groupId);
        ArrayList<ServiceGroup> groups = new ArrayList<>();
        groups.add(group);
        ServiceApi.subscribe(groups, new ISubscribeGroupTypeCallback() {
            @Override
            public void onSuccess(String context, int resultCode) {
                KLog.info("RevenueService", "subscribeBroadcast success,context:" + context + ",resultCode:" + resultCode + ",groupType:" + groupType + ",groupID:" + groupId);
                // Only a success records the group, and serviceBroadcast accepts only this id.
                RevenueService.this.groupId = groupId;
            }

            @Override
            public void onFail(ServiceFailResult result, Exception exception) {
                KLog.info("RevenueService", "subscribeBroadcast fail. groupType:" + groupType + ",groupID:" + groupId + "resultCode:" + result.getResultCode());
                // Retries in 3 s, but only when the group id differs from the task's current one;
                // see scheduleSubscribe.
                scheduleSubscribe(groupType, groupId);
            }
        });
    }

    @Override
    public void unSubscribeBroadcast(final long groupType, final long groupId) {
        ServiceGroup group = new ServiceGroup(groupType, groupId);
        ArrayList<ServiceGroup> groups = new ArrayList<>();
        groups.add(group);
        ServiceApi.unsubscribe(groups, new ISubscribeGroupTypeCallback() {
            @Override
            public void onSuccess(String context, int resultCode) {
                KLog.info("RevenueService", "unSubscribeBroadcast success,context:" + context + ",resultCode:" + resultCode + ",groupType:" + groupType + ",groupID:" + groupId);
            }

            @Override
            public void onFail(ServiceFailResult result, Exception exception) {
                KLog.info("RevenueService", "unSubscribeBroadcast fail. groupType:" + groupType + ",groupID:" + groupId + "resultCode:" + result.getResultCode());
                scheduleUnsubscribe(groupType, groupId);
            }
        });
    }

    @MessageBinding
    public void serviceUnicast(UnicastEvent event) {
        String eventServiceName = event.getServerName();
        String eventFuncName = event.getFuncName();

        boolean valid = false;
        // Filtered services skip the service-name check and need only a matching function name;
        // for example, with funcName "im", a filtered service sending "im" passes.
        if (isFilterService(eventServiceName)) {
            valid = funcName.equals(eventFuncName);
        } else if (serviceName.equals(eventServiceName) && funcName.equals(eventFuncName)) {
            valid = true;
        }
        if (valid) {
            dispatchUnicast(event);
        }
    }

    @MessageBinding
    public void serviceBroadcast(SvcBroadcastEvent event) {
        // Broadcasts for any other group are dropped before the name checks; until a subscribe
        // succeeds, only group 0 passes.
        if (groupId != event.getGroupId()) {
            return;
        }

        String eventServiceName = event.getServerName();
        String eventFuncName = event.getFuncName();

        boolean valid = false;
        if (isFilterService(eventServiceName)) {
            valid = funcName.equals(eventFuncName);
        } else {
            if (serviceName.equals(eventServiceName) && funcName.equals(eventFuncName)) {
                valid = true;
            }
        }
        if (valid) {
            dispatchBroadcast(event);
        }
    }

    @Override
    public void addFilterService(String service) {
        // Null and empty names are ignored.
        if (service == null || service.isEmpty()) {
            return;
        }

        // Keeping the list free of duplicates lets the single remove in removeFilterService clear
        // the name completely.
        if (isFilterService(service)) {
            return;
        }

        filterServices.add(service);
    }

    @Override
    public void removeFilterService(String service) {
        if (service == null || service.isEmpty()) {
            return;
        }

        if (isFilterService(service)) {
            filterServices.remove(service);
        }
    }

    /**
     * Linear scan with equals; a null argument returns false, because the add checks keep null out
     * of the list.
     */
    private boolean isFilterService(String service) {
        for (String s: filterServices) {
            if (s.equals(service)) {
                return true;
            }
        }
        return false;
    }


    private void dispatchUnicast(UnicastEvent event) {
        KLog.info("RevenueService", "on serviceUnicast: uid = %d", event.getUid());
        // Copies the event's fields into the SDK's unicast data type and hands it to the parser.
        RevenueUnicastData unicastData = new RevenueUnicastData();
        unicastData.uid = event.getUid();
        unicastData.serverName = event.getServerName();
        unicastData.funcName = event.getFuncName();
        unicastData.message = event.getMessage();
        RevenueDataParser.INSTANCE.parserRevenueUnicastData(unicastData);
    }

    private void dispatchBroadcast(SvcBroadcastEvent event) {
        KLog.info("RevenueService", "on serviceBroadcast: uid = %d, groupType = %d, groupID = %d", event.getUid(), event.getGroupType(), event.getGroupId());
        // Same as dispatchUnicast, plus the group id and group type.
        RevenueBroadcastData broadcastData = new RevenueBroadcastData();
        broadcastData.uid = event.getUid();
        broadcastData.groupId = event.getGroupId();
        broadcastData.groupType = event.getGroupType();
        broadcastData.serverName = event.getServerName();
        broadcastData.funcName = event.getFuncName();
        broadcastData.message = event.getMessage();
        RevenueDataParser.INSTANCE.parserRevenueBroadcastData(broadcastData);
    }

    private void scheduleSubscribe(final long groupType, final long groupId) {
        // The task is built once and keeps the groupType from the first failure; later calls
        // change only its group id.
        if (subscribeTask == null) {
            subscribeTask = new SubscribeTask(groupType) {
                @Override
                public void run() {
                    subscribeBroadcast(groupType, getGroupId());
                }
            };
        }
        // For example, a first failure for group 7 sets the id to 7 and schedules a retry. If that
        // retry fails, the id is already 7, so nothing more is scheduled. A later failure for
        // group 8 schedules again. A group id of 0 equals the initial value and is never
        // scheduled.
        if (subscribeTask.getGroupId() == groupId) {
            return;
        }
        subscribeTask.setGroupId(groupId);
        scheduleTask(subscribeTask);
    }

    private void scheduleUnsubscribe(final long groupType, final long groupId) {
        if (unsubscribeTask == null) {
            unsubscribeTask = new SubscribeTask(groupType) {
                @Override
                public void run() {
                    unSubscribeBroadcast(groupType, getGroupId());
                }
            };
        }
        // The same once-per-new-group-id rule as scheduleSubscribe applies to unsubscribe retries.
        if (unsubscribeTask.getGroupId() == groupId) {
            return;
        }
        unsubscribeTask.setGroupId(groupId);
        scheduleTask(unsubscribeTask);
    }

    private void scheduleTask(SubscribeTask task) {
        // Fixed 3-second delay on the SDK's network IO pool; the same task object is rescheduled
        // each time.
        ThreadPool.getDefault().networkIO().schedule(task, 3, TimeUnit.SECONDS);
    }

    /**
     * Delayed retry of a failed subscribe or unsubscribe request.
     */
    abstract class SubscribeTask implements Runnable {
        volatile AtomicBoolean running = new AtomicBoolean(false);
        private long groupType;
        /**
         * Group id that the next run() uses; it starts at 0 and is set before each scheduling.
         */
        private long groupId;

        public SubscribeTask(long groupType) {
            this.groupType = groupType;
        }

        public final long getGroupId() {
            return groupId;
        }

        public final void setGroupId(long groupId) {
            this.groupId = groupId;
        }
    }
}
