/*
 * Relays messages both ways between the hosting app and the Lua game. Game-to-app calls arrive in
 * private static methods; each one packs named arguments and forwards them through
 * NativeBridgeHelper, or through the launcher's ICocos2dxLauncherCallback, which getProxy fetches
 * on every call. App-to-game traffic enters through handleAppMessage. It dispatches on the event
 * name to typed helpers that queue Lua functions, and sends any unknown name to appToGame, which
 * flattens an index-keyed map into string arguments plus an optional byte body. Paths that call
 * nativeAppToGame directly post the work to the GL thread with Cocos2dxHelper and check engine
 * state first.
 */
package org.cocos2dx.lib.lua;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Vector;

import org.cocos2dx.lib.ICocos2dxLauncherCallback;
import org.cocos2dx.lib.Log;

/**
 * App 与游戏之间的消息桥接
 *
 */
public class NativeBridge {

    private static final String TAG = "NativeBridgeJava";



    /**
     * Looks the proxy up fresh each time, so it follows launcher changes. Returns null when there
     * is no launcher or when the launcher has no callback set.
     */
    private static ICocos2dxLauncherCallback getProxy() {
        Cocos2dxLuaLauncher launcher = Cocos2dxLuaLauncher.getLauncher();
        if (launcher == null) {
            return null;
        }
        return launcher.getCocos2dxLauncherCallback();
    }


    /******************************* game to app *******************************/

    
    private static void proxySend (String hash, String header, byte[] data) {
        // The engine check comes before the proxy lookup, so a cleared engine drops the packet
        // even if a callback is still registered.
        Log.d(TAG, "proxySend:" + hash + "," + header);
        if (Cocos2dxLuaLauncher.isEngineNotInitOrCleared()) {
            Log.d(TAG, "proxySend skip, engine is not init or cleared");
            return;
        }

        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy == null) {
            Log.d(TAG, "proxySend skip, null proxy");
            return;
        }

