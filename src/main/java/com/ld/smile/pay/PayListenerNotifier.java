/*
 * Each hook takes an LDPayListener plus the arguments of the matching callback: connection,
 * disconnection, launch of the billing flow, or purchases. The method bodies are empty, so a call
 * never reaches the listener.
 */
package com.ld.smile.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.internal.LDException;

import java.util.List;

/**
 * Listener dispatch hooks; all of them are no-ops.
 */
public final class PayListenerNotifier {

    public static void notifyConnection(LDPayListener listener, @Nullable LDException error) {
    }

    public static void notifyDisconnected(LDPayListener listener) {
    }

    public static void notifyLaunchBillingFlow(LDPayListener listener, @Nullable LDPayInfo payInfo, @NonNull Object response, @Nullable LDException e) {
    }

    public static void notifyPurchases(LDPayListener listener, @Nullable LDPayInfo payInfo, @Nullable List purchases, @Nullable LDException e) {
    }
}
