/*
 * Wraps one of two deferred calls in a Runnable. The constructor used fixes a kind tag, and run
 * casts the stored target and payload back and forwards them with the URL.
 */
package com.qiyukf;

import com.vungle.ads.internal.util.ImageLoader;

import kotlin.jvm.functions.Function1;

public final class DelegatingRunnable implements Runnable {
    /**
     * 0 for the ResourceLoader form, 1 for the ImageLoader form; run treats any value other than 0
     * like 1.
     */
    public final int kind;
    public final Object target;
    public final String url;
    public final Object payload;

    public DelegatingRunnable(ResourceLoader resourceLoader, String url, String str2) {
        this.kind = 0;
        this.target = resourceLoader;
        this.url = url;
        this.payload = str2;
    }

    public DelegatingRunnable(String str, ImageLoader imageLoader, Function1 function1) {
        this.kind = 1;
        this.url = str;
        this.target = imageLoader;
        this.payload = function1;
    }

    @Override
    public final void run() {
        // The casts below rely on the constructor having paired the kind with a matching target
        // and payload type.
        switch (this.kind) {
            case 0:
                ResourceLoader resourceLoader = (ResourceLoader) this.target;
                String str = (String) this.payload;
                ResourceLoader.loadResource(resourceLoader, this.url, str);
                return;
            default:
                ImageLoader imageLoaderVar = (ImageLoader) this.target;
                Function1 function1 = (Function1) this.payload;
                ImageLoader.a(this.url, imageLoaderVar, function1);
                return;
        }
    }
}
