/*
 * Returns a result holder: the fragment version uses its child FragmentManager, the activity
 * version its support FragmentManager.
 */
package com.ld.smile.result;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ListenActivityProviders {

    /**
     * Reuses the holder already tagged in that manager, or adds a new one.
     */
    public static ListenActivityResultRequest listenActivityResult(FragmentActivity activity) {
        return ListenActivityResultFragment.holderFragmentFor(activity);
    }

    public static ListenActivityResultRequest listenActivityResult(Fragment fragment) {
        return ListenActivityResultFragment.holderFragmentFor(fragment);
    }
}
