/*
 * Turns incoming URIs into integer route codes with a lazily built UriMatcher, and forwards every
 * recognized URI to the "/Schema/Proxy" route through ARouter. The string overloads return -1 for
 * null or empty text, parse the rest with Uri.parse and delegate to the Uri overloads. The
 * single-argument overloads pass a null extra-parameter map. The returned code reports only
 * whether the URI was recognized, even when navigation throws.
 */
package com.fentezo.hagotv.schemalaunch

import android.content.UriMatcher
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.fentezo.hagotv.schemalaunch.api.UriMatchCode
import tv.athena.annotation.ServiceRegister
import tv.athena.klog.api.KLog

@ServiceRegister(serviceInterface = IHagoUriService::class)
class SchemaLaunchUriService : IHagoUriService {

    private val logTag = SchemaLaunchUriService::class.java.simpleName

    private val uriMatcherLazy = lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("web", "h5", UriMatchCode.WEB_H5)
            addURI("liveroom", "detail", UriMatchCode.LIVE_ROOM)
            addURI("voiceroom", "detail", UriMatchCode.VOICE_ROOM)
            addURI("msgcenter", "detail", UriMatchCode.MSG_DETAIL)
            addURI("followroom", null, UriMatchCode.FOLLOW_ROOM)
            addURI("Live", "Collection", UriMatchCode.LIVE_COLLECTION)
            addURI("Profile", "Voice", UriMatchCode.PROFILE_VOICE)
            addURI("Home", "Discover", UriMatchCode.HOME_DISCOVER)
            addURI("discover", "category", UriMatchCode.DISCOVER_CATEGORY)
            addURI("wallet", "Recharge", UriMatchCode.WALLET_RECHARGE)
            addURI("Home", "whatsapp", UriMatchCode.HOME_WHATSAPP)
        }
    }

    override fun handleUri(uri: Uri?): Int {
        return handleUri(uri, null)
    }

    override fun handleUri(uri: Uri?, extendParam: HashMap<String, Any>?): Int {
        // A code of -1 is UriMatcher.NO_MATCH and also the value for a null uri, so only
        // recognized URIs are routed.
        val code = matchCode(uri)
        KLog.info(logTag, "handleUri code $code")
        if (code != -1) {
            // Routing failures are logged and swallowed, and the caller still receives the matched
            // code.
            try {
                navigateToProxy(uri, extendParam)
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.info(logTag, "handleUri ${e.message}")
            }
        }

        return code
    }

    override fun handleUriString(uriString: String?): Int{
        return handleUriString(uriString, null)
    }

    override fun handleUriString(uriString: String?, extendParam: HashMap<String, Any>?): Int {
        if (uriString.isNullOrEmpty()) {
            KLog.info(logTag, "handleUriString the uriString is null or Empty")
            return -1
        }
        // Uri.parse does not validate the text, so malformed input reaches the matcher and comes
        // back as -1 rather than throwing.
        val uri = Uri.parse(uriString)
        return handleUri(uri, extendParam)
    }

    override fun matchCode(uri: Uri?): Int {
        if (uri == null) {
            KLog.info(logTag, "matchCode the uri is null")
            return -1
        }
        return getUriMatcher().match(uri)
    }


    override fun matchCode(uriString: String?): Int {
        if (uriString.isNullOrEmpty()) {
            KLog.info(logTag, "mathCode the uriString is null or empty")
            return -1
        }
        return matchCode(Uri.parse(uriString))
    }

    private fun navigateToProxy(aSchemaUri: Uri?, aExtendParams : HashMap<String, Any>? ) {
        // Only logged, not returned. Through handleUri this is unreachable, because a null uri
        // already gave -1 and skipped navigation.
        if (aSchemaUri == null) {
            KLog.info(logTag, "goToSchemeProxyActivity uri == null")
        }
        // SchemaProxyActivity reads these two extra keys back under the same names.
        val navigator = ARouter.getInstance()
            .build("/Schema/Proxy")
            .withParcelable("SchemaUri", aSchemaUri)
            .withSerializable("ExtendParams", aExtendParams)
        navigator.navigation()
    }

    private fun getUriMatcher(): UriMatcher {
        return  uriMatcherLazy.value
    }
}
