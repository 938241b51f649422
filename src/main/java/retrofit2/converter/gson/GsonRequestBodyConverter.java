/*
 * Serializes a value into a JSON request body. convert casts the value to T and passes it to
 * toRequestBody. toRequestBody writes the value with the type adapter into an in-memory buffer as
 * UTF-8, then wraps the buffered bytes as an application/json body.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import retrofit2.Converter;

/**   序列化转换器  */
final class GsonRequestBodyConverter<T> implements Converter {
                /** json,utf-8 */
    private static final MediaType MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        // Encoding as UTF-8 keeps the bytes consistent with the charset declared in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter =
                gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading the
        // buffer before this could yield truncated JSON.
        jsonWriter.close();
        // readByteString drains the buffer, so the request body owns an immutable copy of the
        // bytes.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
