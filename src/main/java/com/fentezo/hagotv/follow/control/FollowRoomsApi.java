package com.fentezo.hagotv.follow.control;

/**
 * The name the view models use for {@link FollowRoomsController}, the query of the followed rooms page (FollowRoomsViewModel).
 */
public class FollowRoomsApi extends FollowRoomsController {
}
