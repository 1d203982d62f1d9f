package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves; only the members
 * the app calls. {@code post().params(map).url(url).build().execute(callback)} sends the params as a form
 * POST through OkHttp; parseNetworkResponse runs on OkHttp's thread, then onResponse (or onError, for a
 * failure or a non-2xx answer) and onAfter are delivered on the main looper.
 * Setting: when the system property {@code backend.url} is set (for example http://127.0.0.1:8089), every
 * request goes to that scheme, host and port, keeping its path and body.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private final FormBody.Builder mForm = new FormBody.Builder();
        private String mUrl;

        public PostFormBuilder params(Map<String, String> params) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                mForm.add(param.getKey(), param.getValue());
            }
            return this;
        }

        public PostFormBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            HttpUrl url = HttpUrl.get(mUrl);
            String backend = System.getProperty("backend.url");
            if (backend != null && !backend.isEmpty()) {
                HttpUrl to = HttpUrl.get(backend);
                url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            }
            return new RequestCall(new Request.Builder().url(url).post(mForm.build()).build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        public void execute(final Callback callback) {
            CLIENT.newCall(mRequest).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(call, e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            deliverError(call, new IOException("request failed, response code: " + response.code()), callback);
                            return;
                        }
                        final Object result = callback.parseNetworkResponse(response, 0);
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                                callback.onAfter(0);
                            }
                        });
                    } catch (Exception e) {
                        deliverError(call, e, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private static void deliverError(final Call call, final Exception e, final Callback callback) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
