/*
 * Builds OkHttp clients that differ in timeouts and interceptor chains; every getter and factory
 * method constructs a new client, and nothing is cached or shared. Interceptors are always added
 * in the same order: header, then retry, then error, then logging only when AppContext reports
 * debug. OkHttp runs application interceptors in the order they were added. The long client
 * carries the header interceptor plus debug logging, and a naked timed client carries the header
 * interceptor alone.
 */
package app.http;

import com.dordenia.common.app.AppContext;
import app.interceptor.ErrorInterceptor;
import app.interceptor.HeaderInterceptor;
import androidx.annotation.NonNull;
import app.retry.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Http客户端工厂
 */
public final class HttpClientFactory {

    /**
     * Seconds; all three timeouts of createClient and the connect timeout of createMinuteClient.
     */
    public static final long shortTimeout = 30L;

    public static final long mediumTimeout = 30L;

    /**
     * 180 seconds, used for every timeout of createLongClient.
     */
    public static final long longTimeout = 3L * 60L;

    /**
     * Used with two units: minutes for createMinuteClient's read timeout (30 min) and seconds for
     * its write timeout (30 s).
     */
    public static final long minuteWriteTimeout = 30L;

    public static final long downloadTimeout = 3 * 60L;

    public static final long pollTimeout = 3 * 60L;

    /**
     * Besides its name, this is read as seconds by createDownloadClient for all three timeouts.
     */
    public static final long retryCount = 4;

    public static final long burstRetryCount = 4;

    public static final long pollRetryCount = 4;

    // 单例实例
    @NonNull
    public static final HttpClientFactory instance = new HttpClientFactory();

    @NonNull
    public final OkHttpClient getShortClient() {
        // Returns the client with a 30-minute read timeout, not the 30-second client from
        // getClient.
        return createMinuteClient();
    }

    @NonNull
    public final OkHttpClient getClient() {
        return createClient();
    }

    @NonNull
    public final OkHttpClient getLongClient() {
        return createLongClient();
    }

    @NonNull
    public final OkHttpClient getDownloadClient() {
        return createDownloadClient();
    }

    @NonNull
    public final OkHttpClient createClientWithTimeout(long timeoutSeconds, boolean useNakedClient) {
        return createTimedClient(timeoutSeconds, useNakedClient);
    }

    @NonNull
    public final OkHttpClient createClientWithTimeout(long timeoutSeconds) {
        return createTimedClient(timeoutSeconds, false);
    }

    /**
     * 30秒超时，头部、重试、错误拦截器，调试时加日志
     */
    public final OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(shortTimeout, TimeUnit.SECONDS)
                .readTimeout(shortTimeout, TimeUnit.SECONDS)
                .writeTimeout(shortTimeout, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor())
                .addInterceptor(createRetryInterceptor())
                .addInterceptor(createErrorInterceptor());
        // Logging is added last, so it sees each request after the earlier interceptors have run.
        if (AppContext.instance.isDebug()) {
            builder.addInterceptor(createLoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * 第二项超时为30分钟，其余为30秒
     * 头部、重试、错误拦截器，无日志
     */
    public final OkHttpClient createMinuteClient() {
        // Connect 30 s, read 30 min, write 30 s; no logging interceptor is added even in debug.
        return new OkHttpClient.Builder()
                .connectTimeout(shortTimeout, TimeUnit.SECONDS)
                .readTimeout(minuteWriteTimeout, TimeUnit.MINUTES)
                .writeTimeout(minuteWriteTimeout, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor())
                .addInterceptor(createRetryInterceptor())
                .addInterceptor(createErrorInterceptor())
                .build();
    }

    /**
     * 180秒超时，只有头部拦截器，调试时加日志
     */
    public final OkHttpClient createLongClient() {
        // Only the header interceptor is added, so requests through this client are not passed
        // through RetryInterceptor or ErrorInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(longTimeout, TimeUnit.SECONDS)
                .readTimeout(longTimeout, TimeUnit.SECONDS)
                .writeTimeout(longTimeout, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor());
        if (AppContext.instance.isDebug()) {
            builder.addInterceptor(createLoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * 4秒超时，头部、重试、错误拦截器，调试时加日志
     */
    public final OkHttpClient createDownloadClient() {
        // All three timeouts are 4 seconds, taken from retryCount.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(retryCount, TimeUnit.SECONDS)
                .readTimeout(retryCount, TimeUnit.SECONDS)
                .writeTimeout(retryCount, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor())
                .addInterceptor(createRetryInterceptor())
                .addInterceptor(createErrorInterceptor());
        if (AppContext.instance.isDebug()) {
            builder.addInterceptor(createLoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * 指定超时时间的客户端
     * useNakedClient为true时只有头部拦截器
     * @param timeoutSeconds 时间设置，秒为单位
     */
    public final OkHttpClient createTimedClient(long timeoutSeconds, boolean useNakedClient) {
        // Example: createTimedClient(60, true) gives 60-second timeouts and only the header
        // interceptor, with no logging even in debug; with false the chain matches createClient
        // but with 60-second limits.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(createHeaderInterceptor());

        if (!useNakedClient) {
            builder.addInterceptor(createRetryInterceptor())
                    .addInterceptor(createErrorInterceptor());
            if (AppContext.instance.isDebug()) {
                builder.addInterceptor(createLoggingInterceptor());
            }
        }

        return builder.build();
    }

    /**
     * Each call returns a new interceptor instance, so the clients built here share no interceptor
     * objects.
     */
    public final Interceptor createHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    public final Interceptor createErrorInterceptor() {
        return new ErrorInterceptor();
    }

    public final Interceptor createRetryInterceptor() {
        return new RetryInterceptor();
    }

    /**
     * 日志拦截器，调试时输出BODY
     */
    public final Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The level is checked again here, so this interceptor logs whole bodies in debug and
        // nothing otherwise.
        logging.setLevel(AppContext.instance.isDebug() ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logging;
    }
}
