/*
 * Picks the text for the device language out of a JSON array of language entries. parseText reads
 * the language from the configuration locale of the app resources, falling back to the first
 * LocaleList entry on API 24 and above. It parses the JSON with parseList and scans the entries in
 * order. The first entry whose lan occurs in the language string wins, and an entry with lan
 * exactly "en" is kept as a fallback, with later ones overriding earlier. format, formatTips and
 * getTipsText all delegate to parseText.
 */
package com.fentezo.hagotv.common.fullbroadcast.util

import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fentezo.hagotv.common.fullbroadcast.bean.MultiLaunguageData
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.klog.api.KLog
import java.lang.reflect.Type

/**
 * 多国语言工具类
 */
class BroadcastTextFormatter {


    companion object {

        var tag: String = "MultiLaunguageParseUtils"

        /**
         * parseText under the names the broadcast views use: the text of the device language out
         * of a multi-language JSON array.
         */
        fun format(json: String?): String? = parseText(json)

        fun formatTips(json: String?): String? = parseText(json)

        fun getTipsText(json: String?): String? = parseText(json)

        /**
         * Any Gson failure, including malformed JSON, is logged and turned into null, so callers
         * treat it like missing data.
         */
        fun parseList(json: String): Array<MultiLaunguageData?>? {
            try {
                val gson: Gson = Gson();
                val type: Type = object : TypeToken<Array<MultiLaunguageData?>>() {}.getType()
                return gson.fromJson(json, type)
            } catch (e: Throwable) {
                KLog.i(tag, "Jsonparse Error");
            }
            return null
        }

        fun parseText(json: String?): String? {
            if (TextUtils.isEmpty(json)) {
                KLog.i(tag, "json is null");
                return null
            } else {
                val resources: Resources? = BasicConfig.getInstance()?.getAppContext()?.resources //当前resources对象
                if (resources == null) {
                    return null
                } else {
                    //获取系统语言
                    var language: String? = resources.getConfiguration()?.locale?.toString()
                    if (TextUtils.isEmpty(language)) {//代表系统没有选择语言
                        //7.0及以上系统，获取系统中第一个LocaleList
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val localeList: LocaleList? = resources.getConfiguration()?.getLocales()
                            if (language.isNullOrEmpty()) {
                                language = localeList?.get(0)?.toString()
                            }
                        }
                    }
                    // With no language found, the JSON is never parsed and null is returned.
                    if (language != null) {
                        val list: Array<MultiLaunguageData?>? = parseList(json!!)
                        if (list != null) {
                            var result: String? = null
                            for (item: MultiLaunguageData? in list) {
                                val lan: String? = item?.lan
                                if (TextUtils.isEmpty(lan)) {
                                    continue
                                }
                                // A substring match lets lan "en" match language "en_US". Example:
                                // entries [en:"A", zh:"B"] with language "zh_CN" keep "A" as the
                                // fallback first, then zh matches and the scan ends with "B".
                                if (language!!.contains(lan!!, ignoreCase = true)) { //忽略大小写，支持 en-US 格式
                                    result = item?.content
                                    break
                                } else if ("en" == lan) { //英文
                                    result = item?.content
                                }
                            }
                            return result
                        }
                    }
                }
            }
            return null
        }
    }


}
