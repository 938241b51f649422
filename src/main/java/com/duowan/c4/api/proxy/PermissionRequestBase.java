/*
 * Abstract subtype of the c4 RenderProcessGoneDetail; RenderProcessGoneProxy extends it to hold
 * platform detail.
 */
package com.duowan.c4.api.proxy;

public abstract class PermissionRequestBase extends com.duowan.c4.RenderProcessGoneDetail {
}
