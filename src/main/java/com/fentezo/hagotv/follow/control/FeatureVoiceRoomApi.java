package com.fentezo.hagotv.follow.control;

/**
 * The name the view models use for {@link RecommendVoiceRoomController}, the query of the recommended voice rooms (FollowRoomsViewModel).
 */
public class FeatureVoiceRoomApi extends RecommendVoiceRoomController {
}
