/*
 * Declares a message class implementing SlyMessage that carries no data.
 */
package com.fentezo.hagotv.common.bean

import tv.athena.core.sly.SlyMessage

class ChatHintMessage : SlyMessage
