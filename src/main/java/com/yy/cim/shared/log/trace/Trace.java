package com.yy.cim.shared.log.trace;

import com.yy.cim.shared.LogId;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One log line built step by step: an optional method name, a message and key/value infos, written
 * by toString as "[logId] method | message | key: value, key: value". A {@link Flow} gives the
 * lines of one request the same log id, so they can be followed through the log.
 */
public final class Trace {
    private final Long logId;
    private String method;
    private String message;
    private final List<String> infos = new ArrayList<>();

    private Trace(Long logId) {
        this.logId = logId;
    }

    public static Trace once() {
        return new Trace(null);
    }

    public static Trace once(Object message) {
        return new Trace(null).msg(message);
    }

    public static Trace once(String format, Object... args) {
        return new Trace(null).msg(format, args);
    }

    public Trace method(String name) {
        method = name;
        return this;
    }

    public Trace msg(Object message) {
        this.message = String.valueOf(message);
        return this;
    }

    public Trace msg(String format, Object... args) {
        this.message = String.format(Locale.US, format, args);
        return this;
    }

    public Trace info(String key, Object value) {
        infos.add(key + ": " + value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (logId != null) {
            sb.append('[').append(logId).append("] ");
        }
        if (method != null) {
            sb.append(method);
        }
        if (message != null) {
            if (method != null) {
                sb.append(" | ");
            }
            sb.append(message);
        }
        if (!infos.isEmpty()) {
            if (method != null || message != null) {
                sb.append(" | ");
            }
            for (int i = 0; i < infos.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(infos.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * The lines of one request or one sending. Its log id is also sent to the server with the
     * request.
     */
    public static final class Flow {
        public final long logId = LogId.generate();

        public Trace trace() {
            return new Trace(logId);
        }

        public Trace trace(Object message) {
            return new Trace(logId).msg(message);
        }
    }
}
