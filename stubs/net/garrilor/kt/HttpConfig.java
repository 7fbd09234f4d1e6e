// Stand-in for the HTTP client library net.garrilor.kt, which no registry serves: the members this app
// calls. It hands on to Retrofit 2 (Gson, RxJava 2) on OkHttp 3.
package net.garrilor.kt;

import java.util.Map;

import net.garrilor.kt.client.HttpFactory;

public final class HttpConfig {
    static String baseUrl;
    static Map<String, String> headers;
    static Map<String, String> baseParams;
    static boolean log;

    private HttpConfig() {
    }

    /**
     * Every request goes to baseUrl and carries the headers and, as query parameters, the base
     * parameters; log prints each request and reply.
     */
    public static void init(String baseUrl, Map<String, String> headers, Map<String, String> baseParams, boolean log) {
        HttpConfig.baseUrl = baseUrl;
        HttpConfig.headers = headers;
        HttpConfig.baseParams = baseParams;
        HttpConfig.log = log;
        HttpFactory.reset();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static Map<String, String> getHeaders() {
        return headers;
    }

    public static Map<String, String> getBaseParams() {
        return baseParams;
    }

    public static boolean isLog() {
        return log;
    }
}
