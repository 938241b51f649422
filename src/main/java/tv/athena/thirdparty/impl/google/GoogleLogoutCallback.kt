/*
 * Completes a Google sign-out once the API client connects. GoogleLogin connects the client and
 * registers this callback, onConnected calls signOut, and a suspended connection is only logged.
 */
package tv.athena.thirdparty.impl.google

import android.os.Bundle
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import tv.athena.klog.api.KLog

class GoogleLogoutCallback(private val client: GoogleApiClient) :
    GoogleApiClient.ConnectionCallbacks {
    override fun onConnected(bundle: Bundle?) {
        Auth.GoogleSignInApi.signOut(client)
        KLog.info("GoogleLogin", "google logout success.")
    }

    override fun onConnectionSuspended(status: Int) {
        KLog.info(
            "GoogleLogin",
            "google logout onConnectionSuspended.$status"
        )
    }
}
