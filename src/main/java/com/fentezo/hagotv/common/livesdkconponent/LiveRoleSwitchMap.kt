/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.fentezo.hagotv.common.livesdkconponent

class LiveRoleSwitchMap
