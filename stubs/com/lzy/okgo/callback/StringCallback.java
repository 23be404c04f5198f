package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x (not served by any registry here): the callback of a request whose answer
 * is read as text. All but onBefore run on the main thread, in this order: onSuccess or onError,
 * then onAfter. onError's response is null when no answer came (e.g. connection refused).
 */
public abstract class StringCallback {

    /** Called on the calling thread just before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed: " + (call != null ? call.request().url() : ""), e);
    }

    /** Called last, after onSuccess (t = the text, e = null) or onError (t = null, e = the error). */
    public void onAfter(String t, Exception e) {
    }
}
