/*
 * Collects integer codes in a builder's HashSet and builds an object that keeps them as a list,
 * which OooO0O0() returns. Duplicate codes collapse to one entry, and the list order follows the
 * set's iteration, not the order of the calls.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Oooo000_2 {
    public final ArrayList OooO00o;

    public static final class OooO00o_2 {
        public final Set OooO00o;

        public OooO00o_2() {
            this.OooO00o = new HashSet();
        }

        @NonNull
        public OooO00o_2 OooO0O0(int i) {
            this.OooO00o.add(Integer.valueOf(i));
            return this;
        }

        @NonNull
        public OooO00o_2 OooO00o() {
            // Adds the value 2 and has the same effect as calling OooO0O0(2).
            this.OooO00o.add(2);
            return this;
        }

        @NonNull
        public Oooo000_2 OooO0OO() {
            return new Oooo000_2(this.OooO00o, null);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OooO0O0_2 {
        public static final int Oooo = 0;
        public static final int OoooO00 = 2;
    }

    // The second argument is not used.
    public Oooo000_2(Set set, o000OO0O_2 unused) {
        // The list is built from a copy of the set, so later calls on the builder do not change an
        // object that was already built.
        this.OooO00o = new ArrayList(Collections.unmodifiableList(new ArrayList(set)));
    }

    @NonNull
    public static OooO00o_2 OooO00o() {
        return new OooO00o_2();
    }

    public final ArrayList OooO0O0() {
        return this.OooO00o;
    }
}
