/*
 * Instantiable console message whose constructor hands all four fields straight to the c4
 * superclass.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.ConsoleMessage;

public class ConsoleMessageBase extends ConsoleMessage {
    public ConsoleMessageBase(String message, String sourceId, int lineNumber, MessageLevel msgLevel) {
        super(message, sourceId, lineNumber, msgLevel);
    }
}
