/*
 * Carries, as a SlyMessage, whether a charge succeeded, held in a public field.
 */
package com.fentezo.hagotv.personalcenter.api.event;

import tv.athena.core.sly.SlyMessage;

public class WalletFinishEvent implements SlyMessage {
    public boolean chargeSuccess;

    public WalletFinishEvent(boolean chargeSuccess) {
        this.chargeSuccess = chargeSuccess;
    }
}
