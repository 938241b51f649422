/*
 * Abstract subtype of the c4 PermissionRequest; PermissionRequestProxy extends it and overrides
 * deny.
 */
package com.duowan.c4.api.proxy;

public abstract class JsResultBase extends com.duowan.c4.PermissionRequest {
}
