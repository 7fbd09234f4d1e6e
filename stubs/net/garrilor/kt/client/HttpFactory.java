// Stand-in for the HTTP client library net.garrilor.kt, which no registry serves: the members this app
// calls. It hands on to Retrofit 2 (Gson, RxJava 2) on OkHttp 3.
package net.garrilor.kt.client;

import java.util.Map;

import net.garrilor.kt.HttpConfig;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpFactory {
    private static Retrofit retrofit;

    private HttpFactory() {
    }

    /** Drops the client built for the previous HttpConfig. */
    public static synchronized void reset() {
        retrofit = null;
    }

    public static synchronized <T> T getProtocol(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.getBaseUrl())
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private static OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : HttpConfig.getBaseParams().entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            Request.Builder next = request.newBuilder().url(url.build());
            for (Map.Entry<String, String> header : HttpConfig.getHeaders().entrySet()) {
                next.header(header.getKey(), header.getValue());
            }
            return chain.proceed(next.build());
        });
        if (HttpConfig.isLog()) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return builder.build();
    }
}
