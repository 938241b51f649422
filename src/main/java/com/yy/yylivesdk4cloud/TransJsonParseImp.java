/*
 * Parses JSON config off the caller's thread: parseCommonConfig posts the string as a message to a
 * dedicated HandlerThread, whose handler parses it into an integer-to-integer map and passes it to
 * the callback. The callback therefore always runs on that background thread, in the order the
 * messages were posted. mReady is set only after the thread and handler exist, and both the
 * posting side and the handler check it.
 */
package com.yy.yylivesdk4cloud;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.yy.yylivesdk4cloud.helper.ThunderLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class TransJsonParseImp implements ITransJsonParseInterface {

    private static final String TAG = "TransJsonParseImp";

    private static final int MESSAGE_COMMON_CONFIG = 0;

    private boolean mReady = false;
    private Handler mProcessTransJsonParseHandler;
    private HandlerThread mProcessTransJsonParseThread;
    private ITransConfigCallbackInterface mCallback;


    //定义一个内部的处理器
    public TransJsonParseImp(ITransConfigCallbackInterface callback) {
        mCallback = callback;

        mProcessTransJsonParseThread = new HandlerThread("TransJsonParseThread");
        mProcessTransJsonParseThread.start();

        mProcessTransJsonParseHandler = new Handler(mProcessTransJsonParseThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!mReady) {
                    ThunderLog.warn(TAG, " mProcessTransJsonParseThread not Ready !");
                    return;
                }

                // Any failure in the handler, including a bad cast of msg.obj, is caught and
                // logged so the looper thread keeps running.
                try {
                    //解析配置字段
                    final String jsonString = (String) msg.obj;
                    final int msgType = msg.what;

                    if (msgType == MESSAGE_COMMON_CONFIG) {
                        handleParseCommonConfig(jsonString);
                    }
                } catch (Exception e) {
                    ThunderLog.error(TAG, " mProcessTransJsonParseThread deal error :" + e.toString());
                }
            }
        };
        mReady = true;
    }

    /**
     * 解析通用json。直接解析为map<key,value>，交给回调处理
     */
    private void handleParseCommonConfig(final String jsonString) {
        if (jsonString == null || jsonString.isEmpty()) {
            return;
        }
        HashMap<Integer, Integer> kv = new HashMap<Integer, Integer>();
        try {
            //解析json
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String configKey = keys.next().toString();
                // Keys must be numeric strings, parsed as long and then narrowed to int; a key
                // such as "abc" throws and drops the whole config.
                int configKeyInt = (int) Long.parseLong(configKey);

                // Values are narrowed from long to int, so 4294967297 becomes 1; for {"101":5} the
                // map becomes {101=5}.
                int configValue = (int) jsonObject.getLong(configKey);
                kv.put(configKeyInt, configValue);

                Log.d(TAG, String.format("key:%d, val:%d", configKeyInt, configValue));
            }
        } catch (Exception e) {
            Log.d(TAG, "error" + e.toString());
            // On any parse error nothing is passed to the callback, so a partly valid JSON yields
            // no update at all.
            return;
        }

        //抛去回调。
        mCallback.notifyCommonConfigResult(kv);
    }

    @Override
    public void parseCommonConfig(String jsonString) {
        // Calls made before the handler exists are dropped silently, not queued.
        if (mReady) {
            Message msg = Message.obtain();
            msg.what = MESSAGE_COMMON_CONFIG;
            msg.obj = jsonString;
            mProcessTransJsonParseHandler.sendMessage(msg);
        }
    }
}
