package com.fentezo.hagotv.search.control;

public class SearchState {
    /**
     * Cleared to false when a room search reply or failure is handled.
     */
    boolean searching = false;

}
