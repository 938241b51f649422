/*
 * Declares an empty class in the assets package, with no members.
 */
package com.duowan.c4.api.assets;

public class AssetsPlaceholder {

}
