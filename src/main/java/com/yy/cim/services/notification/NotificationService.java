/*
 * Service contract that hands each NotificationMessage to added listeners, with loadManually as an
 * explicit load entry point.
 */
package com.yy.cim.services.notification;

import com.yy.cim.CIM;

public interface NotificationService extends CIM.Service {

    interface Listener {
        void onReceiveNotificationMessages(NotificationMessage message);
    }

    void addListener(Listener listener);

    void loadManually();

    void removeListener(Listener listener);
}
