package com.ld.smile.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ListenActivityResultFragment extends Fragment implements ListenActivityResultRequest {
    public static final String HOLDER_TAG = "ListenActivityResultFragment_holder_tag";

    /**
     * Keyed by request code; a reused code overwrites the earlier callback before its result
     * arrives.
     */
    private SparseArray<OnActivityResultCallBack> mCallBackMap = new SparseArray<>();

    public static ListenActivityResultRequest holderFragmentFor(FragmentActivity activity) {
        return holderFragmentFor(activity.getSupportFragmentManager());
    }


    public static ListenActivityResultRequest holderFragmentFor(Fragment fragment) {
        return holderFragmentFor(fragment.getChildFragmentManager());
    }


    /**
     * At most one holder exists per FragmentManager, found by HOLDER_TAG.
     */
    private static ListenActivityResultRequest holderFragmentFor(FragmentManager fragmentManager) {
        ListenActivityResultFragment fragment = findHolderFragment(fragmentManager);
        if (fragment == null) {
            fragment = createHolderFragment(fragmentManager);
        }
        return fragment;
    }

    private static ListenActivityResultFragment createHolderFragment(FragmentManager fragmentManager) {
        ListenActivityResultFragment fragment = new ListenActivityResultFragment();
        // Kept with its callbacks across a configuration change, so a result that arrives after
        // the activity is recreated still reaches the callback that asked for it.
        fragment.setRetainInstance(true);
        // Adds the headless fragment under HOLDER_TAG without a container view, committed at once
        // without a back stack entry, so a lookup right after this call already finds it.
        fragmentManager.beginTransaction().add(fragment, HOLDER_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    private static ListenActivityResultFragment findHolderFragment(FragmentManager fragmentManager) {
        // Holder lookup is refused once the manager has been destroyed.
        if (fragmentManager.isDestroyed()) {
            throw new IllegalStateException("Can't access FragmentManager from onDestroy");
        }
        Fragment fragment = fragmentManager.findFragmentByTag(HOLDER_TAG);
        // A different fragment holding HOLDER_TAG is a hard error rather than being replaced.
        if (fragment != null && !(fragment instanceof ListenActivityResultFragment)) {
            throw new IllegalStateException("Unexpected fragment instance was returned by HOLDER_TAG");
        }
        return (ListenActivityResultFragment) fragment;
    }

    private void removeFragment() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Removes this holder at once, so later requests create a fresh one.
        fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no registered code still removes the holder, unless a request started
        // meanwhile (even from the callback) still waits on it.
        OnActivityResultCallBack callBack = mCallBackMap.get(requestCode);
        if (callBack != null) {
            mCallBackMap.remove(requestCode);
            callBack.onActivityResult(resultCode, data);
        }
        if (mCallBackMap.size() == 0) {
            removeFragment();
        }
    }

    @Override
    public void startActivity(Intent intent, int requestCode, OnActivityResultCallBack callBack) {
        // Register before launching so the result cannot arrive before its callback is stored.
        mCallBackMap.put(requestCode, callBack);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startIntentSender(IntentSender intent, int requestCode, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, @Nullable Bundle options, OnActivityResultCallBack callBack) throws IntentSender.SendIntentException {
        mCallBackMap.put(requestCode, callBack);
        startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

}
