/*
 * Sends HTTP requests to the server on one background thread, parses the JSON body with Gson into
 * the caller's type, and hands the result or the error to a callback on the main thread. Every
 * request carries the current user's token as its first parameter; GET puts the parameters in the
 * query string and POST sends the same string as a form-encoded body. App must have started before
 * any call, since the base URL and the token are read through its Context.
 */
package com.cysaren.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import com.cysaren.shoppingguide.common.App;
import com.cysaren.shoppingguide.util.common.UserLoginUtil;
import com.dataoke.shoppingguide.app477103.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务器接口：后台线程请求，Gson解析，主线程回调
 */
public class ApiClient {

    /**
     * Both methods run on the main thread, never on the worker.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    // 一个线程依次发送，请求按发出的顺序到达
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Posts callbacks to the main looper so they can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 请求 path，params 为成对的键和值；带上当前用户的 token
     */
    public static <T> void get(String path, Type type, Callback<T> callback, String... params) {
        request("GET", path, type, callback, params);
    }

    /**
     * Same as get, but the parameters travel in the request body instead of the URL.
     */
    public static <T> void post(String path, Type type, Callback<T> callback, String... params) {
        request("POST", path, type, callback, params);
    }

    private static <T> void request(final String method, String path, final Type type,
                                    final Callback<T> callback, String... params) {
        // Base URL and token are read on the calling thread when the request is made, not later
        // when the worker sends it.
        final String base = App.getContext().getString(R.string.api_base_url);
        final StringBuilder query = new StringBuilder("token=" + encode(UserLoginUtil.getToken(App.getContext())));
        // Pairs are read two at a time and an odd trailing key is dropped: with ("cid", "5",
        // "sort") only cid=5 is added, since i = 2 fails 2 + 1 < 3.
        for (int i = 0; i + 1 < params.length; i += 2) {
            query.append('&').append(encode(params[i])).append('=').append(encode(params[i + 1]));
        }
        // For GET the URL becomes base + path + "?token=...&k=v"; for POST it stays base + path.
        final String url = base + path + ("GET".equals(method) ? "?" + query : "");
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    // Connect timeout is 5 s and read timeout 10 s; a timeout throws and is
                    // reported through onFailure.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    if ("POST".equals(method)) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(query.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    // Any status other than 200, even another 2xx, counts as failure, with the
                    // code and the URL in the message.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
                    }
                    // Parsed on the worker so the main thread only runs the callback; Gson returns
                    // null for an empty body, so onSuccess can receive null.
                    final T data = new Gson().fromJson(read(connection.getInputStream()), type);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    // Exceptions from opening the connection, writing the body, the status check
                    // or parsing all end here and reach onFailure on the main thread.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the whole body into memory until read returns -1, closes the stream, and decodes the
     * bytes as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * Null becomes an empty string, so a missing token is sent as "token=". Form encoding turns a
     * space into '+'; UTF-8 is always supported, so the catch only wraps the checked exception.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
