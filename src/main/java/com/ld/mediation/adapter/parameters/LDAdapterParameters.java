package com.ld.mediation.adapter.parameters;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * What every adapter call is given: the app's settings and the user's privacy choices (null when
 * the user made none).
 */
public interface LDAdapterParameters {
    boolean isOpenDebugLog();

    boolean isTestMode();

    List<String> getTestDeviceIds();

    Boolean isAgeRestrictedUser();

    Boolean isGdprConsent();

    Boolean isDoNotSell();

    /** The network's values from the ad config (app_id, app_key, unit_id, placement_id). */
    Bundle getServerParameters();

    /** The values the app put on the ad. */
    Map<String, Object> getLocalExtraParameters();
}
