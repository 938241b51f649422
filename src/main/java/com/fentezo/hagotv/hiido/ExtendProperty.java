/*
 * Keeps event fields in an insertion-ordered map from key to PropertyPair, adds them after key and
 * value length checks, and renders them as one comma-joined string in getConnectedPropertys. Only
 * the map is serialized, so readObject must read exactly what writeObject writes.
 */
package com.fentezo.hagotv.hiido;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.hiidostatis.defs.obj.PropertyPair;
import com.yy.hiidostatis.inner.util.Util;
import com.yy.hiidostatis.inner.util.log.L;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

public class ExtendProperty extends Property {

    private static final int MAX_SIZE = 30;
    private static final int MAX_EVENT_FIELD_BYTES = 256;
    private static final String DIVIDE_PROPERTY = ",";
    private static final long serialVersionUID = -6839046473425691434L;
    /**
     * Insertion order here fixes the order of pairs in the getConnectedPropertys output.
     */
    private LinkedHashMap<String, PropertyPair> mParams = new LinkedHashMap<>(30);

    @Override
    public void putString(String key, String value) {
        if (Util.empty(key)) {
            L.error(this, "key is not allow null.");
            return;
        }
        // Length is counted in bytes of the platform default charset, so a 100-character key made
        // of three-byte characters (300 bytes) is rejected.
        if (key.getBytes().length > 256) {
            L.warn(this, "key[%s] bytes[%d] must under %d bytes", key, Integer.valueOf(key.getBytes().length), Integer.valueOf(256));
            return;
        }
        // Over-long values are cut, not rejected: a 300-character value keeps its first 256
        // characters. This method does not consult isOverSize.
        if (!Util.empty(value) && value.length() > 256) {
            L.warn(this, "value length is %d, max length is %d,substring(0,%d)=%s", Integer.valueOf(value.length()), Integer.valueOf(256), Integer.valueOf(256), value);
            value = value.substring(0, 256);
        }
        this.mParams.put(key, new PropertyPair(key, value));
    }

    /**
     * The new map holds the same PropertyPair references, so the pairs are shared, but later puts
     * or removes on either object leave the other unchanged.
     */
    public synchronized Property copy() {
        ExtendProperty property = new ExtendProperty();
        if (this.mParams != null) {
            property.mParams.putAll(this.mParams);
        }
        return property;
    }

    public void putDouble(String key, double value) {
        // Once 30 entries exist, every call is refused, even one that would only overwrite an
        // existing key.
        if (isOverSize()) {
            L.warn(this, "Property max size is %d,now is %d,so get up this inParam:key=[%s],value=[%s]", Integer.valueOf(30), Integer.valueOf(size()), key + "", value + "");
        } else if (Util.empty(key)) {
            L.error(this, "key is not allow null.");
        } else if (key.getBytes().length > 256) {
            L.warn(this, "key[%s] bytes[%d] must under %d bytes", key, Integer.valueOf(key.getBytes().length), Integer.valueOf(256));
        } else {
            this.mParams.put(key, new PropertyPair(key, value));
        }
    }

    public boolean containsKey(String key) {
        return this.mParams.containsKey(key);
    }

    public boolean removeProperty(String key) {
        return this.mParams.remove(key) != null;
    }

    public String getConnectedPropertys() {
        LinkedHashMap<String, PropertyPair> mParams = this.mParams;
        if (mParams == null || mParams.size() == 0) {
            // An empty map yields null rather than an empty string.
            return null;
        }
        if (mParams.size() == 1) {
            return Util.replaceEncode(mParams.values().iterator().next().getConnectedPair(), DIVIDE_PROPERTY);
        }
        StringBuilder builder = new StringBuilder();
        for (PropertyPair pp : mParams.values()) {
            builder.append(Util.replaceEncode(pp.getConnectedPair(), DIVIDE_PROPERTY)).append(DIVIDE_PROPERTY);
        }
        // Drops the trailing comma, so pairs A and B build "A,B," and return "A,B".
        builder.replace(builder.length() - 1, builder.length(), "");
        return builder.toString();
    }

    public void clear() {
        this.mParams.clear();
    }

    public int size() {
        return this.mParams.size();
    }

    private boolean isOverSize() {
        return this.mParams.size() >= 30;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(this.mParams);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // A null map read back is replaced, so later calls don't meet a null mParams.
        this.mParams = (LinkedHashMap) ois.readObject();
        if (this.mParams == null) {
            this.mParams = new LinkedHashMap<>();
        }
    }
}
