package com.duowan.c4.api;

/**
 * The C4 browser kernel's switchboard. The kernel is not bundled with this app, so it is never
 * ready and {@link C4WebView} shows pages with the system WebView.
 */
public final class C4Sdk {
    private static volatile boolean debugMode;

    private C4Sdk() {
    }

    /** Debug mode lets pages be inspected from a desktop browser. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        android.webkit.WebView.setWebContentsDebuggingEnabled(debug);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /** Whether the C4 kernel is loaded and can show pages. */
    public static boolean isKernelReady() {
        return false;
    }
}
