/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.fentezo.hagotv.settings.photopick;

public class EmptyPhotoPickConfig {

}
