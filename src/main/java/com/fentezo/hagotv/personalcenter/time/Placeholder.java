/*
 * Declares an empty class with no fields or methods in the time package.
 */
package com.fentezo.hagotv.personalcenter.time;

public class Placeholder {}
