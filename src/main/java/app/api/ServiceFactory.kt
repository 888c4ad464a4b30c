/*
 * Caches one Retrofit-backed factory per base URL in two separate maps, one whose Retrofit has
 * only the Gson converter and one that also has the RxJava2 call adapter. Both use the client from
 * ProbeSettings and a lenient Gson that writes nulls and reads dates as year-month-day
 * hour:minute:second. Callers get a factory from the synchronized companion getters, which assign
 * client, and then call createService.
 */
package app.api

import app.calltrace.ProbeSettings
import app.globals.AppGlobals
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory {
    /**
     * Set by the companion getters right after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: Retrofit
    fun <Service> createService(serviceClass: Class<Service>): Service {
        return client.create(serviceClass)
    }

    private fun buildGson(): Gson {
        return GsonBuilder()
            .setLenient()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .serializeNulls()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create()
    }

    companion object {
        private val instances = HashMap<String, ServiceFactory>()
        // Factories whose Retrofit also has the RxJava2 call adapter, keyed by base URL
        private val fallbackInstances = HashMap<String, ServiceFactory>()
        /**
         * Both default getters read the base URL on every call, so a changed setting yields a
         * further cached factory while the old one stays in the map.
         */
        @JvmStatic
        fun getDefaultInstance() = getInstance(AppGlobals.settings?.baseUrl ?: "")

        @JvmStatic
        fun getDefault() = getFallbackInstance(AppGlobals.settings?.baseUrl ?: "")

        @JvmStatic
        @Synchronized
        fun getInstance(baseUrl: String): ServiceFactory {
            // Because the method is synchronized, the lookup and insert happen as one step, so
            // concurrent callers for the same URL receive the same factory.
            var instance: ServiceFactory? = instances[baseUrl]
            if (instance == null) {
                instance = ServiceFactory()
                val retrofit = Retrofit.Builder()
                    .client(ProbeSettings.instance.value.lazyHolder.value)
                    .addConverterFactory(GsonConverterFactory.create(instance.buildGson()))
                    .baseUrl(baseUrl)
                    .build()
                instance.client = retrofit
                instances[baseUrl] = instance
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        fun getFallbackInstance(baseUrl: String): ServiceFactory {
            var instance: ServiceFactory? = fallbackInstances[baseUrl]
            if (instance == null) {
                instance = ServiceFactory()
                fallbackInstances[baseUrl] = instance
                val retrofit = Retrofit.Builder()
                    .client(ProbeSettings.instance.value.lazyHolder.value)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(instance.buildGson()))
                    .baseUrl(baseUrl)
                    .build()
                instance.client = retrofit
            }
            return instance
        }
    }
}
