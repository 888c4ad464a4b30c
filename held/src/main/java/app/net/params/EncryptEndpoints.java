/*
 * Holds the list of encrypt endpoints: two endpoint singletons, device buy and then user third
 * bind, in that order.
 */
package app.net.params;

import com.brireria.cloudphonenet.interceptor.EncryptEndpoint;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class EncryptEndpoints {

    /**
     * 加密端点列表
     */
    @NotNull
    public static final List<EncryptEndpoint> endpoints = CollectionsKt.listOf(DeviceBuyEndpoint.INSTANCE, UserThirdBindEndpoint.INSTANCE);
}
