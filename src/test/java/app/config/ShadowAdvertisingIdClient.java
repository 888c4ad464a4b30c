package app.config;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' advertising id under Robolectric, where no Play services app runs to bind to:
 * the device answers one id, with ad tracking allowed (the growing SDK lists its offers for it).
 * Registered for every test in robolectric.properties.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    public static final String AD_ID = "38000000-0000-4000-8000-000000000038";

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(AD_ID, false);
    }
}
