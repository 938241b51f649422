/*
 * Declares UserCardUtil, a class with no fields or methods.
 */
package com.fentezo.hagotv.liveroom.usercard

class UserCardUtil {

}
