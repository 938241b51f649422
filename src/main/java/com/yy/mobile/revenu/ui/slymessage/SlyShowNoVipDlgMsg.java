/*
 * Empty SlyMessage implementation that carries no fields.
 */
package com.yy.mobile.revenu.ui.slymessage;

import tv.athena.core.sly.SlyMessage;

public class SlyShowNoVipDlgMsg implements SlyMessage {

}
