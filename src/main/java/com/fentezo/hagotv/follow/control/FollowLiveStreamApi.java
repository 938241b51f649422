package com.fentezo.hagotv.follow.control;

import java.util.ArrayList;

/**
 * The name FollowLiveViewModel uses for {@link FollowListController}, the query of the followed
 * live streams page.
 */
public class FollowLiveStreamApi extends FollowListController {

    /**
     * The uids of the last built follow list, shared with {@link FollowListController}.
     */
    public static ArrayList<Long> getFollowUids() {
        return FollowListController.getFollowUids();
    }
}
