/*
 * Static number and URL formatting helpers. formatCount truncates to one decimal with a k or m
 * suffix through formatWithSuffix. formatCompact floors to two decimals with K, M or B.
 * formatBytes floors to at most two decimals in 1024-based K, M or G. The URL builders append
 * image resize parameters.
 */
package com.fentezo.hagotv.framework.util;

import com.yy.mobile.framework.utils.ScreenUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import tv.athena.klog.api.KLog;

/**
 * @Description: 格式化工具类
 */
public class FormatUtils {

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private FormatUtils() {
        throw new UnsupportedOperationException("cannot instantiate!!");
    }

    /**
     * 对大于1000的次数进行处理，转化成x.xk ,
     * 大于1M的次数用x.xm
     */
    public static String formatCount(int total){
        // Negative counts are shown as "0".
        if(total < 0){
            total = 0;
        }

        if(total < 1000){
            return total+"";
        }else if(total < 1000000){
            // Example: 1234 → 1.234 → "1.2k", and 12000 → 12.0 → "12k".
            return formatWithSuffix(total * 1.0f / 1000, "k");
        }else{
            // Example: 2500000 → 2.5 → "2.5m".
            return formatWithSuffix(total * 1.0f / 1000000, "m");
        }
    }

    /**
     * 对大于1000的次数进行处理，转化成x.xk ,
     * 大于1M的次数用x.xm
     */
    public static String formatCount(long total){
        if(total < 0){
            total = 0;
        }

        if(total < 1000){
            return total+"";
        }else if(total < 1000000){
            return formatWithSuffix(total * 1.0f / 1000, "k");
        }else{
            return formatWithSuffix(total * 1.0f / 1000000, "m");
        }
    }

    /**
     * Values below 1000, negatives included, are returned as plain digits. Larger ones are floored
     * to two decimals, for example 1234567 → "1.23M".
     */
    public static String formatCompact(long value) {
        Double dnumber = 0.0;
        DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.FLOOR);

        if (value < 1000L) {
            return ""+value;
        }

        if (value < 1000000L) {
            dnumber = value / 1000.0;
            return format.format(dnumber) + "K";
        }

        // Values from 100,000,000 up use the B branch, so 150,000,000 gives "0.15B".
        if (value < 100000000L) {
            dnumber = value / 1000000.0;
            return format.format(dnumber) + "M";
        }

        dnumber = value / 1000000000.0;
        return format.format(dnumber) + "B";
    }

    /**
     * Float.toString gives the short decimal form before truncation, so 1.29f becomes 1.2, not a
     * binary tail. A whole result prints without ".0", for example 3.0 → "3k".
     */
    public static String formatWithSuffix(float value, String suffix){
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.setScale(1, RoundingMode.DOWN);
        value = bd.floatValue();
        if(value % 1 == 0.0){
            return String.format("%d" + suffix, (int) value);
        }else{
            return value + suffix;
        }
    }

    /**
     * The query string is always started with "?", even if url already has one. A null url returns
     * null.
     */
    public static String buildResizeUrl(String url, int w, int h) {
        if(url == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("?x-oss-process=image/resize,w_" + w);
        stringBuilder.append(",h_" + h);
        KLog.info("formatUrl", "url:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public static String buildScreenResizeUrl(String url) {
        return buildResizeUrl(url, ScreenUtils.getInstance().getWidthPixels(), ScreenUtils.getInstance().getHeightPixels());
    }

    /**
     * formatBytes(343765392L)  // 1K = 1024
     *                         // 返回"327.84M"
     *
     * 对大于1024的double进行处理，转化成x.xxK ,
     * 大于1024*1024 (1M)用x.xxM
     * 大于1024*1024*1024 (1G) 用x.xxG
     */
    public static String formatBytes(long src) {
        // Negative sizes give "0.00K". Zero gives "0K", because no minimum fraction digits are
        // set.
        if (src < 0) {
            return "0.00K";
        }

        // The en-US locale keeps "." as the decimal mark whatever the device locale.
        DecimalFormat fnum = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));

        fnum.setMaximumFractionDigits(2);
        fnum.setGroupingSize(0);
        // FLOOR truncates, for example 343765392 / 1048576 = 327.845… → "327.84M".
        fnum.setRoundingMode(RoundingMode.FLOOR);

        float srcValue = src;
        if (srcValue >= 1024 * 1024 * 1024) {
            return fnum.format(srcValue / (1f * 1024 * 1024 * 1024)) + "G";
        }
        if (srcValue >= 1024 * 1024) {
            return fnum.format(srcValue / (1f * 1024 * 1024)) + "M";
        }
        return fnum.format(srcValue / (1f * 1024)) + "K";
    }
}
