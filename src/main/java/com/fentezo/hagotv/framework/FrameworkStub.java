/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentezo.hagotv.framework;

public final class FrameworkStub{
}