        try {
            byte[] bytes = null;
            // The header is sent as UTF-8 bytes while the body is passed through unchanged. Any
            // exception from encoding or from the callback is caught here, so it never reaches the
            // caller.
            bytes = header.getBytes("UTF-8");
            proxy.onNotifyNetProxySendData(hash, bytes, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************* app to game *******************************/
    /**
     * forwards proxied data received by the app to the game as "appReceiveData"
     */
    public static void proxyReceive(final String hash, byte[] headerBytes, final byte[] data) {
        // This first check avoids decoding and queueing work for an engine that is already gone.
        if (Cocos2dxLuaLauncher.isEngineNotInitOrCleared()) {
            Log.d(TAG, "proxyReceive skip, engine is not init or cleared");
            return;
        }


        String header = null;
        try {
            // An UnsupportedEncodingException leaves header null, and the null branch below then
            // drops the message.
            header = new String(headerBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("proxyReceive", "hash:" + hash + "," + header);
        if (header == null) {
            Log.d(TAG, "proxyReceive skip, header is null");
            return;
        }

        final String finalHeader = header;
        // Delivery is deferred to the GL end queue, and engine state is checked again inside the
        // Runnable because the engine can stop between posting and running.
        Cocos2dxHelper.runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                if (!Cocos2dxLuaLauncher.isEngineActive()) {
                    Log.d(TAG, "proxyReceive skip 2, isEngineActive false");
                    return;
                }
                // The game receives two string arguments, the hash and the decoded header, with
                // the raw body as the byte payload.
                nativeAppToGame("appReceiveData", new String[]{hash, finalHeader}, data);
            } 
        });

    }

    /**
     * provide "logInfo" for native call, app will receive the msg from C++
     */
    private static void logInfo(String msg) {
        // When a proxy exists, the message goes only to the app, at level 4; the local Log.i is
        // used only when there is no proxy. logDebug and logError follow the same pattern with 3
        // and 6.
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy != null) {
            proxy.onLogMessage(4, TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    /**
     * provide "logDebug" for native call, app will receive the msg from C++
     */
    private static void logDebug(String msg) {
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy != null) {
            proxy.onLogMessage(3, TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }

    /**
     * provide "logError" for native call, app will receive the msg from C++
     */
    private static void logError(String msg) {
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy != null) {
            proxy.onLogMessage(6, TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    /**
     * 游戏侧统计上报
     * @param eventName
     * @param params
     */
    public static void sendHiddoEventToApp(String eventName, String params) {
        Log.d(TAG, "sendHiddoEventToApp:" + eventName  + "," + params);
        // Unlike the log methods, there is no local fallback: without a proxy the event is logged
        // at debug level and dropped.
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy == null) {
            Log.d(TAG, "sendHiddoEventToApp: null activity");
            return;
        }

        proxy.onStatisticEvent(eventName, params);
    }

    /**
     * 通知 App 游戏到达某个阶段
     * @param context
     * @param seqId
     * @param apiID
     * @param args
     */
    private static void onGameComeTo(String context, long seqId, int apiID, Vector<String> args) {
        Log.d(TAG, "onGameComeTo:" + context + "," + seqId + "," + apiID);
        // The key names are listed in the same order as the trailing values, so apiID travels
        // under the key "stage"; reordering either side changes which value gets which name.
        NativeBridgeHelper.callAppByStringKey("onGameComeTo",  0, new String[]{"context", "seqId", "stage", "args"},
                context, seqId, apiID, args);
    }

    /**
     * 向 App 发送游戏事件
     * @param context
     * @param seqId
     * @param apiID
     * @param args
     */
    private static void sendGameEventToApp(String context, long seqId, int apiID, Vector<String> args) {
        Log.d(TAG, "sendGameEventToApp:" + context + "," + seqId + "," + apiID);
        // Same packing as onGameComeTo, except that apiID is named "event" here.
        NativeBridgeHelper.callAppByStringKey("sendGameEventToApp",  0, new String[]{"context", "seqId", "event", "args"},
                context, seqId, apiID, args);
    }

    /**
     * 从 App 获取信息
     * @param context
     * @param seqId
     * @param args
     */
    private static void getInfoFromApp(String context, long seqId, Vector<String> args) {
        Log.d(TAG, "getInfoFromApp:" + context);
        NativeBridgeHelper.callAppByStringKey("getInfoFromApp",  0, new String[]{"context", "seqId", "args"},
                context, seqId, args);
    }

    /**
     * 从 App 获取用户信息
     * @param context
     * @param seqId
     * @param args
     */
    private static void getUserInfoFromApp(String context, long seqId, Vector<String> args) {
        Log.d(TAG, "getUserInfoFromApp:" + context);
        NativeBridgeHelper.callAppByStringKey("getUserInfoFromApp",  0, new String[]{"context", "seqId", "args"},
                context, seqId, args);
    }

    /**
     * 从 App 获取游戏信息
     * @param context
     * @param seqId
     * @param args
     */
    private static void getGameInfoFromApp(String context, long seqId, Vector<String> args) {
        Log.d(TAG, "getGameInfoFromApp:" + context);
        NativeBridgeHelper.callAppByStringKey("getGameInfoFromApp",  0, new String[]{"context", "seqId", "args"},
                context, seqId, args);
    }

    /**
     * 从 App 获取设备信息
     * @param context
     * @param seqId
     * @param args
     */
    private static void getDeviceInfoFromApp(String context, long seqId, Vector<String> args) {
        Log.d(TAG, "getDeviceInfoFromApp:" + context);
        NativeBridgeHelper.callAppByStringKey("getDeviceInfoFromApp",  0, new String[]{"context", "seqId", "args"},
                context, seqId, args);
    }

    /**
     * 注册事件
     * @param context
     * @param seqId
     * @param event
     */
    private static void didRegisterEvent(String context, long seqId, int event) {
        Log.d(TAG, "didRegisterEvent:" + context);
        NativeBridgeHelper.callAppByStringKey("didRegisterEvent", 0, new String[]{"context", "seqId", "event"},
                context, seqId, event);
    }

    private static void didUnRegisterEvent(String context, long seqId, int event){
        Log.d(TAG, "didUnRegisterEvent:" + context);
        NativeBridgeHelper.callAppByStringKey("didUnRegisterEvent",  0, new String[]{"context", "seqId", "event"},
                context, seqId, event);
    }

    /**
     * SEND_DATA
     * @param context
     * @param sendHeader
     * @param sendData
     */
    private static void gameSendData(String context, byte[] sendHeader, byte[] sendData) {
        Log.d(TAG, "gameSendData:" + context);
        // Header and body stay raw byte arrays here; proxySend, by contrast, encodes its header
        // from a String.
        NativeBridgeHelper.callAppByStringKey("gameSendData", 0, new String[]{"context", "header", "body"},
		context, sendHeader, sendData);

    }

    /**
     * 保存数据到本地
     * @param context
     * @param saveKey
     * @param jsonContent
     */
    private static void gameSaveDataToLocal(String context, String saveKey, String jsonContent)
    {
        Log.d(TAG, "gameSaveDataToLocal:" + context);
        NativeBridgeHelper.callAppByStringKey("gameSaveDataToLocal",  0, new String[]{"context", "key", "jsonData"},
                context, saveKey, jsonContent);
    }

    /**
     * 从本地加载数据
     * @param context
     * @param objKey
     */
    private static void gameLoadDataFromLocal(String context, String objKey) {
        Log.d(TAG, "gameLoadDataFromLocal:" + context);
        NativeBridgeHelper.callAppByStringKey("gameLoadDataFromLocal",  0, new String[]{"context", "objKey"},
                context, objKey);
    }

    /**
     * 下载文件
     * @param context
     * @param urlData
     * @param localPath
     */
    private static void gameDownloadFile(String context, String urlData, String localPath) {
        Log.d(TAG, "gameDownloadFile:" + context);
        NativeBridgeHelper.callAppByStringKey("gameDownloadFile",  0, new String[]{"context", "fileUrl", "localFilePath"},
                context, urlData, localPath);
    }

    /**
     * get image data
     * @param context
     * @param url
     */
    private static void getImageData(String context, String url, int scaleWidth, int scaleHeight){
        Log.d(TAG, "getImageData:" + url);
        // The scale sizes are forwarded as ints. The app's answer comes back later through
        // handleAppMessage as appGetImageDataCallback.
        NativeBridgeHelper.callAppByStringKey("getImageData", 0, new String[]{"context", "fileUrl", "scaleWidth", "scaleHeight"}, context, url, scaleWidth, scaleHeight);
    }

    /**
     * 通过App测的jsonString下发给App进行处理，返回Json字符串元数据
     */
    private static String getAppInfoByJsonString(String eventName, String jsonString){
        String result = "";
        Log.d(TAG, "getImageData:" + eventName + " jsonString=" + jsonString);
        // Synchronous call: the result is used right away. Anything other than a String, including
        // null, yields "".
        Object packedRet = NativeBridgeHelper.callAppSyncByStringKey("getAppInfoByJsonString", 0, new String[]{"eventName", "jsonString"}, eventName, jsonString);
        if(null != packedRet && packedRet instanceof String){
            result = (String)packedRet;
        }
        return result;
    }

    /**
     * 游戏透传数据给App或者其他游戏
     * @param context
     * @param para
     */
    private static void didReceiveGameTransmitData(String context, Vector<String> para){
        Log.d(TAG, "didReceiveGameTransmitData:" + context);
        NativeBridgeHelper.callAppByStringKey("didReceiveGameTransmitData",  0, new String[]{"context", "args"},
                context, para);
    }

    /**
     * 加载完成回调
     * @param context
     * @param seqId
     */
    public static void appGameReady(final String context, final long seqId) {
        // Arguments are flattened to strings for Lua, so seqId 42 arrives as "42". The other
        // app-to-game helpers below follow the same pattern.
        NativeBridgeHelper.callLuaFuncInEndQueue("appGameReady",
                new String[]{context, String.valueOf(seqId)});
    }

    /**
     * 游戏退出回调
     * @param context
     * @param seqId
     */
    public static void appGameExit(String context, long seqId) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appGameExit",
                new String[]{context, String.valueOf(seqId)});
    }

    /**
     * 向游戏发送事件
     * @param context
     * @param seqId
     * @param keyCode
     * @param jsonData
     */
    public static void appSentEventToGame(String context, long seqId, int keyCode, String jsonData) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appSentEventToGame",
                new String[]{context, String.valueOf(seqId), String.valueOf(keyCode), jsonData});
    }


    /**
     * 让游戏进入前台状态
     * @param context
     * @param seqId
     */
    public static void appEnterForeground(String context, long seqId) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appEnterForeground",
                new String[]{context, String.valueOf(seqId)});
    }

    /**
     * 让游戏进入后台
     * @param context
     * @param seqId
     */
    public static void appEnterBackground(String context, long seqId) {
        // This one uses the default queue, whereas every other app-to-game helper in this class
        // uses the end queue; keep that in mind before changing the ordering.
        NativeBridgeHelper.callLuaFuncInDefaultQueue("appEnterBackground",
                new String[]{context, String.valueOf(seqId)});
    }

    /**
     * 游戏通道状态改变
     * @param context
     * @param seqId
     * @param state
     */
    public static void appChannelStateChanged(String context, long seqId, String state) {
        // handleAppMessage already converts state from int to string before calling this, so the
        // parameter is a decimal string.
        NativeBridgeHelper.callLuaFuncInEndQueue("appChannelStateChanged",
                new String[]{context, String.valueOf(seqId), state});
    }

    /**
     * 应用获取的消息回调
     * @param context
     * @param seqId
     * @param jsonData
     */
    public static void appGetInfoFromAppCallback(String context, long seqId, String jsonData) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appGetInfoFromAppCallback",
                new String[]{context, String.valueOf(seqId), jsonData});
    }

    /**
     * 获取用户信息回调
     * @param context
     * @param seqId
     * @param jsonData
     */
    public static void appGetUserInfoCallback(String context, long seqId, String jsonData) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appGetUserInfoCallback",
                new String[]{context, String.valueOf(seqId), jsonData});
    }

    /**
     * 获取 App 的游戏基础信息回调
     * @param context
     * @param seqId
     * @param jsonData
     */
    public static void appGetGameInfoCallback(String context, long seqId, String jsonData) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appGetGameInfoCallback",
                new String[]{context, String.valueOf(seqId), jsonData});
    }

    /**
     * 获取设备相关的信息回调
     * @param context
     * @param seqId
     * @param jsonData
     */
    public static void appGetDeviceInfoCallback(String context, long seqId, String jsonData) {
        Log.d(TAG, "appGetDeviceInfoCallback:" + context + " seqId=" + seqId + " jsonData=" + jsonData);
        NativeBridgeHelper.callLuaFuncInEndQueue("appGetDeviceInfoCallback",
                new String[]{context, String.valueOf(seqId), jsonData});
    }

    /**
     * 注册事件回调
     * @param context
     * @param seqId
     * @param apiID
     * @param jsonData
     */
    public static void appRegisteredEventCallback(String context, long seqId, int apiID, String jsonData) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appRegisteredEventCallback",
                new String[]{context, String.valueOf(seqId), String.valueOf(apiID), jsonData});
    }

    /**
     * 应用层向游戏通道发送数据
     * @param context
     * @param param1
     * @param param2
     */
    public static void appReceiveData(String context, String param1, String param2) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appReceiveData",
                new String[]{context, param1, param2});
    }

    /**
     * 本地数据保存的回调
     * @param context
     * @param savedKey
     * @param isSucceed
     */
    public static void appSaveLocalDataCallback(String context, String savedKey, boolean isSucceed) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appSaveLocalDataCallback",
                new String[]{context, savedKey, String.valueOf(isSucceed)});
    }

    /**
     * 加载本地数据回调
     * @param context
     * @param loadedKey
     * @param jsonData
     * @param isSucceed
     */
    public static void appLoadDataCallback(String context, String loadedKey, String jsonData, boolean isSucceed) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appLoadDataCallback",
                new String[]{context, loadedKey, jsonData, String.valueOf(isSucceed)});
    }

    /**
     * 下载文件回调
     * @param context
     * @param urlData
     * @param filePath
     * @param isSucceed
     */
    public static void appDownloadFileCallback(String context, String urlData, String filePath, boolean isSucceed) {
        NativeBridgeHelper.callLuaFuncInEndQueue("appDownloadFileCallback",
                new String[]{context, urlData, filePath, String.valueOf(isSucceed)});
    }

    /**
     * 获取图片数据回调
     * @param context
     * @param imageUrl
     * @param imageData
     */
    public static void appGetImageDataCallback(final String context, final String imageUrl, final byte[] imageData) {
        Log.d(TAG, "appGetImageDataCallback: imageUrl=" + imageUrl);
        // The engine is checked before posting and again on the GL thread, since it can stop while
        // the task is waiting in the queue.
        if (!Cocos2dxLuaLauncher.isEngineActive()) {
            Log.d(TAG, "appGetImageDataCallback skip, isEngineActive false 1: " + imageUrl);
            return;
        }

        // 回调在 cocos GL 线程执行
        Cocos2dxHelper.runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                if (!Cocos2dxLuaLauncher.isEngineActive()) {
                    Log.d(TAG, "appGetImageDataCallback skip, isEngineActive false 2: " + imageUrl);
                    return;
                }

                // A null image still produces a callback, with an empty texture name, so the Lua
                // side always gets an answer for this request.
                if (imageData == null ) {
                    Log.d(TAG, "appGetImageDataCallback imageData is null: " + imageUrl);
                    nativeAppToGame("appGetImageDataCallback", new String[]{context, imageUrl, ""}, null);
                } else {
                    // 调用 cocos 接口，通过字节流生成 texture
                    String url = imageUrl;  // 为此接口生成的纹理起的名字
                    // The texture is registered under imageUrl itself, so Lua can refer to it by
                    // the same URL it asked for.
                    String result = Cocos2dxHelper.nativeAddTextureByBytes(url, imageData);

                    // 回调给 lua
                    String textureUrl = "1".equals(result) ? url : "";   // 生成纹理如果失败，回调的 textureUrl 给空字符串
                    nativeAppToGame("appGetImageDataCallback", new String[]{context, imageUrl, textureUrl}, null);
                }
            }
        });
    }

    /**
     * 处理应用层发给游戏的消息，支持多个参数
     * @param eventName
     * @param localKV
     * @param rcode
     */
    public static void handleAppMessage(String eventName, Map<String, Object> localKV, int rcode) {
        // Both checks run before parsing; a null name or map is logged and ignored, and rcode is
        // used only by the appToGame fallback.
        if(eventName == null){
            Log.e(TAG, "handleAppMessage: type is null");
            return;
        } else if (localKV == null){
            Log.e(TAG, "handleAppMessage: msgObj is null");
            return;
        }

        // These three fields are parsed for every event, even those that ignore them, so missing
        // keys must be tolerated by NativeBridgeHelper's parse methods.
        String context = NativeBridgeHelper.parseString(localKV.get("context"));
        long seqID = NativeBridgeHelper.parseLong(localKV.get("seqId"));
        String jsonData = NativeBridgeHelper.parseString(localKV.get("jsonData"));

        if("appGameReady".equals(eventName)){
            appGameReady(context, seqID);

        } else if ("appGameExit".equals(eventName)) {
            appGameExit(context, seqID);

        } else if ("appSentEventToGame".equals(eventName)) {
            appSentEventToGame(context, seqID, NativeBridgeHelper.parseInt(localKV.get("event")), jsonData);

        } else if ("appEnterForeground".equals(eventName)) {
            appEnterForeground(context, seqID);

        } else if ("appEnterBackground".equals(eventName)) {
            appEnterBackground(context, seqID);

        } else if ("appChannelStateChanged".equals(eventName)) {
            // State arrives as a number and is passed on as its decimal string; for example, 2
            // becomes "2".
            appChannelStateChanged(context, seqID, String.valueOf(NativeBridgeHelper.parseInt(localKV.get("state"))));

        } else if ("appGetInfoFromAppCallback".equals(eventName)) {
            appGetInfoFromAppCallback(context, seqID, jsonData);

        } else if ("appGetUserInfoCallback".equals(eventName)) {
            appGetUserInfoCallback(context, seqID, jsonData);

        } else if ("appGetGameInfoCallback".equals(eventName)) {
            appGetGameInfoCallback(context, seqID, jsonData);

        } else if ("appGetDeviceInfoCallback".equals(eventName)) {
            appGetDeviceInfoCallback(context, seqID, jsonData);

        } else if ("appRegisteredEventCallback".equals(eventName)) {
            appRegisteredEventCallback(context, seqID, NativeBridgeHelper.parseInt(localKV.get("event")), jsonData);

        } else if ("appReceiveData".equals(eventName)) {
            appReceiveData(context, NativeBridgeHelper.parseString(localKV.get("header")), NativeBridgeHelper.parseString(localKV.get("body")));

        } else if ("appSaveLocalDataCallback".equals(eventName)) {
            appSaveLocalDataCallback(context, NativeBridgeHelper.parseString(localKV.get("savedKey")), NativeBridgeHelper.parseBoolean(localKV.get("success")));

        } else if ("appLoadDataCallback".equals(eventName)) {
            appLoadDataCallback(context, NativeBridgeHelper.parseString(localKV.get("loadedKey")), jsonData, NativeBridgeHelper.parseBoolean(localKV.get("success")));

        } else if ("appDownloadFileCallback".equals(eventName)) {
            appDownloadFileCallback(context, NativeBridgeHelper.parseString(localKV.get("fileUrl")), NativeBridgeHelper.parseString(localKV.get("localFilePath")), NativeBridgeHelper.parseBoolean(localKV.get("success")));

        } else if ("appGetImageDataCallback".equals(eventName)) {
            appGetImageDataCallback(context, NativeBridgeHelper.parseString(localKV.get("imageUrl")), NativeBridgeHelper.parseBytes(localKV.get("imageData")));

        } else if ("appGetLocalEmojiCallBack".equals(eventName)) {
            // 未实现
            Log.w(TAG, "appGetLocalEmojiCallBack: not implemented");

        }else{
            // 其他消息直接转发给游戏
            appToGame(eventName, localKV, rcode);
        }
    }

    /**
     * 游戏通过 JNI 调用 App
     * @param eventName
     * @param params
     */
    public static void gameToAppJNI(String eventName, Vector<String> params) {
        Log.d(TAG, "gameToAppJNI: funcName=" + eventName + " args=" + params);
        // The argument vector is handed over as is, with the event name as the call name and the
        // same 0 that the other app calls pass.
        NativeBridgeHelper.callApp(eventName, 0, params);
    }

    /**
     *
     * @param funcName
     * @param msgObj
     * @param rcode
     * 支持多个参数的回调，移动端→游戏通道发送数据
     */
    public static void appToGame(String funcName, Map<String, Object> msgObj, int rcode) {
        Log.d(TAG, "appToGame: type=" + funcName + " msgObj.size=" + (msgObj != null ? msgObj.size() : 0) + " tag=" + rcode);

        String[] args = null;
        byte[] data = null;
        // An empty or missing map is sent at once on the calling thread, with no arguments and no
        // body, unlike the queued path below.
        if (msgObj == null || msgObj.size() == 0) {
            nativeAppToGame(funcName, null, null);
            return;
        }

        // 转成数组形式 赋给 args
        int len = msgObj.size();
        // Values are expected under decimal string keys from "0" to size-1, and only the last one
        // may be a byte array.
        Object last = msgObj.get("" + (len - 1));  // 最后一个元素可能是字节流，如果是，不加入 args ,作为 body
        if (NativeBridgeHelper.isByteArray(last)) {
            data = (byte[]) last;
            // With a single byte-array entry, args stays null and only the body is sent. For
            // example, {"0": "a", "1": 5, "2": bytes} gives args ["a", "5"] and body bytes.
            if (len > 1) {
                args = new String[len - 1];
            }
        } else {
            args = new String[len];
        }

        for (int i = 0; args != null && i < args.length; ++i) {
            Object obj = msgObj.get("" + i);
            // One unsupported value aborts the whole message; nothing is queued.
            if (!NativeBridgeHelper.isPrimitive(obj)) {
                Log.e(TAG, "appToGame: obj type not support: " + i + " = " + (obj != null ? obj.getClass().getName() : "null"));
                return;
            }
            // Primitives are stringified, so the integer 5 becomes "5".
            args[i] = obj.toString();
        }

        // Copies into final locals so the anonymous Runnable can capture them.
        final String[] argsCopy = args;
        final byte[] dataCopy = data;
        Cocos2dxHelper.runOnGLThreadInEndQueue(new Runnable() {
            @Override
            public void run() {
                nativeAppToGame(funcName, argsCopy, dataCopy);
            }
        });
    }

    /**
     * Without a proxy the report is dropped silently; setCrashExtensionField behaves the same way.
     */
    private static void reportException(int category, String exception, String callstack, String detail, String url) {
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy != null) {
            proxy.onReportException(category, exception, callstack, detail, url);
        }
    }

    private static void setCrashExtensionField(String infoJson){
        ICocos2dxLauncherCallback proxy = getProxy();
        if (proxy != null) {
            proxy.onSetCrashExtensionField(infoJson);
        }
    }

    /**
     * JNI entry into the game side. Most paths here call it from a Runnable posted to the GL
     * thread, but the empty-map case in appToGame calls it directly.
     */
    public native static int nativeAppToGame(String eventName, String[] args, byte[] data);
}
