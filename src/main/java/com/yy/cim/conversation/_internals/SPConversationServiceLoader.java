/*
 * Service loader that supplies a new ImplConversationService whenever the ConversationService
 * interface is requested.
 */
package com.yy.cim.conversation._internals;

import com.yy.cim.conversation.ConversationService;
import com.yy.cim.shared.ServiceProvider;

public class SPConversationServiceLoader implements ServiceProvider.ServiceLoader {

    @Override
    public ServiceProvider.Service createService() {
        return new ImplConversationService();
    }

    @Override
    public Class<? extends ServiceProvider.Service> interfaceClass() {
        return ConversationService.class;
    }
}
