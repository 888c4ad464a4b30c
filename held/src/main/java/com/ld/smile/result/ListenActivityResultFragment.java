package com.ld.smile.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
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
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Adds the headless fragment under HOLDER_TAG without a container view.
        transaction.d(fragment, 0, 1, HOLDER_TAG);
        // commit immediately without adding to the back stack
        if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        transaction.h = false;
        // Executes the transaction synchronously, so a lookup right after this call already finds
        // the fragment.
        transaction.q.y(transaction, true);
        return fragment;
    }

    private static ListenActivityResultFragment findHolderFragment(FragmentManager fragmentManager) {
        // Holder lookup is refused once the manager has been destroyed.
        if (fragmentManager.I) {
            throw new IllegalStateException("Can't access FragmentManager from onDestroy");
        }
        Fragment fragment = fragmentManager.B(HOLDER_TAG);
        // A different fragment holding HOLDER_TAG is a hard error rather than being replaced.
        if (fragment != null && !(fragment instanceof ListenActivityResultFragment)) {
            throw new IllegalStateException("Unexpected fragment instance was returned by HOLDER_TAG");
        }
        return (ListenActivityResultFragment) fragment;
    }

    private void removeFragment() {
        FragmentManager fragmentManager = getParentFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.l(this);
        // Removes this holder after any result, so later requests create a fresh one.
        transaction.h(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no registered code still removes the holder.
        OnActivityResultCallBack callBack = mCallBackMap.get(requestCode);
        if (callBack != null) {
            callBack.onActivityResult(resultCode, data);
            mCallBackMap.remove(requestCode);
        }
        removeFragment();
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
