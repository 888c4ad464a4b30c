// Stand-in for PhoneNumberKit (me.ibrahimsn.lib), written for this project from its callers.
package me.ibrahimsn.lib;

/** The country type under the second shortened name the app's code uses. */
public class OooO0o_2 extends OooO0o {
    public OooO0o_2(String iso2, int code, String name) {
        super(iso2, code, name);
    }
}
