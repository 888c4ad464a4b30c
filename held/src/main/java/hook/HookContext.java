/*
 * Wraps a target object in a dynamic proxy whose calls go to InterceptHandler, and holds the
 * interceptors, keyed by method name, that the handler looks up on each call.
 */
package hook;

import android.text.TextUtils;

import androidx.work.s_2;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 将真实的对象的功能进行扩展，如果Hook的方法符合方法，则转移到这个对象进行处理
 */
public class HookContext {

    public final Object target;

    public Object proxy;

    public final HashMap<String, HostContext> interceptors = new HashMap<>();

    public HookContext(Object anObject, Class... proxyInterfaces) {
        // 真实的对象
        target = anObject;
        // With a null target no proxy is built and proxy stays null.
        if (anObject != null) {
            // 获取需要模拟的接口
            if (proxyInterfaces == null) {
                var set = new HashSet<Class<?>>();
                s_2.w(anObject.getClass(), set);
                proxyInterfaces = new Class[set.size()];
                set.toArray(proxyInterfaces);
            }
            // 创建一个动态代理对象（这个对象实现了传递过来所有的接口）
            // 任务的操作会转移到InterceptHandler进行
            proxy = Proxy.newProxyInstance(anObject.getClass().getClassLoader(), proxyInterfaces, new InterceptHandler(this));
        }
    }

    final public void addAllInterceptors(HookContext context) {
        // putAll replaces entries that share a name, whereas addInterceptor keeps the existing
        // one.
        interceptors.putAll(context.interceptors);
    }

    public final void addInterceptor(HostContext per) {
        if (per != null && !TextUtils.isEmpty(per.getMethodName())) {
            String name = per.getMethodName();
            // The first interceptor registered for a name wins, and overloads share one entry
            // because the key is the name alone.
            if (!interceptors.containsKey(name)) {
                interceptors.put(per.getMethodName(), per);
            }
        }
    }
}
