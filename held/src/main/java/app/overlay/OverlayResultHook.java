/*
 * Finishes the overlay hook's call. beforeInvoke sets overlayBlocked on the same instance. When
 * that flag is set and the virtual config disables overlays for the current process name, a fixed
 * blocked result is returned. Otherwise the original method is invoked reflectively on the same
 * target and arguments.
 */
package app.overlay;

import app.service.ServiceLocator;
import app.virtual.VirtualCore;
import hook.HostContext;
import me.kang.vm.interfaces.HostContextProvider;

import java.lang.reflect.Method;

// 当前进程禁止悬浮窗时直接返回拦截结果，否则调用原方法
public final class OverlayResultHook extends OverlayWindowHook {

    public OverlayResultHook(String name) {
        super(name);
    }

    @Override
    public final Object invoke(Object who, Method method, Object... args) {
        try {
            if (overlayBlocked && ((VirtualCore) ServiceLocator.get(HostContextProvider.class)).getConfig().isDisableDrawOverlays(HostContext.getProcessName())) {
                return TimerEditViewModel.BLOCKED_RESULT;
            }
            return method.invoke(who, args);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws any Throwable as is, checked ones included, by casting it to an inferred unchecked
     * type parameter. The RuntimeException return type only lets callers write "throw rethrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
