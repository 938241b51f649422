/*
 * Holds an A/B test configuration: a map from scheme name to an integer, plus the ID of the full
 * scheme, converted to and from JSON with Gson. testConfig builds a sample with three entries,
 * testA to testC mapped to 0 to 2 and fullConfig "testA", and puts it under the key "test" before
 * producing JSON. testParse reads that same map-of-beans shape back.
 */
package com.fentezo.hagotv.framework.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.HashMap;

/**
 * AB测试 配置
 */
@DontProguardClass
public class ABTestBean {

    public static final String KEY_ALL = "abtest";

    /**
     * AB实验
     */
    public HashMap<String,Integer> map;

    /**
     * 全量方案ID
     */
    public String fullConfig;

    public static String testConfig(){
        ABTestBean config = new ABTestBean();
        config.map = new HashMap<>();
        config.map.put("testA",0);
        config.map.put("testB",1);
        config.map.put("testC",2);
        config.fullConfig = "testA";

        HashMap<String, ABTestBean> result = new HashMap<>();
        result.put("test",config);
        return new Gson().toJson(result);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic HashMap<String, ABTestBean> type for
     * Gson; a plain class literal would lose the value type.
     */
    public static HashMap<String,ABTestBean> testParse(String string){
        return new Gson().fromJson(string,new TypeToken<HashMap<String,ABTestBean>>(){
        }.getType());
    }
}
