/*
 * Declares an empty class with no members, state or behavior.
 */
package com.fentezo.hagotv.common.component.api

class ComponentApiMarker
