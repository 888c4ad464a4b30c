// Stand-in for PhoneNumberKit (me.ibrahimsn.lib), written for this project from its callers.
package me.ibrahimsn.lib;

/**
 * The country type under the shortened name the app's code uses, with the shortened accessors:
 * OooO0o() is the calling code, OooO0oO() the ISO code and OooO0oo() the name.
 */
public class OooO0o extends Country {
    public OooO0o(String iso2, int code, String name) {
        super(iso2, code, name);
    }

    public int OooO0o() {
        return getCode();
    }

    public String OooO0oO() {
        return getIso2();
    }

    public String OooO0oo() {
        return getName();
    }
}
