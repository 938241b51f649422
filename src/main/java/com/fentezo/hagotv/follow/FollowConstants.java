/*
 * Final class that declares no members, so it holds no constants.
 */
package com.fentezo.hagotv.follow;

public final class FollowConstants {
}
