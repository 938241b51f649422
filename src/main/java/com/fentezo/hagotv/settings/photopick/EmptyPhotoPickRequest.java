/*
 * Declares an empty class; it carries no state and defines no methods.
 */
package com.fentezo.hagotv.settings.photopick;

public class EmptyPhotoPickRequest {
}
