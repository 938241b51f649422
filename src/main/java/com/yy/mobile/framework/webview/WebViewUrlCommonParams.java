/*
 * Rewrites a web page URL before loading by adding shared query parameters, in the fixed order
 * preview host swap, country, SIM country, language, then ticket. Each step takes the previous
 * step's output. The add steps fall back to their input when UrlParser returns an empty string, so
 * a failed step leaves the URL as it was rather than blanking it.
 */
package com.yy.mobile.framework.webview;

import android.net.Uri;
import android.text.TextUtils;

import com.fentezo.hagotv.framework.util.CountryUtils;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.utils.UrlParser;

import java.util.Locale;
import java.util.Map;

import tv.athena.auth.api.AuthLogoutHelper;
import tv.athena.klog.api.KLog;
import tv.athena.util.LocaleUtil;
import tv.athena.util.pref.CommonPref;

public class WebViewUrlCommonParams {

    private static final String TAG = "WebViewUrlCommonParams";

    private static final String COUNTRY_CODE="countryCode";
    private static final String LANGUAGE="language";
    private static final String TICKET="ticket";
    private static final String SIM_COUNTRY_CODE = "simCountryCode";

    private static final String PRODUCT_HOST ="m.webapp.example";
    private static final String TEST_HOST ="m-test.webapp.example";
    private static final String PREVIEW_HOST = "m-preview.webapp.example";

    private static String replacePreviewHostifNeed(String input) {
        if (BasicConfig.getInstance().isDebuggable() && !TextUtils.isEmpty(input)) {
            if (CommonPref.getSharedInstance().getBoolean("webview_preview_setting", false)) {
                if (input.contains(TEST_HOST)) {
                    input = input.replace(TEST_HOST, PREVIEW_HOST);
                } else if(input.contains(PRODUCT_HOST)) {
                    input = input.replace(PRODUCT_HOST, PREVIEW_HOST);
                }
            }
        }
        KLog.info(TAG, "previewurl:" + input);
        return input;
    }

    public static String addCommonParams(String input) {
        KLog.info(TAG, "webview input url:" + input);
        input = replacePreviewHostifNeed(input);
        input = addCountryParam(input);
        input = addSimCountryParam(input);
        input = addLanguageParam(input);
        input = addTicketIfNeed(input);
        KLog.info(TAG, "webview final url:" + input);
        return input;
    }

    private static final String HAMO_HOST = "webapp.example";
    private static String addCountryParam(String input) {
        String url = UrlParser.addParams(input, COUNTRY_CODE, LocaleUtil.getCountry());
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return input;
    }

    private static String addSimCountryParam(String input) {
        String simCountryCode = CountryUtils.instance.getSimCountryCode();
        // The manual pref is a debug-only fallback used only when the device gives no SIM country.
        if (TextUtils.isEmpty(simCountryCode) && BasicConfig.getInstance().isDebuggable()) {
            String manualCountryCode = CommonPref.getSharedInstance().getString(SIM_COUNTRY_CODE);
            if (!TextUtils.isEmpty(manualCountryCode)) {
                simCountryCode = manualCountryCode;
            }
        }
        String url = UrlParser.addParams(input, SIM_COUNTRY_CODE, simCountryCode);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return input;
    }

    private static String addLanguageParam(String input) {
        String url = UrlParser.addParams(input, LANGUAGE, LocaleUtil.getLanguage());
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return input;
    }

    /**
     * A null or empty URL yields "", and URLs outside the webapp.example domain are returned
     * unchanged.
     */
    private static String addTicketIfNeed(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (!isHamoHost(input)) {
            return input;
        }

        Map<String, String> params = UrlParser.getUrlParams(input);
        // A ticket is only substituted into an existing "ticket" parameter, never added to a URL
        // that lacks one.
        if (!params.containsKey(TICKET)) {
            KLog.info(TAG, "orignal url:" + input);
            return input;
        }

        String ticket = AuthLogoutHelper.getTicket("");
        // An empty login ticket becomes "noticket", so the parameter still has a value.
        ticket = TextUtils.isEmpty(ticket) ? "noticket" : ticket;

        String newUrl = UrlParser.replaceParam(input, TICKET, ticket, false);
        if (!TextUtils.isEmpty(newUrl)) {
            return newUrl;
        }

        KLog.info(TAG, "newUrl isEmpty");
        return input;
    }

    /**
     * Matches the host exactly or as a subdomain after lowercasing; "m.webapp.example" ends with
     * ".webapp.example" and matches, while "xwebapp.example" does not, because the suffix includes
     * the dot.
     */
    private static boolean isHamoHost(String url) {
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(HAMO_HOST) || host.endsWith("." + HAMO_HOST);
    }

}
