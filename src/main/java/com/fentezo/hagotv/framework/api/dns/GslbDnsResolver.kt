/*
 * Resolves host names for the HTTP layer by preferring a GSLB HttpDnsService, which is created
 * when the object initialises, and falling back to the system resolver. lookup skips GSLB for
 * hosts made only of digits and dots. It parses each returned address string into IPv4 bytes. It
 * falls back to Dns.SYSTEM when the service is absent, returns nothing, or returns no entry that
 * parses. preResolveHosts passes the fixed hostnames list to the service.
 */
package com.fentezo.hagotv.framework.api.dns

import com.yy.gslbsdk.GslbEvent
import com.yy.gslbsdk.HttpDnsService
import com.yy.mobile.framework.config.BasicConfig
import okhttp3.Dns
import tv.athena.http.api.IDns
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import java.net.InetAddress
import java.util.Arrays

object GslbDnsResolver : IDns {
    private val tag: String = GslbDnsResolver::class.java.name
    private var appId = "YOUR_GSLB_APP_ID"
    private val hostnames = arrayOf(
        "m-test.app.example",
        "m.app.example",
        "dubai-igame-index-test.app.example",
        "dubai-igame-index.app.example",
        "jlp-igame-index-test.app.example",
        "jlp-igame-index.app.example",
        "dubai-turnover-test.app.example",
        "dubai-turnover.app.example",
        "jlp-turnover-test.app.example",
        "jlp-turnover.app.example",
        "gw-test.platform.example",
        "gw.platform.example"
    )
    /**
     * Stays null if creation yields null; every use goes through ?., so lookup then ends in the
     * system resolver.
     */
    private var httpDnsService: HttpDnsService? = null

    /**
     * Runs on first access of the object, so the service exists and has its listener before any
     * lookup or preResolveHosts call.
     */
    init {
        KLog.info(tag,"INIT")
        httpDnsService = HttpDnsService.a(BasicConfig.getInstance().appContext,  appId, null, null, null)
        httpDnsService?.run {
            b(true)
            a(GslbListener)
        }

    }
    private object GslbListener:GslbEvent.GslbEventListener{
        override fun onMessage(message: String?) {
            KLog.info(tag,"GslbEventListener onMessage"+message)
        }
    }

    override fun lookup(hostname: String?): MutableList<InetAddress> {
        KLog.info(tag,"lookup getByName.hostname:" + hostname)
        // A null hostname throws instead of falling back to the system resolver.
        if (hostname == null) {
            throw NullPointerException()
        }
        return if (shouldUseGslb(hostname)) {
            val res = httpDnsService?.a(hostname)
            if (res != null) {
                if (!FP.empty(res.c)) {
                    val result = ArrayList<InetAddress>()
                    KLog.info(tag,"it.mIps.size: " + res.c.size)
                    for (i in res.c.indices) {
                        // Entries that fail to parse are skipped without logging; for example
                        // "::1" splits into one part, so parseIpv4Bytes throws
                        // IndexOutOfBoundsException and the entry is dropped.
                        try {
                            val address = InetAddress.getByAddress(hostname, parseIpv4Bytes(res.c[i]))
                            KLog.info(tag,"lookup mIps:" + res.c[i])
                            result.add(address)
                        } catch (e: Throwable) {
                        }
                    }
                    // GSLB addresses are returned only if at least one parsed; otherwise control
                    // reaches the Dns.SYSTEM lookup below.
                    if (result.isNotEmpty()) {
                        KLog.info(tag,"lookup host Success! hostname:" + hostname + " mDataSource:" + res.b + " mErrorCode:" + res.a + " res.IPList:" + res.c.asList().toString())
                        return result
                    } else {
                        KLog.warn(tag,"lookup host Success! But parseIpv4Address Error! Host: %s ErrorCode:%s  IPS: %s", res.b, res.a, res.c.asList()
                        )
                    }
                } else {
                    KLog.info(tag,"getIpsByHost error.hostname:" + hostname + " mErrorCode:" + res.a)
                }
            } else {
                KLog.info(tag,"getIpsByHost is null !")
            }
            // Reached whenever GSLB produced no usable address.
            Dns.SYSTEM.lookup(hostname)
        } else {
            KLog.info(tag,"No need use GSLB dns !")
            Dns.SYSTEM.lookup(hostname)
        }
    }

    private fun parseIpv4Bytes(address: String): ByteArray {
        val bytes = ByteArray(4)
        // dropLastWhile removes trailing empty parts, so "1.2.3.4." still yields four parts.
        val s = address.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in bytes.indices) {
            bytes[i] = s[i].toInt().toByte()
        }
        return bytes
    }

    // true unless the host is made only of digits and dots
    private fun shouldUseGslb(host: String): Boolean {
        return if (host.length < 7 || host.length > 15 || "" == host) {
            true
        } else {
            val len = host.length
            var isNum = true
            var k = 0
            while (k < len) {
                if (host[k] == '.' || Character.isDigit(host[k])) {
                    k++
                } else {
                    isNum = false
                    break
                }
            }
            !isNum
        }
    }

    /**
     * 预解析
     */
    fun preResolveHosts() {
        KLog.info(tag,"preResolveHosts")
        httpDnsService?.a(true)
        // The hostnames array is copied into a new ArrayList before it is handed to the service.
        httpDnsService?.a(ArrayList(Arrays.asList(*hostnames)))
    }
}
