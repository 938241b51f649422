/*
 * Empty abstract root shared by JsResultProxy and, through JsPromptResultBase,
 * JsPromptResultProxy.
 */
package com.duowan.c4.api.proxy;

public abstract class ResultBase {
}
