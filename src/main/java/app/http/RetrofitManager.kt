/*
 * Holds the shared Retrofit instances that turn API interfaces into services, each bound to its
 * own client from HttpClientFactory. The default, host and plain instances are built eagerly when
 * the object is first touched, with the base URL AppConfig.getBaseUrl() returns at that moment, so
 * setBaseUrl has to run before then to apply. The default and host instances wrap Gson in
 * GenericResponseConverterFactory, while the plain one uses Gson directly. A fourth,
 * timeout-specific instance is built on first request and then kept.
 */
package app.http

import app.http.converter.GenericResponseConverterFactory
import app.http.converter.JsonObjectConverterFactory
import app.http.converter.StringConverterFactory
import json.JsonSerializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * 默认的Retrofit
     * - 支持JSON
     * - 支持String
     * - 支持RxJava2CallAdapter
     */
    private val defaultRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.getBaseUrl())
        .client(HttpClientFactory.instance.getClient())
        .addConverterFactory(StringConverterFactory())
        .addConverterFactory(JsonObjectConverterFactory())
        .addConverterFactory(GenericResponseConverterFactory(GsonConverterFactory.create(JsonSerializer.json())))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Host状态相关的Retrofit
     * - 支持String
     * - 支持RxJava2CallAdapter
     */
    private val hostRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.getBaseUrl())
        .client(HttpClientFactory.instance.getDownloadClient())
        .addConverterFactory(StringConverterFactory())
        .addConverterFactory(JsonObjectConverterFactory())
        .addConverterFactory(GenericResponseConverterFactory(GsonConverterFactory.create(JsonSerializer.json())))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * 无需特殊解析的Retrofit，使用普通的 JsonConverterFactory
     */
    private val plainRetrofit: Retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.getBaseUrl())
        .client(HttpClientFactory.instance.getLongClient())
        .addConverterFactory(StringConverterFactory())
        .addConverterFactory(JsonObjectConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(JsonSerializer.json()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * 返回OkHttpClient
     */
    fun getClient(): OkHttpClient {
        // This is the short client, which none of the Retrofit instances in this object uses.
        return HttpClientFactory.instance.getShortClient()
    }

    /**
     * 创建RetrofitService
     */
    fun <T> createService(clazz: Class<T>): T {
        // Retrofit asks converter factories in the order they were added, so String and the types
        // JsonObjectConverterFactory accepts are claimed first, and Gson, which accepts any type,
        // comes last.
        return defaultRetrofit.create(clazz)
    }

    /**
     * Response bodies here go straight to Gson, without GenericResponseConverterFactory, over the
     * long client.
     */
    fun <T> createPlainService(clazz: Class<T>): T {
        return plainRetrofit.create(clazz)
    }

    /**
     * Same converters as the default instance, but requests go over the download client.
     */
    fun <T> createHostService(clazz: Class<T>): T {
        return hostRetrofit.create(clazz)
    }

    /**
     * 创建 RetroService, 并指定timeout
     *
     * @param clazz     Service所对应class
     * @param timeout   timeout时间
     * @return          返回clazz类型的Service
     */
    fun <T> createServiceWithTimeout(clazz: Class<T>, timeout: Long): T {
        // The timeout only matters on the very first call. For example,
        // createServiceWithTimeout(A, 10) followed by createServiceWithTimeout(B, 60) gives B a
        // service on the client built for 10.
        val retrofit = getRetrofitWithTimeout(timeout)
        return retrofit.create(clazz)
    }

    /*
     *  record one instance with timeout, maybe not right, but ok now
     *
     *  Todo: 判断如果已存在1个或更多的时候，是选择复用，还是新建实例
     */
    private var cachedRetrofit: Retrofit? = null


    private fun getRetrofitWithTimeout(timeout: Long): Retrofit {
        if (cachedRetrofit != null) {
            return cachedRetrofit as Retrofit
        }

        // The second null check under the lock makes two threads that both passed the first check
        // build only one instance.
        synchronized(this) {
            if (cachedRetrofit != null) {
                return cachedRetrofit as Retrofit
            }

            val retrofit = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .client(HttpClientFactory.instance.createClientWithTimeout(timeout))
                .addConverterFactory(StringConverterFactory())
                .addConverterFactory(JsonObjectConverterFactory())
                .addConverterFactory(GenericResponseConverterFactory(GsonConverterFactory.create(JsonSerializer.json())))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            cachedRetrofit = retrofit
            return retrofit
        }
    }

}
