/*
 * Debug bottom sheet that renders every string resource in one chosen language to find strings
 * that throw when formatted. `onCreateView` wraps the host context in `LocaleContextWrapper` for
 * that language. `onViewCreated` reads `multiParamFile.txt` into a `KeyListResponse` and matches
 * each `R.string` field to those entries by name. It then appends the unmatched keys and four
 * blank rows and hands the list to `StringListAdapter`. The adapter formats each string with dummy
 * integer arguments, paints failures red and reports them through `errorKeyCallback`, which
 * appends them to `errorView`. The list scrolls itself in 500-pixel steps until the user touches
 * it.
 */
package com.fentezo.hagotv.framework.widget

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.webview.util.JsonParser
import java.util.Locale

/**
 * 不同语言环境多语言文本检测用，支持中、英、阿拉伯、马来、越南，检测内容为R.string中的所有key
 */
@SuppressLint("ValidFragment")
class ArabStringValidityTestDialog(private val language: String) : BottomSheetDialogFragment() {
    /**
     * Locale-wrapped context, set in `onCreateView`; it is used for all resource lookups and by
     * the adapter, so strings resolve in the chosen language. It is null before `onCreateView`.
     */
    private var hostContext: Context? = null

    var recyclerView: RecyclerView? = null
    var errorView: TextView? = null
    private  var tipView: TextView? = null
    private var adapter: StringListAdapter? = null
    private var cache: HashMap<Any, Any>? = null

