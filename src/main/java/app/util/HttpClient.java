/*
 * Wraps one shared OkHttpClient with 5-second connect, read and write timeouts and sends
 * asynchronous requests through it. Every URL passes through resolve, which can redirect requests
 * to a base URL given in a system property. JSON bodies are serialized with JsonUtil. Callbacks
 * run on OkHttp's worker threads, not on the main thread.
 */
package app.util;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClient {


    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * The holder class creates the instance the first time getInstance touches it.
     */
    public static class SingletonHolder {
        public static HttpClient instance = new HttpClient();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.instance;
    }

    public OkHttpClient client;

    /**
     * The setting that points the app at another server: when the system property holds a base
     * URL, every request goes to that base with the request's own path.
     */
    public static final String API_PROPERTY = "lines.api";

    public static String apiBase() {
        return System.getProperty(API_PROPERTY);
    }

    public static String resolve(String url) {
        String base = apiBase();
        if (base == null || base.isEmpty()) {
            return url;
        }
        return base + HttpUrl.get(url).encodedPath();
    }

    public HttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        client = builder.build();
    }

    public void ping() {
        Request.Builder builder = new Request.Builder();
        builder.url(resolve("http://wwww.baidu.com"));
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection. Failures are ignored.
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    public void postJson(String url, Object data, Callback callback) {
        // If serialization fails, the body is the literal text "toJson error", still sent as JSON.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JsonUtil.toJson(data));
        Request.Builder builder = new Request.Builder();
        builder.post(body);
        builder.url(resolve(url));
        Request request = builder.build();
        client.newCall(request).enqueue(callback);
    }

    public void postJsonWithHeaders(String url, Object data, Headers headers, Callback callback) {
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JsonUtil.toJson(data));
        Request.Builder builder = new Request.Builder();
        // headers replaces any headers already on the builder. Content-Type still comes from the
        // body's media type.
        builder.headers(headers);
        builder.post(body);
        builder.url(resolve(url));
        Request request = builder.build();
        client.newCall(request).enqueue(callback);
    }
}
