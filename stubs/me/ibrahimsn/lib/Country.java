// Stand-in for PhoneNumberKit (me.ibrahimsn.lib), written for this project from its callers.
package me.ibrahimsn.lib;

/** A country: lower-case ISO 3166 alpha-2 code, calling code and English name. */
public class Country {
    private final String iso2;
    private final int code;
    private final String name;

    public Country(String iso2, int code, String name) {
        this.iso2 = iso2;
        this.code = code;
        this.name = name;
    }

    public String getIso2() {
        return iso2;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (+" + code + ")";
    }
}