    /**
     * Cleared on the first touch of the list, and nothing shown sets it back to true.
     */
    var autoScroll: Boolean = true // 是否自动滚动
    private var keys: MutableList<StringKeyAndId> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                      savedInstanceState: Bundle?): View? {
        // `context!!` throws if the fragment is not attached; only `hostContext` carries the
        // chosen language, while the layout is inflated from the fragment's own context.
        hostContext = LocaleContextWrapper.wrapContext(context!!, language)
        return LayoutInflater.from(context).inflate(R.layout.fragment_arab_string_validity_test, null)

    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.rv_test)
        errorView = view.findViewById(R.id.tv_error)
        tipView = view.findViewById(R.id.tv_tip)
        // Chinese display name of the language code, used only in the tip text; unknown codes get
        // a generic label.
        val langStr =
            when(language) {
                "zh" -> "中文"
                "en" -> "英语"
                "vi" -> "越南语"
                "ms" -> "马来语"
                "ar" -> "阿拉伯语"
                else -> "其他语言"
            }
        tipView?.text =
            "${langStr}合法性检测，仅debug下第一次安装出现\n 标红的key为会崩溃的key，需要处理，长按可以复制文本，上拉可以查看更多\n自动滚动检测，滑动可以停止\n有四种语言同时检测，有可能会卡顿"

        // 全部key
        val allKeys = R.string::class.java.fields
        // Final order: file keys in file order, then the remaining keys in `R.string` field order,
        // then the blank rows.
        val list: MutableList<StringKeyAndId> = mutableListOf()
        // 多语言文件key
        val fileKeys: MutableList<StringKeyAndId> = mutableListOf()
        // 剩余key，没在多语言文件里，但是在R类里面
        val leftKey: MutableList<StringKeyAndId> = mutableListOf()
        // Reads the named text file through `hostContext` and parses it with Gson; a null result,
        // as Gson gives for empty input, dismisses the dialog.
        val multiParamFileStr = JsonParser.getJson("multiParamFile.txt", hostContext)
        val bean = Gson().fromJson(multiParamFileStr, KeyListResponse::class.java)
        if(bean == null) {
            dismiss()
            return
        }
        // `keyList!!` throws if the parsed JSON has no `keyList`.
        fileKeys.addAll(bean.keyList!!)
        val appName = hostContext?.packageName
        // `getIdentifier` looks each field name up in the wrapped context's package and returns 0
        // when nothing is found.
        allKeys.forEach {
            Log.d("appname","${it.name}:${hostContext?.resources?.getIdentifier(it.name, "string", hostContext?.packageName  )}")
            val sourceId = hostContext?.resources?.getIdentifier(it.name, "string", hostContext?.packageName) // 资源文件里面对应的source id
            // 对比keys与刚获取的id，如果key 存在于多语言文件里面那么取出来并给source id 值，否则创建单独数组
            val key = fileKeys.find { k->  it.name == k.key  }?.apply {
                // Only the first file entry with a matching key gets its `resId` replaced;
                // unmatched names go to `leftKey` with `paramCount` 0, so they are formatted with
                // no arguments.
                resId = sourceId!!
            } ?: kotlin.run {
                // Falls back to 0 when `hostContext` is null; a `resId` of 0 makes `getString`
                // throw, so the row is reported as an error.
                val resourceId: Int = hostContext?.resources?.getIdentifier(it.name, "string", appName) ?: 0
                leftKey.add(StringKeyAndId(resourceId, it.name, 0, 0))
            }

        }
        // Its empty key is what `StringViewHolder` checks to draw a blank row; the same instance
        // is added four times.
        val fakeHag =  StringKeyAndId(0,"", 0, 0)
        // 列表末尾添加空白占位项
        leftKey.add(  fakeHag)
        leftKey.add(   fakeHag)
        leftKey.add(   fakeHag)
        leftKey.add(   fakeHag)

        list.addAll(fileKeys)
        list.addAll(leftKey)
        adapter = StringListAdapter(hostContext)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            // Each time scrolling settles to idle while `autoScroll` is true, another 500-pixel
            // smooth scroll is posted 50 ms later, so the steps chain on their own.
            it.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(view, newState)
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && autoScroll) {
                        recyclerView?.postDelayed({
                            recyclerView?.smoothScrollBy(0,500)
                        },50)
                    }
                }
            })

            // Returning false lets the RecyclerView still handle the touch, so manual scrolling
            // works after auto-scroll stops.
            it.setOnTouchListener { v, event ->
                autoScroll = false
                false
            }
        }
        // 自动滚动
        recyclerView?.postDelayed({
            recyclerView?.smoothScrollBy(0,500)
        },200)


        // `errorKeyCallback` is assigned after `setData`, so only rows bound after that assignment
        // are reported.
        adapter?.setData(
            list
        )
        // Grows with every failing bind, so a failing row bound again after scrolling back is
        // appended again.
        var errorKey = "错误的key："
        adapter?.errorKeyCallback = object: OnErrorKeyCallback{
            override fun onErrorKey(stringKeyAndId: StringKeyAndId) {
                errorKey += (stringKeyAndId.key + "\n")
                errorView?.text = errorKey

            }

        }
    }

    /**
     * `cache` is cleared here, and this is called from `onDestroyView`.
     */
    fun clearCache() {
        cache?.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    interface OnErrorKeyCallback {
        fun onErrorKey(stringKeyAndId: StringKeyAndId )
    }

    // 测试列表
    inner class StringListAdapter(context: Context?) :
        BaseRecycleAdapter<StringKeyAndId>(context) {
        /**
         * Called from the catch branch of `StringViewHolder` once per failing bind.
         */
        var errorKeyCallback: OnErrorKeyCallback? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

            val view =   TextView(context)

            return StringViewHolder(view)
        }


        open inner class StringViewHolder(view: View?) : BaseViewHolder(view) {
            override fun initializeData(position: Int) {
                // `position` indexes the full list, blank rows included.
                val data = this@StringListAdapter.data[position]
                var rawKey = data.key + "\n"

                val ctx = this@StringListAdapter.context
                // 空白占位项没有对应的资源，只显示空行
                if (data.key.isEmpty()) {
                    (itemView as TextView).text = ""
                    return
                }
                try {

                    (itemView as TextView).setTextIsSelectable(true)

                    (itemView as TextView).setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.black
                        )
                    )
                    // Blue marks strings whose file entry declares format arguments; all others
                    // stay black.
                    if (data.paramCount > 0) {
                        (itemView as TextView).setTextColor(
                            ContextCompat.getColor(
                                ctx,
                                R.color.blue
                            )
                        )
                    }

                    // `paramCount` n from 1 to 5 supplies the first n of 111, 222, 333, 444, 555,
                    // so "%1$d of %2$d" with count 2 gives "111 of 222". A specifier that cannot
                    // take an Int, such as %f, throws into the catch below. Counts above 5 or
                    // below 0 give empty text.
                    var text: String = when (data.paramCount) {
                        0 -> {
                            ctx.getString(data.resId)
                        }
                        1 -> {
                            ctx.getString(data.resId,111 )
                        }
                        2 -> {
                            ctx.getString(data.resId,111, 222)
                        }
                        3 -> {
                            ctx.getString(data.resId,111, 222, 333)
                        }
                        4 -> {
                            ctx.getString(data.resId,111, 222, 333, 444)
                        }
                        5 -> {
                            ctx.getString(data.resId,111, 222, 333, 444,555)
                        }
                        else -> {
                            ""
                        }

                    }
                    // Row text is the key, a newline, then the formatted string.
                    rawKey += text
                    // The span covers characters 0 to `key.length`, so only the key is tinted and
                    // the formatted text keeps the row colour.
                    val spanString = SpannableString(rawKey).apply {

                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    ctx,
                                    R.color.report_btn_enable
                                )
                            ),
                            0,
                            data.key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    (itemView as TextView).text = spanString

                } catch (e: Exception) {



                    (itemView as TextView).setTextColor(
                        ContextCompat.getColor(
                            ctx,
                            R.color.frameworks_red
                        )
                    )
                    (itemView as TextView).text =  data.key


                    // A failed row shows only its key in red and is reported to the dialog's error
                    // list.
                    errorKeyCallback?.onErrorKey(data )

                }
            }

        }

    }

    /**
     * Shape that Gson fills from the JSON file.
     */
    data class KeyListResponse (
         var keyList: List<StringKeyAndId>? = null
    )

    /**
     * `resId` is mutable because `onViewCreated` overwrites it with the runtime id; `paramCount`
     * selects the format call; `type` is not read in the code shown.
     */
    class StringKeyAndId(
        var resId: Int,
        val key: String,
        val paramCount: Int,
        val type: Int

    )
    class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
        companion object {
             /**
              * Copies the current configuration, switches its locale only when `language` is
              * non-empty and differs from the current one, and builds a context from it. For
              * example, a device in "en" with `language` "ar" gets `Locale("ar")`.
              */
             fun wrapContext(context: Context, language: String): ContextWrapper {
                val res = context.resources
                val configuration = Configuration(res.configuration)
                val currentLocale =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) getLocaleApi24(
                        configuration
                    ) else getLocale(
                        configuration
                    )

                var newContext = context
                if (language != "" && currentLocale.language != language) {
                    val localeToSwitchTo = Locale(language)
                    // Changes the default locale for the whole process, and this stays in effect
                    // after the dialog closes.
                    Locale.setDefault(localeToSwitchTo)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setLocaleApi24(
                            configuration,
                            localeToSwitchTo
                        )
                    } else
                        setLocale(
                            configuration,
                            localeToSwitchTo
                        )
                }

                // On API 17 and later a separate configuration context leaves the base context's
                // resources unchanged; on older APIs `updateConfiguration` modifies the shared
                // resources in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    newContext = context.createConfigurationContext(configuration)
                else
                    context.resources.updateConfiguration(
                        configuration,
                        context.resources.displayMetrics
                    )
                return LocaleContextWrapper(newContext)
            }


            fun getLocale(config: Configuration): Locale {
                return config.locale
            }

            @TargetApi(Build.VERSION_CODES.N)
            fun getLocaleApi24(config: Configuration): Locale {
                // Takes the first entry of the locale list as the current locale.
                return config.locales[0]
            }

            fun setLocale(config: Configuration, locale: Locale) {
                config.locale = locale
            }

            @TargetApi(Build.VERSION_CODES.N)
            fun setLocaleApi24(config: Configuration, locale: Locale) {
                config.setLocale(locale)
            }
        }
    }
}
