// Stand-in for RxHttp's rxhttp.wrapper.parse.Parser (RxHttp is not served by any registry).
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

/** Turns an OkHttp reply into the value a request's Observable emits. */
public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
