package com.ld.smile.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Starts an activity or an intent sender for a result and hands that result to a callback instead
 * of the caller's onActivityResult (served by the headless ListenActivityResultFragment).
 */
public interface ListenActivityResultRequest {

    void startActivity(Intent intent, int requestCode, OnActivityResultCallBack callBack);

    void startIntentSender(IntentSender intent, int requestCode, @Nullable Intent fillInIntent,
            int flagsMask, int flagsValues, int extraFlags, @Nullable Bundle options,
            OnActivityResultCallBack callBack) throws IntentSender.SendIntentException;

    /**
     * Receives the result of one request.
     */
    interface OnActivityResultCallBack {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
