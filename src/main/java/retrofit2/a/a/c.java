package retrofit2.a.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Json反序列化converter */
final class c<T> implements Converter {
    private final Gson a;
    private final TypeAdapter<T> b;

    @Override
    public Object convert(Object value) throws IOException {
        return a((ResponseBody) value);
    }

    c(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    public T a(ResponseBody value) throws IOException {
        // charStream decodes using the charset in the response's content type, with UTF-8 as the
        // fallback.
        JsonReader jsonReader = a.newJsonReader(value.charStream());
        try {
            return b.read(jsonReader);
        } finally {
            // Closed in finally so the body is released even when parsing throws.
            value.close();
        }
    }
}
