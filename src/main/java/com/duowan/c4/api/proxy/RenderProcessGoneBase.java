/*
 * Instantiable subtype of the c4 SslErrorHandler; SslErrorHandlerProxy extends it to forward
 * proceed and cancel.
 */
package com.duowan.c4.api.proxy;

public class RenderProcessGoneBase extends com.duowan.c4.SslErrorHandler {
}
