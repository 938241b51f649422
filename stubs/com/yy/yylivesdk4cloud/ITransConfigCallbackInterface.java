// Stand-in for the audio/video SDK's callback for parsed transport configuration.
package com.yy.yylivesdk4cloud;

import java.util.HashMap;

public interface ITransConfigCallbackInterface {
    void notifyCommonConfigResult(HashMap<Integer, Integer> configKV);
}
