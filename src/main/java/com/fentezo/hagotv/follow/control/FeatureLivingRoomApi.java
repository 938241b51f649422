package com.fentezo.hagotv.follow.control;

/**
 * The name the view models use for {@link RecommendLivingRoomController}, the query of the recommended living rooms (FollowLiveViewModel).
 */
public class FeatureLivingRoomApi extends RecommendLivingRoomController {
}
