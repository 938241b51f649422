/*
 * Empty base type for conversation beans, with no members.
 */
package com.fentezo.hagotv.im.bean;

public class ConversationBase {
}
