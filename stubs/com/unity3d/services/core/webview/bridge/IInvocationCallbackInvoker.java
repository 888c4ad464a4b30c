// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
