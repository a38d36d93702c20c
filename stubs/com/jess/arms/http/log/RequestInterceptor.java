// Stands in for MVPArms' http.log.RequestInterceptor (com.jess.arms, not served): hands each request
// and its readable answer to the GlobalHttpHandler and logs them at the chosen Level.
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import timber.log.Timber;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler == null ? chain.request() : handler.onHttpRequestBefore(chain, chain.request());
        if (level == Level.ALL || level == Level.REQUEST) Timber.tag("OkHttp").d("--> %s %s", request.method(), request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        String result = null;
        if (body != null && isParseable(body.contentType())) {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Charset charset = body.contentType().charset(Charset.forName("UTF-8"));
            // Decodes the raw bytes with the charset whatever the Content-Encoding, unlike
            // MVPArms, which inflates gzip and deflate bodies before logging them and passing them
            // to the handler.
            result = source.buffer().clone().readString(charset);
        }
        if (level == Level.ALL || level == Level.RESPONSE) {
            Timber.tag("OkHttp").d("<-- %d %s (%d ms) %s", response.code(), response.request().url(),
                    (System.nanoTime() - start) / 1000000, result);
        }
        return handler == null ? response : handler.onHttpResultResponse(result, chain, response);
    }

    /** Text, JSON, XML, HTML and form bodies are read and handed on; others pass untouched. */
    public static boolean isParseable(MediaType type) {
        if (type == null) return false;
        String t = type.type() + "/" + type.subtype();
        return t.startsWith("text/") || d(type) || t.contains("xml") || t.contains("html")
                || t.contains("x-www-form-urlencoded");
    }

    /** Obfuscated isJson. */
    public static boolean d(MediaType type) {
        return type != null && type.subtype().toLowerCase().contains("json");
    }
}
