package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

/**
 * Stand-in for OkGo 2.x (not served by any registry here): the entry point the code calls,
 * {@code OkGo.post(url)} / {@code OkGo.<String>post(url)}. The requests go out through OkHttp 3.
 */
public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
