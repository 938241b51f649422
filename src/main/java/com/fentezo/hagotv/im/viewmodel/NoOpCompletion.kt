/*
 * A completion that ignores both outcomes, for calls whose result is unused.
 */
package com.fentezo.hagotv.im.viewmodel

import com.yy.cim.CIM

class NoOpCompletion : CIM.Completion {
    override fun onSuccess() {}
    override fun onFailed(err: CIM.Error?) {}
}
