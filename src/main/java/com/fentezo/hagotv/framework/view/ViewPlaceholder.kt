/*
 * Declares an empty class with no members in this package.
 */
package com.fentezo.hagotv.framework.view

class ViewPlaceholder
