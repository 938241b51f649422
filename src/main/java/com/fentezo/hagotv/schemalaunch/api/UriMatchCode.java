package com.fentezo.hagotv.schemalaunch.api;

/**
 * Match codes of the app's schema links (the UriMatcher of SchemaLaunchUriService), matched on the
 * link's host and path, e.g. hamo://discover/category. An unmatched link is -1 (UriMatcher.NO_MATCH).
 */
public final class UriMatchCode {

    /** hamo://web/h5?url=... */
    public static final int WEB_H5 = 1;
    /** hamo://liveroom/detail?sid=&uid=&liveType=&from= */
    public static final int LIVE_ROOM = 2;
    /** hamo://voiceroom/detail?sid= */
    public static final int VOICE_ROOM = 3;
    /** hamo://msgcenter/detail: a notification's detail page, opened with its icon and content. */
    public static final int MSG_DETAIL = 4;
    /** hamo://followroom : the home page's follow tab. */
    public static final int FOLLOW_ROOM = 5;
    /** hamo://Live/Collection: the home page's live tab. */
    public static final int LIVE_COLLECTION = 6;
    /** hamo://Profile/Voice: the home page's rooms tab. */
    public static final int PROFILE_VOICE = 7;
    /** hamo://Home/Discover: the discover tab. */
    public static final int HOME_DISCOVER = 8;
    /** hamo://discover/category: the live list of one category. */
    public static final int DISCOVER_CATEGORY = 9;
    /** hamo://wallet/Recharge: the wallet. */
    public static final int WALLET_RECHARGE = 10;
    /** hamo://Home/whatsapp */
    public static final int HOME_WHATSAPP = 11;

    /**
     * The links that are opened with the notification's icon and content appended as query
     * parameters: the notification detail page.
     */
    public static final int WITH_PARAMS = MSG_DETAIL;

    private UriMatchCode() {
    }
}
