package app.util;

import h.a0;
import h.c0;
import h.d0;
import h.e0;
import h.f_2;
import h.g_2;
import h.w;
import h.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClient {


    /**
     * Requests are sent as UTF-8 JSON.
     */
    public static final z JSON_MEDIA_TYPE = z.f("application/json; charset=utf-8");

    /**
     * Holder class makes creation lazy and thread-safe through class initialisation.
     */
    public static class SingletonHolder {
        public static HttpClient instance = new HttpClient();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.instance;
    }

    public a0 client;

    public HttpClient() {

        a0.a builder = new a0.a();
        // Connect, read and write timeouts are each 5 seconds.
        builder.b(5000, TimeUnit.MILLISECONDS);
        builder.G(5000, TimeUnit.MILLISECONDS);
        builder.H(5000, TimeUnit.MILLISECONDS);
        client = builder.a();
    }

    /**
     * Fire-and-forget request; the result and errors are ignored.
     */
    public void ping() {
        c0.a builder = new c0.a();
        builder.g("http://wwww.baidu.com");
        c0 request = builder.a();
        client.u(request).i(new g_2() {
            @Override
            public void a(f_2 call, e0 response) {

            }

            @Override
            public void b(f_2 call, IOException e) {
            }
        });
    }

    public void postJson(String url, Object data, g_2 callback) {
        // If serialization fails the body is the literal "toJson error", not valid JSON.
        d0 body = d0.c(JSON_MEDIA_TYPE, JsonUtil.toJson(data));
        c0.a builder = new c0.a();
        builder.e(body);
        builder.g(url);
        c0 request = builder.a();
        // Asynchronous; the callback runs on the client's thread, not the main thread.
        client.u(request).i(callback);
    }

    public void postJsonWithHeaders(String url, Object data, w headers, g_2 callback) {
        d0 body = d0.c(JSON_MEDIA_TYPE, JsonUtil.toJson(data));
        c0.a builder = new c0.a();
        builder.c(headers);
        builder.e(body);
        builder.g(url);
        c0 request = builder.a();
        client.u(request).i(callback);
    }
}
