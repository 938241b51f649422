/*
 * Holds a lut intensity kept as a string, "0.75" by default, and prints it in toString.
 */
package com.fentezo.hagotv.startbroadcast.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class LutConfig {

    /**
     * lutIntensity : 0.75
     */

    public String lutIntensity = "0.75";

    @Override
    public String toString() {
        return "LutConfig{" +
                "lutIntensity='" + lutIntensity + '\'' +
                '}';
    }
}
