/*
 * Empty final class with no members or behavior.
 */
package com.fentezo.hagotv.imageloader_sdk;

public final class ImageLoaderSdk {
}
