// Stand-in for PhoneNumberKit (me.ibrahimsn.lib), written for this project from its callers.
package me.ibrahimsn.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.michaelrocks.libphonenumber.android.CountryCodeToRegionCodeMap;

/**
 * The country list under the shortened names the app's code uses:
 * {@code OooO0OO_2.OooO0O0.OooO00o()} returns every country, sorted by name. It is built from
 * libphonenumber's calling-code table, with English country names from the JDK.
 */
public final class OooO0OO_2 {
    /** The holder of the country list. */
    public static final Companion OooO0O0 = new Companion();

    private OooO0OO_2() {
    }

    public static final class Companion {
        private volatile List<OooO0o> mCountries;

        private Companion() {
        }

        /** Every country, sorted by English name. */
        public List<OooO0o> OooO00o() {
            List<OooO0o> countries = mCountries;
            if (countries == null) {
                synchronized (this) {
                    countries = mCountries;
                    if (countries == null) {
                        countries = build();
                        mCountries = countries;
                    }
                }
            }
            return countries;
        }

        private static List<OooO0o> build() {
            List<OooO0o> list = new ArrayList<>();
            Map<Integer, List<String>> table = CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap();
            for (Map.Entry<Integer, List<String>> e : table.entrySet()) {
                for (String region : e.getValue()) {
                    if (region == null || region.length() != 2 || "001".equals(region)) {
                        continue;
                    }
                    String name = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
                    if (name == null || name.isEmpty()) {
                        name = region;
                    }
                    list.add(new OooO0o(region.toLowerCase(Locale.ENGLISH), e.getKey(), name));
                }
            }
            Collections.sort(list, new Comparator<OooO0o>() {
                @Override
                public int compare(OooO0o a, OooO0o b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            return Collections.unmodifiableList(list);
        }
    }
}
