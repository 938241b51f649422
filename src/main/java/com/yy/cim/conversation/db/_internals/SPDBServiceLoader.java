/*
 * Maps the DBService interface to DBServiceImpl, returning a new instance each time the provider
 * asks this loader to create the service.
 */
package com.yy.cim.conversation.db._internals;

import com.yy.cim.conversation.db.DBService;
import com.yy.cim.shared.ServiceProvider;

public class SPDBServiceLoader implements ServiceProvider.ServiceLoader {

    @Override
    public ServiceProvider.Service createService() {
        return new DBServiceImpl();
    }

    @Override
    public Class<? extends ServiceProvider.Service> interfaceClass() {
        return DBService.class;
    }
}
