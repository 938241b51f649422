// Stand-in for the analytics SDK's key/value of an event property.
package com.yy.hiidostatis.defs.obj;

public class PropertyPair {
    public final String key;
    public final String value;

    public PropertyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public PropertyPair(String key, double value) {
        this(key, String.valueOf(value));
    }

    /** "key=value", as the app splits it. */
    public String getConnectedPair() {
        return key + "=" + value;
    }
}
