package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x (not served by any registry here): the part of a request that sends it.
 * The call runs through OkHttp 3 asynchronously; the callback hears of it on the main thread:
 * onBefore (on the calling thread, before sending), then onSuccess or onError, then onAfter.
 * A status outside 2xx is an error.
 * <p>
 * Setting: the system property {@code ccs.server} (e.g. {@code http://127.0.0.1:8089}). When set,
 * every request goes to that scheme, host and port instead, with the original host in the
 * {@code Host} header; unset, requests go where the code says.
 */
public abstract class BaseRequest {

    private static OkHttpClient client;
    private static Handler mainHandler;

    private final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }

    protected abstract RequestBody body();

    public void execute(final StringCallback callback) {
        callback.onBefore(this);
        Request.Builder builder = new Request.Builder();
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("ccs.server");
        if (server != null && server.trim().length() > 0) {
            HttpUrl to = HttpUrl.get(server.trim());
            String host = target.host();
            if (target.port() != HttpUrl.defaultPort(target.scheme())) {
                host += ":" + target.port();
            }
            builder.header("Host", host);
            target = target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        Request request = builder.url(target).post(body()).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, call, response, text, null);
                    } else {
                        deliver(callback, call, response, null,
                                new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (IOException e) {
                    deliver(callback, call, response, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Call call, final Response response,
                                final String text, final Exception error) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error == null) {
                        callback.onSuccess(text, call, response);
                    } else {
                        callback.onError(call, response, error);
                    }
                } finally {
                    callback.onAfter(text, error);
                }
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
