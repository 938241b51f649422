/*
 * Instantiable subclass of the c4 HttpAuthHandler, extended by HttpAuthHandlerProxy to forward
 * cancel.
 */
package com.duowan.c4.api.proxy;

public class HttpAuthHandlerBase extends com.duowan.c4.HttpAuthHandler {
}
