/*
 * Walks the provider map of the host's ActivityThread and replaces each installed provider binder
 * with the wrapper from ProviderHookBase.wrapProvider. It reads each ProviderClientRecord through
 * mirror fields and takes the ContentProviderHolder layout for Android 8 and later or the older
 * IActivityManager one otherwise. The wrapper is written back into both the record and its holder.
 * Entries that lack a holder or provider info are skipped, as are stub authorities. On Android 8
 * and later, several service authorities are skipped as well.
 */
package app.hook.provider

import android.util.Log
import app.packer.DexUtils
import app.virtual.Logger2
import app.virtual.VirtualCore
import app.virtual.VirtualStubNames
import me.kang.vm.interfaces.AddonManager
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService
import mirror.android.app.ActivityThread
import mirror.android.app.IActivityManager
import mirror.android.content.ContentProviderHolderOreo
import services.ServiceLocator

abstract class ProviderFixer {

    /**
     * Holds only static state and fixInstalledProviders, so no instance is needed.
     */
    companion object {
        /**
         * Wraps the binders of the providers already installed in the ActivityThread,
         * leaving out the own service providers and the stub authorities.
         */
        @JvmStatic
        fun fixInstalledProviders() {
            val keys: Iterator<Map.Entry<*, *>>
            var value: Any?
            val providerMap = ActivityThread.mProviderMap?.get((ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThreadApp)
            if (providerMap != null) {
                keys = providerMap.entries.iterator()
                while (keys.hasNext()) {
                    val entry = keys.next()
                    value = entry.value
                    // The ProviderKey authority is logged for every entry, including ones that are
                    // skipped later.
                    Log.d("SettingsProviderProxy", "fixInstalledProviders: value=" + ActivityThread.ProviderKey.authority?.get(entry.key))
                    // The holder class moved in Android 8, so each branch reads info and provider
                    // through a different mirror.
                    if (DexUtils.isAndroid8()) {
                        val provider = ActivityThread.ProviderClientRecordJB.mProvider?.get(value)
                        val contentProviderHolder = ActivityThread.ProviderClientRecordJB.mHolder?.get(value)
                            ?: continue
                        val providerInfo =
                            ContentProviderHolderOreo.info?.get(contentProviderHolder) ?: continue
                        ServiceLocator.get(AddonManager::class.java)
                        // Two service authorities are left unwrapped: a fixed one, and one built
                        // from the host package name plus ".virtual.service.XHelper".
                        if ("com.ld.virtualapp.virtual.service.XBinderProvider" != providerInfo.authority && ("${(ServiceLocator.get(AddonManager::class.java) as VirtualStubNames).getHostPackageName()}.virtual.service.XHelper" != providerInfo.authority)) {
                            ServiceLocator.get(AddonManager::class.java)
                            if ("com.ld.virtual.addon.arm64.virtual.arm64" == providerInfo.authority) {
                                continue
                            }
                            (ServiceLocator.get(LogService::class.java) as Logger2).logWarn("SettingsProviderProxy", "fixInstalledProviders ${providerInfo.authority}")
                            // Wrapping needs a non-null provider, and the authority must contain
                            // neither the stub authority prefix nor the default stub prefix.
                            if (!providerInfo.authority.contains(
                                    (ServiceLocator.get(AddonManager::class.java) as VirtualStubNames).getStubAuthorityPrefix()
                                ) && provider != null && !providerInfo.authority.contains(
                                    (ServiceLocator.get(AddonManager::class.java) as VirtualStubNames).getDefaultStubPrefix()
                                )
                            ) {
                                val iInterface = ProviderHookBase.wrapProvider(provider,providerInfo.authority)
                                // The wrapper is stored in both the client record and its holder,
                                // so both references point to the same binder.
                                ActivityThread.ProviderClientRecordJB.mProvider?.set(value, iInterface)
                                ContentProviderHolderOreo.provider.set(
                                    contentProviderHolder,
                                    iInterface
                                )
                            }
                        }
                    } else {
                        // In this pre-Android 8 branch, only the stub authority prefix is checked
                        // before wrapping, and the provider is not null-checked.
                        val provider = ActivityThread.ProviderClientRecordJB.mProvider.get(value)
                        val contentProviderHolder = ActivityThread.ProviderClientRecordJB.mHolder[value]
                            ?: continue
                        val providerInfo =
                            IActivityManager.ContentProviderHolder.info?.get(contentProviderHolder) ?: continue
                        (ServiceLocator.get(LogService::class.java) as Logger2)
                            .logWarn("SettingsProviderProxy", "fixInstalledProviders ${providerInfo.authority}")
                        if (!providerInfo.authority.contains((ServiceLocator.get(AddonManager::class.java) as VirtualStubNames).getStubAuthorityPrefix())) {
                            val iInterface = ProviderHookBase.wrapProvider(provider, providerInfo.authority)
                            ActivityThread.ProviderClientRecordJB.mProvider?.set(value, iInterface)
                            IActivityManager.ContentProviderHolder.provider?.set(
                                contentProviderHolder,
                                iInterface
                            )
                        }
                    }
                }
            }
        }
    }
}
