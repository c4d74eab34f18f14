// Stand-in for RxHttp 2.x's generated class rxhttp.wrapper.param.RxHttp (RxHttp is not served by
// any registry): a request built from a URL and parameters, run with the OkHttpClient given to
// init(), so its interceptors see every request. A relative URL resolves against the app's
// server setting (as the generated class does with the app's default domain).
package rxhttp.wrapper.param;

import android.util.Log;

import com.melrivel.pinyin.api.AppConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

public abstract class RxHttp<R extends RxHttp<R>> {

    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    private final String url;
    /** Parameters in the order added; a key added again replaces its value. */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    RxHttp(String url) {
        this.url = url;
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** With debug on, each request's URL and reply code are logged (tag "RxHttp"). */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** GET; parameters go into the query. */
    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    /** POST with a form-encoded body of the parameters. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    @SuppressWarnings("unchecked")
    public R add(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            add(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String key, String value) {
        headers.add(key, value);
        return (R) this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    public Observable<String> asString() {
        return asClass(String.class);
    }

    /** Runs the request on Schedulers.io() when subscribed; disposing cancels the call. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Request request = buildRequest(absoluteUrl()).headers(headers.build()).build();
            Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            T value;
            try (Response response = execute(call)) {
                value = parser.onParse(response);
            }
            emitter.onNext(value);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /** The method, URL with any query and body of this kind of request. */
    abstract Request.Builder buildRequest(HttpUrl url);

    private HttpUrl absoluteUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return HttpUrl.get(url);
        }
        return HttpUrl.get(AppConfig.getServerUrl() + (url.startsWith("/") ? url.substring(1) : url));
    }

    private Response execute(Call call) throws IOException {
        File dir = RxHttpPlugins.getCacheDir();
        if (RxHttpPlugins.getCacheMode() != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || dir == null) {
            return log(call.execute());
        }
        File cached = new File(dir, ByteString.encodeUtf8(cacheKey(call.request())).md5().hex());
        Response response;
        try {
            response = log(call.execute());
        } catch (IOException e) {
            if (call.isCanceled() || !cached.isFile()) {
                throw e;
            }
            return new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("cache")
                    .body(ResponseBody.create(Files.readAllBytes(cached.toPath()), null)).build();
        }
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        byte[] body = response.body().bytes();
        dir.mkdirs();
        Files.write(cached.toPath(), body);
        trimCache(dir);
        return response.newBuilder().body(ResponseBody.create(body, response.body().contentType())).build();
    }

    /** The URL and this request's parameters, less RxHttpPlugins' excluded keys. */
    private String cacheKey(Request request) {
        StringBuilder key = new StringBuilder(request.method()).append(' ').append(absoluteUrl());
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!RxHttpPlugins.getExcludeCacheKeys().contains(e.getKey())) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return key.toString();
    }

    /** Oldest files go first until the cache fits its size. */
    private static synchronized void trimCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > RxHttpPlugins.getCacheMaxSize() && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static Response log(Response response) {
        if (debug) {
            Log.d("RxHttp", response.request().method() + " " + response.request().url() + " -> " + response.code());
        }
        return response;
    }
}
