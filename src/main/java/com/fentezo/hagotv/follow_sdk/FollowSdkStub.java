/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentezo.hagotv.follow_sdk;

public final class FollowSdkStub{
}
