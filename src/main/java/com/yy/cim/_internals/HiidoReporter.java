/*
 * Sends fire-and-forget analytics reports as HTTPS GET requests to a region-dependent host. report
 * starts a new thread that calls queryString, which stamps the current time in seconds, derives an
 * MD5 hex key from the action and that time through actionKey, and appends each URL-encoded Field.
 * The static host is shared state: the static initializer sets it to the Overseas host at class
 * load, and setRegion may change it later. Outcomes are only logged; callers get no result or
 * callback.
 */
package com.yy.cim._internals;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import junit.framework.Assert;

public final class HiidoReporter {
    public static String TAG = "Reporter";

    public enum Region {
        China,
        Overseas,
    }

    private static String host;

    /**
     * Hashes act, the decimal time and a fixed suffix with MD5 and returns 32 lowercase hex
     * characters. It returns null only when MD5 is unavailable. An empty or null act fails the
     * assert with AssertionFailedError before any hashing.
     */
    public static String actionKey(String act, long time) {
        Assert.assertFalse(TextUtils.isEmpty(act));

        // Example: act "login" and time 42 give "login42" followed by the suffix.
        String sourceSrt = act + String.valueOf(time) + "REPLACE_WITH_SECRET";

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] mdArray = md5.digest(sourceSrt.getBytes());


            StringBuilder hexValue = new StringBuilder();
            for (byte b : mdArray) {
                // Masking turns a signed byte into 0..255. Byte -1 becomes 255, which is "ff".
                // Without the mask, toHexString(-1) would give "ffffffff".
                int val = ((int) b) & 0xff;
                String hexStr = Integer.toHexString(val);
                // Pads single-digit values so each byte takes exactly two characters: 10 gives
                // "a", stored as "0a".
                if (hexStr.length() == 1) {
                    hexValue.append("0").append(hexStr);
                } else {
                    hexValue.append(hexStr);
                }
            }

            return hexValue.toString().toLowerCase();
        } catch (NoSuchAlgorithmException exp) {
            exp.printStackTrace();
        }
        return null;
    }

    /**
     * Reads in 1 KB chunks until read returns -1, then closes both streams and decodes the bytes
     * with the platform default charset.
     */
    private static String getStringFromInputStream(InputStream inputStream) throws IOException {
        final int bufferSize = 1024;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buffer[] = new byte[bufferSize];
        for (; ; ) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        String string = outputStream.toString();
        outputStream.close();
        return string;
    }

    /**
     * Rejects null map values and Fields built from a null String, since only those have a null
     * toString.
     */
    private static boolean isAcceptableField(Field field) {
        return field != null && field.toString() != null;
    }

    @SuppressLint("DefaultLocale")
    private static String queryString(String act, Map<String, Field> fields) {
        // Whole seconds. The same value goes into the key hash and the time parameter, so the two
        // always agree.
        long time = System.currentTimeMillis() / 1000;
        String key = actionKey(act, time);
        // actionKey returns null only when MD5 is missing. This exception is caught and logged by
        // report's handler.
        if (key == null) {
            throw new InvalidParameterException("Can't log action key with act");
        }

        // Parameter order is act, time, key, then the fields in the map's iteration order.
        List<String> contents = new ArrayList<>();
        contents.add(String.format(Locale.US, "act=%s", act));

        contents.add(String.format(Locale.US, "time=%d", time));
        contents.add(String.format(Locale.US, "key=%s", key));

        // A null fields map throws NullPointerException here, which report catches and logs.
        // Skipped fields only produce a warning.
        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            Field field = entry.getValue();
            if (!isAcceptableField(field)) {
                Log.w(TAG, Trace.once("Null Field: %s", entry.getKey()));
                continue;
            }
            try {
                // Only values are URL-encoded (UTF-8, so spaces become '+'). Keys are inserted as
                // given.
                String value = URLEncoder.encode(entry.getValue().toString(), "utf-8");
                contents.add(String.format(Locale.US, "%s=%s", entry.getKey(), value));
            } catch (UnsupportedEncodingException exp) {
                Log.w(TAG, Trace.once("Invalid Field: %s = %s", entry.getKey(), field));
            }
        }
        // Example: act "login", time 100 and field uid=5 give
        // "act=login&time=100&key=<hex>&uid=5".
        return TextUtils.join("&", contents);
    }

    /**
     * Returns immediately and starts a new thread for every call. Success, HTTP errors and
     * exceptions are only logged.
     */
    public static void report(
            final String act,
            final Map<String, Field> fields
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String qs = queryString(act, fields);
                    // host is read on the worker thread when it reaches this line. A setRegion
                    // call made before that point changes where a pending report goes.
                    URL url = new URL(String.format(Locale.US, "https://%s/c.gif?%s", host, qs));
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Times are in milliseconds: at most 10 s to connect and 6 s waiting for data.
                    connection.setReadTimeout(6000);
                    connection.setConnectTimeout(10000);

                    // getResponseCode sends the request and blocks until the status arrives.
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        Log.i(TAG, "report | Success");
                    } else {
                        // The error stream can be null, for example when the server sent no body;
                        // the logged message is then empty.
                        InputStream error = connection.getErrorStream();
                        String message = error != null ? getStringFromInputStream(error) : "";
                        Log.w(TAG, "report | Failed: [" + code + "] " + message);
                    }
                } catch (Exception exp) {
                    Log.e(TAG, "report | Exception: " + exp.getLocalizedMessage());
                } finally {
                    // connection stays null if the failure happened before openConnection, so the
                    // check avoids a NullPointerException.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * A null region makes the switch throw NullPointerException. The default branch cannot be
     * reached with the two current constants.
     */
    public static void setRegion(Region region) {
        switch (region) {
            case China:
                host = "ylog.reports.example";
                break;
            case Overseas:
                host = "hlog.reports.example";
                break;
            default: {
                Assert.fail("hiido.Reporter | Unknown region: " + region);
                break;
            }
        }
    }

    static {
        // Runs at class load, so host is set before the first report.
        setRegion(Region.Overseas);
    }

    /**
     * Immutable string holder with a private constructor, so instances come only from the
     * factories. from(Integer) and from(Long) with null give the text "null". from(String) with
     * null gives a null value, which queryString skips.
     */
    public static class Field {
        private String value;

        private Field(String value) {
            this.value = value;
        }

        public static Field from(Integer number) {
            return new Field(String.valueOf(number));
        }

        public static Field from(Long number) {
            return new Field(String.valueOf(number));
        }

        public static Field from(String text) {
            return new Field(text);
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
