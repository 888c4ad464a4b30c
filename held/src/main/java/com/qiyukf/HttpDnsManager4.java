/*
 * Process-wide singleton that forwards session, network and push records to two handler fields,
 * and holds a shared factory for an HttpDnsClient. Each setter forwards only when both its handler
 * field and the argument are non-null; otherwise the call does nothing.
 */
package com.qiyukf;

public class HttpDnsManager4 {

    private UnsupportedHandler sessionCallbacks;
    private HttpDnsEventHandler eventCallbacks;
    /**
     * The factory builds the client from the application context of HttpDnsManager3's context with
     * a fixed scope string; LazyHolder decides when the factory runs.
     */
    private static LazyHolder<HttpDnsClient> dnsHolder =
            new LazyHolder<>(
                    new Factory() {
                        @Override
                        public Object call() {
                            return new HttpDnsClient(HttpDnsManager3.getInstance().getContext().getApplicationContext(), "SCOPE_UNIQUE_ID_HTTP_DNS_SDK");
                        }
                    });

    private static volatile HttpDnsManager4 instance;


    /**
     * Double-checked locking on the volatile instance.
     */
    public static HttpDnsManager4 getInstance() {
        if (instance == null) {
            synchronized (HttpDnsManager4.class) {
                if (instance == null) {
                    instance = new HttpDnsManager4();
                }
            }
        }
        return instance;
    }

    public void setSessionListener(MessageRecord callbacks) {
        if (ObjectUtil.allNotNull(new Object[]{sessionCallbacks, callbacks})) {
            sessionCallbacks.handle(callbacks);
        }
    }

    /**
     * setNetListener and setPushListener share eventCallbacks, sending records to handleRecord and
     * parcels to handleParcel.
     */
    public void setNetListener(HttpDnsRecord callbacks) {
        if (ObjectUtil.allNotNull(new Object[]{eventCallbacks, callbacks})) {
            eventCallbacks.handleRecord(callbacks);
        }
    }

    public void setPushListener(StringListParcel callbacks) {
        if (ObjectUtil.allNotNull(new Object[]{eventCallbacks, callbacks})) {
            eventCallbacks.handleParcel(callbacks);
        }
    }


}
