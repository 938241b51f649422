package org.cocos2dx.lib.lua;

import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Packs the game's calls into the maps the app expects, hands them to the launcher callback, and
 * queues the app's answers to Lua functions on the GL thread. Also reads loosely typed values back
 * out of those maps.
 */
public class NativeBridgeHelper {
    private static final String TAG = "NativeBridgeHelper";

    private static ICocos2dxLauncherCallback getProxy() {
        Cocos2dxLuaLauncher launcher = Cocos2dxLuaLauncher.getLauncher();
        return launcher == null ? null : launcher.getCocos2dxLauncherCallback();
    }

    /**
     * Pairs keys and values by position. Extra keys get null values; extra values are dropped.
     */
    public static Map<String, Object> createMapByParamsWithStringKey(String[] keys, Object... values) {
        Map<String, Object> map = new HashMap<>();
        if (keys == null) {
            return map;
        }
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values != null && i < values.length ? values[i] : null);
        }
        return map;
    }

    /** Sends the named event with the keyed values to the app. Dropped when no app listens. */
    public static void callAppByStringKey(String eventName, int flags, String[] keys, Object... values) {
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy == null) {
            Log.d(TAG, "callAppByStringKey skip, null proxy: " + eventName);
            return;
        }
        proxy.onReceiveMessage(eventName, createMapByParamsWithStringKey(keys, values), flags);
    }

    /** Like callAppByStringKey, but returns the app's answer, or null when no app listens. */
    public static Object callAppSyncByStringKey(String eventName, int flags, String[] keys, Object... values) {
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy == null) {
            Log.d(TAG, "callAppSyncByStringKey skip, null proxy: " + eventName);
            return null;
        }
        return proxy.onReceiveMessageSync(eventName, createMapByParamsWithStringKey(keys, values), flags);
    }

    /** Sends positional arguments, keyed "0" to "n-1". */
    public static void callApp(String eventName, int flags, Vector<String> params) {
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy == null) {
            Log.d(TAG, "callApp skip, null proxy: " + eventName);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                map.put(String.valueOf(i), params.get(i));
            }
        }
        proxy.onReceiveMessage(eventName, map, flags);
    }

    /** Calls the Lua function after the GL thread's ordinary events. */
    public static void callLuaFuncInEndQueue(final String funcName, final String[] args) {
        Cocos2dxHelper.runOnGLThreadInEndQueue(luaCall(funcName, args));
    }

    /** Calls the Lua function in order with the GL thread's ordinary events. */
    public static void callLuaFuncInDefaultQueue(final String funcName, final String[] args) {
        Cocos2dxHelper.runOnGLThread(luaCall(funcName, args));
    }

    private static Runnable luaCall(final String funcName, final String[] args) {
        return new Runnable() {
            @Override
            public void run() {
                if (!Cocos2dxLuaLauncher.isEngineActive()) {
                    Log.d(TAG, "callLuaFunc skip, engine not active: " + funcName);
                    return;
                }
                NativeBridge.nativeAppToGame(funcName, args, null);
            }
        };
    }

    public static String parseString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(Object value) {
        return (int) parseLong(value);
    }

    public static boolean parseBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public static byte[] parseBytes(Object value) {
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public static boolean isByteArray(Object value) {
        return value instanceof byte[];
    }

    /** Strings, numbers, booleans and characters travel to Lua as text; anything else does not. */
    public static boolean isPrimitive(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character;
    }
}
