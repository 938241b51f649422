// Stand-in for the app's servers: the list of handler groups, one per server.
package tv.athena.service.server;

/** Registers every server's handlers with the stand-in server. */
final class Handlers {
    private Handlers() {
    }

    static void registerAll(StandInServer s) {
        LoginServer.register(s);
        RevenueServer.register(s);
        SubscribeHandlers.register(s);
        InterconnectHandlers.register(s);
        MsgCenterHandlers.register(s);
        MediaHandlers.register(s);
        TemplateHandlers.register(s);
        LiveinfoHandlers.register(s);
        SearchHandlers.register(s);
        RankHandlers.register(s);
        RevenueHandlers.register(s);
        MiscHandlers.register(s);
        NoticeHandlers.register(s);
        MissionHandlers.register(s);
        UserHandlers.register(s);
        ChannelHandlers.register(s);
        IndexHandlers.register(s);
    }
}
