/*
 * Deserializes a JSON response body into T. convert casts the incoming object to ResponseBody, and
 * fromResponseBody streams its characters through a Gson JsonReader into the type adapter.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Json反序列化converter */
final class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object value) throws IOException {
        return fromResponseBody((ResponseBody) value);
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T fromResponseBody(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // The body is closed whether the read returns or throws, so its resources are released
            // in both cases.
            value.close();
        }
    }
}
