/*
 * Declares the statistics service. init sets it up with the app settings and SDK options; the
 * report methods then send event content, counts and return codes to the statistics SDK.
 */
package tv.athena.hiido.api

import android.content.Context
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent

/** The statistics service: set up once with [init], then takes reports. */
interface IHiidoService {
    fun init(context: Context, config: HiidoConfig, options: HiidoSDK.Options)

    fun reportStatisticContent(act: String, content: StatisContent)

    fun reportStatisticContent(act: String, intFields: Map<String, Int>, longFields: Map<String, Long>, stringFields: Map<String, String>)

    fun reportCount(scode: Int, uri: String, countName: String, count: Long, times: Int)

    fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String)
}
