/*
 * Holds an outer object, a string and an error, and forwards each callback: a() passes all three
 * to the static MaxFullscreenAdImpl.c.OooO0o0, and a(MaxError) passes itself and the given error
 * to o0OoOo0_2.OooO00o.
 */
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxError;

public final class Oooo0_2 implements MaxFullscreenAdImpl.e {
    public final MaxFullscreenAdImpl.c OooO00o;
    public final String OooO0O0;
    public final MaxError OooO0OO;

    public Oooo0_2(MaxFullscreenAdImpl.c outer, String str, MaxError maxError) {
        this.OooO00o = outer;
        this.OooO0O0 = str;
        this.OooO0OO = maxError;
    }

    @Override // com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.e
    public void a() {
        MaxFullscreenAdImpl.c.OooO0o0(this.OooO00o, this.OooO0O0, this.OooO0OO);
    }

    @Override // com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.e
    public void a(MaxError error) {
        o0OoOo0_2.OooO00o(this, error);
    }
}
