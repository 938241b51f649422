package retrofit2.a.a;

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
final class b<T> implements Converter {
                /** json,utf-8 */
    private static final MediaType a =
            MediaType.parse("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");

    private final Gson c;
    private final TypeAdapter<T> d;

    @Override
    public Object convert(Object value) throws IOException {
        return a((T) value);
    }

    b(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    public RequestBody a(T value) throws IOException {
        Buffer buffer = new Buffer();
        // Writes UTF-8 bytes so the body matches the charset declared in the media type above.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), b);
        JsonWriter jsonWriter =
                c.newJsonWriter(writer);
        d.write(jsonWriter, value);
        // Closing flushes the buffered characters into the buffer; reading before this could give
        // truncated JSON.
        jsonWriter.close();
        return RequestBody.create(a, buffer.readByteString());
    }
}
