/*
 * Final class declaring no members, so it holds no state.
 */
package com.fentezo.hagotv.imageloader;

public final class ImageLoader {
}
