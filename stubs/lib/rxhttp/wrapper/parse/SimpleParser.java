// Stand-in for RxHttp's rxhttp.wrapper.parse.SimpleParser (RxHttp is not served by any registry).
package rxhttp.wrapper.parse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a successful reply's body as text and parses it with Gson into T (String: the text as is).
 * A reply that is not 2xx, or a body that does not parse, fails with an IOException.
 */
public class SimpleParser<T> implements Parser<T> {

    private static final Gson GSON = new Gson();

    protected final Type mType;

    /** For anonymous subclasses: T is read from the generic superclass. */
    protected SimpleParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public SimpleParser(Type type) {
        mType = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        String text = body.string();
        if (mType == String.class) {
            return (T) text;
        }
        try {
            return GSON.fromJson(text, mType);
        } catch (JsonParseException e) {
            throw new IOException("cannot parse " + response.request().url() + " as " + mType, e);
        }
    }
}
