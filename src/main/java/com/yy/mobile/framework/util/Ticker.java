/*
 * Times named tasks relative to the moment the ticker was created. For each task it stores a Pair
 * whose first field holds the start timestamp while the task runs and the duration after stop.
 * start and stop must each be called once per name, in that order; out-of-order calls are recorded
 * as text in errorCallSequence. prettyPrint reports finished, running and error entries. reset
 * empties everything and zeros the start time, after which start, stop and prettyPrint do nothing.
 */
package com.yy.mobile.framework.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.athena.klog.api.KLog;

public class Ticker {

    /**
     * One year in milliseconds (31,536,000,000). A current epoch timestamp is far above it and a
     * task duration far below it, so comparing against it tells a running task from a stopped one.
     */
    private static final long THRESHOLD = 365 * 24 * 60 * 60 * 1000L;

    public Ticker(String id) {
        this.id = id;
        tickerStartMillis = System.currentTimeMillis();
    }

    public Ticker() {
        this("");
    }

    public String getId() {
        return id;
    }

    public void start(String taskName) {
        start(taskName, true);
    }

    public void start(String taskName, boolean log) {
        if (!checkState()) {
            return;
        }
        Pair timePair = taskMap.get(taskName);
        if (timePair == null) {
            // second stays 0 until stop records the time since the ticker was created.
            taskMap.put(taskName, new Pair(System.currentTimeMillis(), 0));
            if (log) {
                KLog.info("Stub", taskName + " start");
            }
        } else {
            errorCallSequence.add(taskName + " has started, call start again");
        }
    }

    public void stop(String taskName) {
        stop(taskName, true);
    }

    public void stop(String taskName, boolean log) {
        if (!checkState()) {
            return;
        }
        long end = System.currentTimeMillis();
        Pair timePair = taskMap.get(taskName);
        if (timePair == null) {
            errorCallSequence.add("[" + taskName + "] never started, but call stop");
        } else if (timePair.first > THRESHOLD) {
            timePair.first = end - timePair.first;
            timePair.second = end - tickerStartMillis;
            if (log) {
                KLog.info("Stub", taskName + " end timecost=" + timePair.first);
            }
        } else {
            errorCallSequence.add("[" + taskName + "] has stopped, call stop again");
        }
    }

    public String prettyPrint() {
        if (!checkState()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Ticker[");
        sb.append(getId());
        sb.append("] :\n");
        sb.append("Exec ms | Elapse ms | Task name\n");
        // Iterating a synchronized wrapper requires holding its own lock, which is why each loop
        // synchronizes on the collection.
        synchronized (taskMap) {
            for (Map.Entry<String, Pair> entry : taskMap.entrySet()) {
                String taskName = entry.getKey();
                Pair value = entry.getValue();
                if (value.first > THRESHOLD) {
                    // For a running task the cost and elapsed columns are measured up to now
                    // rather than up to a stop.
                    long timeCostNow = System.currentTimeMillis() - value.first;
                    long timeElapsedNow = System.currentTimeMillis() - tickerStartMillis;
                    sb.append(String.format(Locale.getDefault(), "%7d", timeCostNow));
                    sb.append(" | ");
                    sb.append(String.format(Locale.getDefault(), "%6d", timeElapsedNow));
                    sb.append(" | ");
                    sb.append(taskName);
                    sb.append(" (").append("Running").append(")");
                    sb.append("\n");
                } else {
                    sb.append(String.format(Locale.getDefault(), "%7d", value.first));
                    sb.append(" | ");
                    sb.append(String.format(Locale.getDefault(), "%6d", value.second));
                    sb.append(" | ");
                    sb.append(taskName);
                    sb.append("\n");
                }
            }
        }
        synchronized (errorCallSequence) {
            if (errorCallSequence.size() != 0) {
                sb.append("Error task Calls:\n");
                for (String error : errorCallSequence) {
                    sb.append(error);
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    public void reset() {
        taskMap.clear();
        errorCallSequence.clear();
        // Zero makes checkState fail, so start and stop calls after reset are ignored.
        tickerStartMillis = 0;
    }

    private boolean checkState() {
        if (tickerStartMillis <= 0L) {

            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        if (!checkState()) {
            return "Ticker(id=" + id + ")";
        }
        return prettyPrint();
    }

    private static class Pair {
        long first;
        long second;

        Pair(long first, long second) {
            this.first = first;
            this.second = second;
        }
    }

    private long tickerStartMillis;
    private final String id;
    /**
     * LinkedHashMap keeps tasks in first-start order, and prettyPrint lists them in that order.
     */
    private final Map<String, Pair> taskMap = Collections.synchronizedMap(new LinkedHashMap<String, Pair>());

    private final List<String> errorCallSequence = Collections.synchronizedList(new ArrayList<String>());
}
