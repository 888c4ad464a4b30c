/*
 * Handles one intercepted call chosen by mode, with getMethodName giving the matching name. Mode 0
 * swaps a String first argument for the context's package name, mode 1 sets the first argument to
 * the host package name, and both forward the call; any other mode answers from
 * AccountManagerProxy with a null argument instead of calling through.
 */
package hooks.services;

import accounts.AccountManagerProxy;

import java.lang.reflect.Method;

import app.virtual.Logger2;

import me.kang.vm.interfaces.LogService;

import hookcore.BaseHook;
import hookcore.HostContext;

import locator.ServiceLocator;

public final class UriPermissionHandler extends HostContext {

    @Override
    public final Object call(Object obj, Method method, Object... objArr) {
        try {
            switch (mode){
                case 0:
                    // Report the host package as the caller
                    if (objArr != null && objArr.length > 0 && (objArr[0] instanceof String)) {
                        objArr[0] = BaseHook.getContext().getPackageName();
                        ((Logger2) ServiceLocator.get(LogService.class)).log("UriGran", "getUriPermissions: replace packageName:" + objArr[0]);
                    }
                    return method.invoke(obj, objArr);
                case 1:
                    // Unlike mode 0, the first argument is replaced without any length or type
                    // check.
                    objArr[0] = HostContext.getHostPackageName();
                    return method.invoke(obj, objArr);
                default:
                    String accountType = (String) objArr[0];
                    return AccountManagerProxy.INSTANCE.getAccounts(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getMethodName() {
        switch (mode){
            case 0:
                return "getUriPermissions";
            case 1:
                return "getStorageEncryptionStatus";
            default:
                return "getAccountsForPackage";
        }
    }

    public final int mode;

    /**
     * The hook argument is not kept; this constructor always selects mode 0.
     */
    public UriPermissionHandler(UriGrantsHook uriGrantsHook) {
        mode = 0;
    }
    public UriPermissionHandler(int mode) {
        this.mode = mode;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, letting any throwable escape undeclared.
        throw (T) thrown;
    }
}
