/*
 * Declares a source-retained annotation for Int mode parameters, defining no values.
 */
package com.fentezo.hagotv.common.component.api

@Retention(AnnotationRetention.SOURCE)
annotation class Mode
