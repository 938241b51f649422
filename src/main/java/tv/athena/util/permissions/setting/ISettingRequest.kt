/*
 * Contract for a settings request: onReturn registers and chains, start launches.
 */
package tv.athena.util.permissions.setting

import tv.athena.util.permissions.helper.Action

interface ISettingRequest {
    fun onReturn(returnAction: Action<Unit>): ISettingRequest
    fun start()
}
