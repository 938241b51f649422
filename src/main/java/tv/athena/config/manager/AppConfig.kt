package tv.athena.config.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import tv.athena.config.manager.event.ConfigKeyChangedCallBack
import tv.athena.klog.api.KLog
import tv.athena.util.ContextHolder
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's remote config: key/value pairs fetched from `<app uri>/appconfig/<app name>` (a JSON
 * object; a value that is itself JSON is kept as its text) and kept in preferences, so the last
 * values are there at the next start. A fetch that changes a key's value tells the key's
 * callbacks, on the main thread.
 */
object AppConfig {
    private const val TAG = "AppConfig"
    private const val PREFS = "athena_app_config"
    private const val KEY_VALUES = "values"
    private const val UPDATE_INTERVAL = 10 * 60 * 1000L

    @JvmField
    val instance = this

    private val values = ConcurrentHashMap<String, String>()
    private val callbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<ConfigKeyChangedCallBack>>()
    private val client = OkHttpClient()
    private val gson = Gson()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var appName = ""

    @Volatile
    private var appUri = ""

    @Volatile
    private var loaded = false

    @Volatile
    private var lastFetch = 0L

    /** Sets the app and the server, loads the stored values and fetches new ones. */
    @JvmStatic
    fun init(appName: String, appUri: String) {
        this.appName = appName
        this.appUri = appUri
        load()
        fetchConfig()
    }

    /** Switches to another server (environment) and fetches its values. */
    @JvmStatic
    fun setAppUri(appUri: String) {
        this.appUri = appUri
        fetchConfig()
    }

    /** Fetches again when the last fetch is more than ten minutes old. */
    @JvmStatic
    fun checkToUpdateConfig() {
        if (System.currentTimeMillis() - lastFetch > UPDATE_INTERVAL) {
            fetchConfig()
        }
    }

    /** Reads the values kept from the last fetch. */
    @JvmStatic
    fun load() {
        if (loaded) {
            return
        }
        val context = ContextHolder.getAppContext() ?: return
        val text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_VALUES, null)
        if (text != null) {
            parse(text)?.let { values.putAll(it) }
        }
        loaded = true
    }

    @JvmStatic
    fun fetchConfig() {
        if (appUri.isEmpty() || appName.isEmpty()) {
            return
        }
        val url = appUri.trimEnd('/') + "/appconfig/" + appName
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            KLog.warn(TAG, "bad config url $url")
            return
        }
        lastFetch = System.currentTimeMillis()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                KLog.info(TAG, "fetch config failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string()
                if (!response.isSuccessful || text == null) {
                    KLog.info(TAG, "fetch config failed: HTTP ${response.code()}")
                    return
                }
                val fetched = parse(text) ?: return
                update(fetched, text)
            }
        })
    }

    private fun update(fetched: Map<String, String>, text: String) {
        val changed = fetched.filter { (key, value) -> values[key] != value }
        values.putAll(fetched)
        // Through Map: ConcurrentHashMap's own keySet() returns KeySetView, missing before API 24.
        (values as MutableMap<String, String>).keys.retainAll(fetched.keys)
        ContextHolder.getAppContext()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(KEY_VALUES, text)?.apply()
        for ((key, value) in changed) {
            callbacks[key]?.forEach { callback -> main.post { callback.keyChanged(value) } }
        }
    }

    private fun parse(text: String): Map<String, String>? = try {
        val json = JSONObject(text)
        val result = HashMap<String, String>()
        for (key in json.keys()) {
            result[key] = json.get(key).toString()
        }
        result
    } catch (e: JSONException) {
        KLog.warn(TAG, "config is not a JSON object")
        null
    }

    @JvmStatic
    fun getString(key: String, defValue: String): String {
        load()
        return values[key] ?: defValue
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = getString(key, "").toIntOrNull() ?: defValue

    /** The value of [key] read as JSON into [clz]; null when missing or not readable. */
    @JvmStatic
    fun <T> getConfig(key: String, clz: Class<T>): T? {
        val text = getString(key, "")
        if (text.isEmpty()) {
            return null
        }
        return try {
            gson.fromJson(text, clz)
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun addKeyChangedCallBack(key: String, callback: ConfigKeyChangedCallBack) {
        callbacks.getOrPut(key) { CopyOnWriteArrayList() }.addIfAbsent(callback)
    }

    @JvmStatic
    fun addKeyChangedCallback(key: String, callback: ConfigKeyChangedCallBack) = addKeyChangedCallBack(key, callback)

    @JvmStatic
    fun addKeyChangedListener(key: String, callback: ConfigKeyChangedCallBack) = addKeyChangedCallBack(key, callback)

    @JvmStatic
    fun removeKeyChangedCallBack(key: String, callback: ConfigKeyChangedCallBack) {
        callbacks[key]?.remove(callback)
    }
}
