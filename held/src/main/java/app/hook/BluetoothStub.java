package app.hook;

import android.content.AttributionSource;
import android.os.IInterface;

import boxenv.XRefMethod;
import boxenv.XRefObject;

import com.google.android.gms.internal.ads.o_2;

import app.packer.DexUtils;

import me.kang.vm.interfaces.LogService;

import mirror.android.bluetooth.BluetoothAdapter;
import mirror.android.content.AttributionSourceS;

import nk.HostContext;

import nn.ServiceLocator;

import ok.AbstractHook;
import ok.BinderHolder;

import app.virtual.Logger2;

/**
 * Bluetooth service proxy. From Android 12 on, it also rewrites the adapter's attribution source
 * to carry the host package name.
 */
public final class BluetoothStub extends AbstractHook {
    public BluetoothStub(IInterface baseInterface, String name) {
        super(baseInterface, name);
    }

    @Override // ok.AbstractHook
    public final void installHooks() {
        if (DexUtils.isAndroid12()) {
            this.hookContext.addHook(new ProfileStateHook());
        }
    }

    @Override // ok.AbstractHook
    public final void inject() {
        super.inject();
        ((Logger2) ((LogService) ServiceLocator.get(LogService.class))).d("BluetoothStub", "inject: bluetooth service", new Object[0]);
        // The reflected fields are only set when a binder exists, so a null binder leaves the
        // adapter's own service in place.
        IInterface service = (IInterface) ((BinderHolder) this.hookContext).binder;
        if (service != null) {
            BluetoothAdapter.sService.set(service);
            BluetoothAdapter.mService.set(android.bluetooth.BluetoothAdapter.getDefaultAdapter(), service);
        }
        XRefObject<AttributionSource> mAttributionSource = BluetoothAdapter.mAttributionSource;
        // Each reflective handle may be null where the field or method is absent. Every step is
        // checked before use.
        if (mAttributionSource != null) {
            AttributionSource source = mAttributionSource.get(android.bluetooth.BluetoothAdapter.getDefaultAdapter());
            if (source != null) {
                XRefMethod<AttributionSource> withPackageName = AttributionSourceS.withPackageName;
                if (withPackageName != null) {
                    AttributionSource renamed = withPackageName.call(source, HostContext.getHostPackageName());
                    o_2.c(renamed);
                    mAttributionSource.set(android.bluetooth.BluetoothAdapter.getDefaultAdapter(), renamed);
                }
            }
        }
    }
}
