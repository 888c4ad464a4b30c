package network

import app.log.ServiceLocator
import com.google.gson.GsonBuilder
import com.ld.network.base.OkhttpClientHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * 业务接口(business server)的Retrofit管理类
 *
 * The shared Retrofit is built on first use from the business url of the api server, so the api
 * server must be registered before the first create call; later url changes are not picked up.
 * Services made by [create] are cached per interface class.
 */
class ApiManager private constructor() {

    companion object {
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiManager() }

        @JvmStatic
        fun getInstance(): ApiManager = INSTANCE

        @JvmStatic
        fun instance(): ApiManager = INSTANCE

        @get:JvmName("instanceRef")
        val instance: ApiManager
            get() = INSTANCE

        /**
         * 客户端接口(business server)统一入口
         */
        @JvmStatic
        fun provideClientApi(): ApiManager = INSTANCE

        /**
         * The shared Retrofit, for callers that build services themselves.
         */
        @JvmStatic
        fun retrofit(): Retrofit = INSTANCE.retrofit
    }

    private val serviceCache = ConcurrentHashMap<Class<*>, Any>()

    private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        buildRetrofit(ServiceLocator.getApiServer().getBusinessUrl())
    }

    /**
     * Lenient parsing accepts loosely formed JSON returned by some endpoints.
     */
    private fun buildRetrofit(baseUrl: String): Retrofit {
        val gson = GsonBuilder()
            .setLenient()
            .disableHtmlEscaping()
            .create()
        return Retrofit.Builder()
            .client(OkhttpClientHelper.getInstance().okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .build()
    }

    /**
     * Returns the cached service for the interface, creating it on first call.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        return serviceCache.getOrPut(service) { retrofit.create(service) as Any } as T
    }

    fun <T> createApi(service: Class<T>): T = create(service)

    /**
     * Creates a new, uncached service instance on the shared Retrofit, for callers that keep their
     * own single instance.
     */
    fun <T> newSingleLanService(service: Class<T>): T = retrofit.create(service)
}
