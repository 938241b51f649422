/*
 * Keeps codecs in two lookups filled by register: one by data type for decoding, and one by model
 * class for encoding and for finding a model's data type. A lookup that finds no codec returns
 * null rather than throwing.
 */
package com.yy.cim.shared;

import java.util.HashMap;
import java.util.Map;

public class CodecManager<DataType, DataValue, Model> {

    private Map<DataType, Codec<DataType, DataValue, Model>> type2codec = new HashMap<>();
    private Map<Class<? extends Model>, Codec<DataType, DataValue, Model>> clazz2codec = new HashMap<>();

    public Model decode(DataType key, DataValue value) {
        Codec<DataType, DataValue, Model> codec = type2codec.get(key);
        if (codec == null) {
            return null;
        }
        return codec.decode(value);
    }

    public DataValue encode(Model model) {
        // Matches the exact runtime class only, so a subclass of a registered model class finds no
        // codec.
        Codec<DataType, DataValue, Model> codec = clazz2codec.get(model.getClass());
        if (codec == null) {
            return null;
        }
        return codec.encode(model);
    }

    public DataType getDataType(Model model) {
        Codec<DataType, DataValue, Model> codec = clazz2codec.get(model.getClass());
        if (codec == null) {
            return null;
        }
        return codec.getDataType();
    }

    /**
     * A later codec with the same data type or model class replaces the earlier one in that map
     * only.
     */
    public void register(Codec<DataType, DataValue, Model> codec) {
        DataType type = codec.getDataType();
        type2codec.put(type, codec);
        Class<? extends Model> modelClass = codec.getModelClass();
        clazz2codec.put(modelClass, codec);
    }

    public interface Codec<DataType, DataValue, Model> {
        DataType getDataType();
        Class<? extends Model> getModelClass();
        Model decode(DataValue value);
        DataValue encode(Model model);
    }

}
