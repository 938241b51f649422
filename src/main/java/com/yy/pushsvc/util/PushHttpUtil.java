/*
 * Sends one JSON body by POST and gathers the outcome into a PushHttpResp instead of throwing.
 * post opens the connection, optionally swaps in trustAll's TLS settings and writes the body as
 * UTF-8. It then reads the status, the message and, through read, the body. Any exception ends up
 * as text in reason, and statusCode stays at -1 if no status was received.
 */
package com.yy.pushsvc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * JSON posts to the push server. ignoreCert accepts any certificate and host name; it is used only
 * for the test environment's address.
 */
public final class PushHttpUtil {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    private PushHttpUtil() {
    }

    /**
     * post fills this in step by step. A failure after the status arrives keeps statusCode but
     * replaces reason with the exception text and leaves result null.
     */
    public static final class PushHttpResp {
        /** The HTTP status, or -1 when no answer came. */
        public int statusCode = -1;
        public String reason = "";
        /** The body of the answer. */
        public String result;
    }

    public static PushHttpResp post(String url, String json, boolean ignoreCert) {
        PushHttpResp resp = new PushHttpResp();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (ignoreCert && connection instanceof HttpsURLConnection) {
                trustAll((HttpsURLConnection) connection);
            }
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Closing the output stream with try-with-resources finishes the request body before
            // getResponseCode asks for the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            resp.statusCode = connection.getResponseCode();
            resp.reason = connection.getResponseMessage();
            // Statuses of 400 and above carry their body on the error stream, and getInputStream
            // would throw for them. getErrorStream may return null, which leaves result null.
            InputStream in = resp.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            resp.result = in == null ? null : read(in);
        } catch (Exception e) {
            resp.reason = e.toString();
        } finally {
            // disconnect runs on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return resp;
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes the whole as UTF-8 only at the end,
     * so a multibyte character split across two chunks is kept intact. The stream is closed when
     * reading is done.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void trustAll(HttpsURLConnection connection) throws Exception {
        TrustManager[] trustManagers = {new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, new SecureRandom());
        connection.setSSLSocketFactory(context.getSocketFactory());
        connection.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        });
    }
}
