/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentezo.hagotv.home;

public final class HomeConstants {}
