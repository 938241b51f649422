/*
 * The data structure returned to JS. The int constructor sets only code, so msg and data stay
 * empty strings.
 */
package com.yy.mobile.framework.webview.model;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * webview 返回给js的数据结构
 */
@DontProguardClass
public class ResultData {
    /**
     * 0 成功
     * -1 失败
     * 由于现在都没有规范, 没关系，只要js那边忽略非0都为失败即可
     */
    public int code = 0;
    public String msg = ""; // 错误信息
    public Object data = "";

    public ResultData(){
    }

    public ResultData(int errorCode){
        this.code = errorCode;
    }
}
