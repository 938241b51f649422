/*
 * Two leak-report entry points: search for a matching bug, or file one.
 */
package com.mivozo.leakcanary;

public interface LeakReportImp {

    void submitLeakBugInfo(String summary, String text);

    void requestLeakBugInfo(String summary, String text);
}
