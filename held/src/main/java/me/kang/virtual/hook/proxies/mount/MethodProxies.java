/*
 * Two hooks for storage-service calls, each naming its target method through getMethodName.
 * GetVolumeList rewrites an integer first argument to the current user id and then forwards the
 * call. Mkdirs never forwards the call: it creates the requested directory in this process with
 * java.io.File and reports the outcome as an integer status.
 */
package me.kang.virtual.hook.proxies.mount;

import androidx.work.s_2;

import app.packer.DexUtils;

import java.io.File;
import java.lang.reflect.Method;

import me.kang.virtual.os.VUserHandle;

import hook.HostContext;

class MethodProxies {
    public static class GetVolumeList extends HostContext {

        @Override
        public final String getMethodName() {
            return "getVolumeList";
        }

        @Override
        public final Object invokeOriginal(Object proxy, Method method, Object... args) throws Throwable {
            // With no arguments the call is forwarded unchanged.
            if (args == null || args.length == 0) {
                return method.invoke(proxy, args);
            }
            // Only an Integer first argument is replaced. On Android 13 the id from
            // HostContext.getUserId() first goes through VUserHandle.convertUserId; on other
            // versions it is used as is.
            if (args[0] instanceof Integer) {
                if (DexUtils.isAndroid13()) {
                    args[0] = VUserHandle.convertUserId(HostContext.getUserId());
                } else {
                    args[0] = HostContext.getUserId();
                }
            }
            s_2.p(args);
            return method.invoke(proxy, args);
        }

        @Override
        public final Object transformResult(Object res) {
            return res;
        }
    }

    public static class Mkdirs extends HostContext {

        @Override
        public final String getMethodName() {
            return "mkdirs";
        }

        @Override
        public final boolean beforeInvoke(Object proxy, Method method, Object... args) {
            s_2.p(args);
            return true;
        }

        @Override
        public final Object invokeOriginal(Object who, Method method, Object... args) {
            String str;
            // A single argument is the path itself; with two or more arguments, the path is taken
            // from the second.
            if (args.length == 1) {
                str = (String) args[0];
            } else {
                str = (String) args[1];
            }
            File file = new File(str);
            // A path that already exists counts as success and returns 0. Otherwise the result is
            // 0 if mkdirs created the directory and -1 if it did not.
            if (!file.exists()) {
                if (file.mkdirs()) {
                    return 0;
                } else {
                    return -1;
                }
            }

            return 0;
        }
    }
}
