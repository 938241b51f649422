/*
 * Declares a class whose companion object is empty and holds no constants.
 */
package com.fentezo.hagotv.common.constants

class Constants {
    companion object
}
