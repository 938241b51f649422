/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.example.avtranssdk;

public final class AvTransSdkConfig {

}
