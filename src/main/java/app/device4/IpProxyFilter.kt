/*
 * Narrows residential IP proxy choices from an IpProxyOptionRespV2 response in the order provider,
 * IP type, country, bandwidth. defaultSelection takes the first provider and picks defaults inside
 * it. uniqueIpTypes and uniqueCountries merge choices across all providers, so a type and country
 * can be chosen before any provider is fixed. resolveProvider and providersForIpType then use
 * matches to map that type and country back to a provider. Country lists follow the device
 * language: cn first on zh and en first elsewhere, each falling back to the other. valuesEqual
 * compares selections by their value fields.
 */
package app.device4

import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.comm.api.bean.ipproxy.ProviderOption
import java.util.Locale

/**
 * 住宅IP筛选逻辑：料商 -> IP类型 -> 国家/地区 -> 带宽
 */
object IpProxyFilter {

    /**
     * Every step is nullable, and null means nothing is chosen at that step.
     */
    data class Selection(
        val provider: ProviderOption? = null,
        val ipType: IpTypeOption? = null,
        val country: OptionItem? = null,
        val bandWidth: String? = null
    )

    fun defaultSelection(options: IpProxyOptionRespV2?): Selection? {
        val provider = options?.providerOptions?.firstOrNull() ?: return null
        /**
         * Prefers the first type that has at least one country; only when none has one does it
         * fall back to the first type, whose country may then stay null.
         */
        val ipType = provider.filterTypes(true).firstOrNull()
            ?: provider.filterTypes(false).firstOrNull()
        val ipTypeValue = ipType?.value
        /**
         * Takes the country list for the device language and uses its first entry as the default
         * country.
         */
        val country = provider.ipTypeOptions
            ?.firstOrNull { typeOption ->
                typeOption.value == ipTypeValue
            }
            ?.countryOptions
            ?.let { if (Locale.getDefault().language == "zh") it.cn ?: it.en else it.en ?: it.cn }
            ?.firstOrNull()
        /**
         * The first bandwidth becomes the default, or null when the list is absent or empty.
         */
        val bandWidth = provider.bandWidth?.firstOrNull()
        return Selection(
            provider = provider,
            ipType = ipType,
            country = country,
            bandWidth = bandWidth
        )
    }

    fun ProviderOption.filterTypes(hasCountriesOnly: Boolean): List<IpTypeOption> {
        val types = ipTypeOptions ?: return emptyList()
        return if (hasCountriesOnly) types.filter { it.hasCountries() } else types
    }

    fun IpTypeOption.hasCountries(): Boolean {
        val options = countryOptions
        // Null countryOptions, or two null or empty lists, gives false.
        return options?.cn?.isNotEmpty() == true || options?.en?.isNotEmpty() == true
    }

    /**
     * 在所有料商中收集国家（按 value 去重，无 value 时按 text）。
     */
    fun uniqueCountries(options: IpProxyOptionRespV2?, currentIpTypeValue: String?): List<OptionItem> {
        // A null type value yields an empty list.
        val typeValue = currentIpTypeValue ?: return emptyList()
        val lang = Locale.getDefault().language
        val map = LinkedHashMap<String, OptionItem>()
        val providers = options?.providerOptions ?: return emptyList()
        for (provider in providers) {
            val typeOption = provider.ipTypeOptions?.firstOrNull { it.value == typeValue } ?: continue
            val countries = typeOption.countryOptions?.let { configs ->
                if (lang == "zh") configs.cn ?: configs.en else configs.en ?: configs.cn
            } ?: continue
            for (country in countries) {
                // Keys are lowercased, so "US" and "us" merge; the LinkedHashMap keeps the first
                // one seen and preserves insertion order. Items with a null value are keyed by
                // "text:" plus their text.
                val key = country.value?.lowercase(Locale.ROOT) ?: "text:${country.text}"
                if (key !in map) {
                    map[key] = country
                }
            }
        }
        return map.values.toList()
    }

    /**
     * 在所有料商中收集有国家的 IP 类型（按 type.value 去重）。
     */
    fun uniqueIpTypes(options: IpProxyOptionRespV2?): List<IpTypeOption> {
        val map = LinkedHashMap<String, IpTypeOption>()
        val providers = options?.providerOptions ?: return emptyList()
        for (provider in providers) {
            val types = provider.ipTypeOptions ?: continue
            for (type in types) {
                // Types with a null value or no countries are dropped; unlike countries, keys here
                // are case-sensitive.
                val key = type.value ?: continue
                if (!type.hasCountries()) continue
                if (key !in map) {
                    map[key] = type
                }
            }
        }
        return map.values.toList()
    }

    /**
     * 在所有料商中找到“能提供目标国家”的料商，优先使用 preferred。
     */
    fun resolveProvider(
        options: IpProxyOptionRespV2?,
        ipTypeValue: String?,
        countryValue: String?,
        preferred: ProviderOption?
    ): ProviderOption? {
        // When the type or country is missing, preferred is returned unchanged, even if it is
        // null.
        if (ipTypeValue == null || countryValue == null) return preferred
        if (preferred != null && matches(preferred, ipTypeValue, countryValue)) return preferred
        // Otherwise the first provider in list order that offers the type and country wins; if
        // none does, preferred is returned as the fallback.
        return providersForIpType(options, ipTypeValue, null).firstOrNull { provider ->
            matches(provider, ipTypeValue, countryValue)
        } ?: preferred
    }

    /**
     * 找到包含该 IP 类型的所有料商（保持原顺序）。
     * countryValue 为 null 时只按 IP 类型过滤。
     */
    fun providersForIpType(
        options: IpProxyOptionRespV2?,
        ipTypeValue: String?,
        countryValue: String?
    ): List<ProviderOption> {
        val typeValue = ipTypeValue ?: return emptyList()
        // The first filter keeps providers that list the type, and the second applies the country
        // check only when countryValue is non-null.
        return options?.providerOptions
            ?.filter { provider ->
                val types = provider.ipTypeOptions ?: return@filter false
                types.any { type -> type.value == typeValue }
            }
            ?.filter { provider ->
                countryValue == null || matches(provider, typeValue, countryValue)
            }
            ?: emptyList()
    }

    fun matches(provider: ProviderOption, ipTypeValue: String, countryValue: String): Boolean {
        // Only the first type entry with this value is checked.
        val options = provider.ipTypeOptions?.firstOrNull { it.value == ipTypeValue }
            ?.countryOptions ?: return false
        // Searches both the cn and en lists whatever the locale, ignoring case, so "jp" matches a
        // country whose value is "JP".
        return listOfNotNull(options.cn, options.en)
            .any { countries -> countries.any { it.value.equals(countryValue, ignoreCase = true) } }
    }

    fun ProviderOption?.bandWidths(): List<String> {
        return this?.bandWidth ?: emptyList()
    }

    /**
     * Strings are compared exactly, OptionItem values ignoring case, and IpTypeOption and
     * ProviderOption values exactly. An item with a null value never counts as equal, not even to
     * itself, and other types fall back to ==.
     */
    fun valuesEqual(a: Any?, b: Any?): Boolean {
        if (a is String) return a == (b as? String)
        if (a is OptionItem) {
            val aValue = a.value ?: return false
            return aValue.equals((b as? OptionItem)?.value, ignoreCase = true)
        }
        if (a is IpTypeOption) {
            val aValue = a.value ?: return false
            return aValue == (b as? IpTypeOption)?.value
        }
        if (a is ProviderOption) {
            val aValue = a.value ?: return false
            return aValue == (b as? ProviderOption)?.value
        }
        return a == b
    }
}
