/*
 * Marker SlyMessage with no fields; its type alone carries the meaning.
 */
package com.yy.mobile.revenu.ui.api;

import tv.athena.core.sly.SlyMessage;

public class SlyShowActivityPopWindowMsg implements SlyMessage {
}
