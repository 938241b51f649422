/*
 * Forwards reports to the statistics SDK singleton. init sets the SDK's addition delegate and
 * activity lifecycle monitor, then stores the config. Every report checks that config first, so
 * reports made before init are silently dropped. The map overload turns its fields into
 * StatisContent and passes through the same check.
 */
package tv.athena.hiido.impl

import android.content.Context
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.api.StatisContent
import tv.athena.annotation.ServiceRegister
import tv.athena.hiido.api.IHiidoService
import tv.athena.hiido.api.HiidoConfig
import tv.athena.klog.api.KLog

/**
 * The statistics service over the statistics SDK. Reports made before [init] are dropped.
 */
@ServiceRegister(serviceInterface = IHiidoService::class)
class HiidoService : IHiidoService {
    /**
     * Volatile so that reports on other threads see the config stored by init.
     */
    @Volatile
    private var config: HiidoConfig? = null

    override fun init(context: Context, config: HiidoConfig, options: HiidoSDK.Options) {
        KLog.info(TAG, "init appKey=${config.appKey} from=${config.from} version=${config.version}")
        // The addition delegate is set only when the config carries an addition listener.
        config.additionListener?.let { HiidoSDK.instance().setAdditionParamsDelegate(it) }
        HiidoSDK.instance().registerActivityLifecycleMonitor(context)
        // The config is stored last, so reports are accepted only after the SDK setup above has
        // run.
        this.config = config
    }

    override fun reportStatisticContent(act: String, content: StatisContent) {
        if (config == null) {
            return
        }
        HiidoSDK.instance().reportStatisticContent(act, content)
    }

    override fun reportStatisticContent(act: String, intFields: Map<String, Int>, longFields: Map<String, Long>, stringFields: Map<String, String>) {
        val content = StatisContent()
        // Int and long values are stored as decimal strings; the three maps are added in the order
        // int, long, string.
        intFields.forEach { (key, value) -> content.put(key, value.toString()) }
        longFields.forEach { (key, value) -> content.put(key, value.toString()) }
        stringFields.forEach { (key, value) -> content.put(key, value) }
        reportStatisticContent(act, content)
    }

    override fun reportCount(scode: Int, uri: String, countName: String, count: Long, times: Int) {
        if (config == null) {
            return
        }
        // Sends the same count report times times: 3 sends three reports, and 0 or a negative
        // number sends none.
        repeat(times) { HiidoSDK.instance().reportCount(scode, uri, countName, count) }
    }

    override fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String) {
        if (config == null) {
            return
        }
        HiidoSDK.instance().reportReturnCode(scode, uri, timeConsumption, code)
    }

    companion object {
        private const val TAG = "HiidoService"
    }
}
