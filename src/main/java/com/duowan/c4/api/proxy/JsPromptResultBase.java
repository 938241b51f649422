/*
 * Abstract layer over ResultBase, extended by JsPromptResultProxy to hold a platform prompt
 * result.
 */
package com.duowan.c4.api.proxy;

public abstract class JsPromptResultBase extends ResultBase {
}
