package com.fentezo.hagotv.search.control;

/**
 * Server and function names for HagoSvcReq. Each function name must be sent with the server that
 * hosts it: search functions go to the search server, and the banner function goes to the index
 * server.
 */
public interface SvcName {

    /**
     * Serva name of search
     */
    String SERVA_NAME_SEARCH = "igameSearch";

    /**
     * index serve
     */
    String SERVA_NAME_INDEX = "igameIndex";


    //******************index serve*************************//

    /**
     * banner in search page
     */
    String FUNC_NAME_SEARCH_BANNER = "getSearchBanners";

    //******************search serve graph*************************//


    /**
     * Function name get HotSearch of search
     */
    String FUNC_NAME_HOTSEARCH_INFO = "getHotSearchInfo";


    /**
     * Function name get search_all of search
     */
    String FUNC_NAME_SEARCH_ALL = "searchAll";

    /**
     * Function name of the paged search
     */
    String FUNC_NAME_SEARCH_ALBUM = "search";

}
