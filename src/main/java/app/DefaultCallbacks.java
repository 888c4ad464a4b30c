/*
 * Supplies the notification drawable for IUICallback. The other implemented interfaces must rely
 * on their default methods, since nothing else is overridden.
 */
package app;

import com.ld.ad.wrapper.IUnitIdProvider;
import com.lxj.xpopup.interfaces.XPopupCallback;

import me.kang.virtual.R;
import me.kang.vm.interfaces.IUICallback;

/**
 * 默认实现的各种回调
 * */
public class DefaultCallbacks implements IUICallback,
        IUnitIdProvider,
        XPopupCallback {
    @Override public int getNotificationIcon() { return R.drawable.ic_notification; }
}
