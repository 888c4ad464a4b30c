/*
 * Turns edits in a text field into incremental commands. Before each change it snapshots the old
 * text. Afterwards it compares lengths, sending newly added characters through
 * SendCallback.sendText and reporting deletions through notifyBack. It registers itself with the
 * given lifecycle in its constructor. On destroy it unregisters and drops the callback, so later
 * edits send nothing.
 */
package com.ld.obdeza.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.support.common.log.LogUtils;

public class HWTextWatcher implements TextWatcher, DefaultLifecycleObserver {

    /**
     * Text as it stood just before the current edit; afterTextChanged diffs against it, so
     * beforeTextChanged must refresh it on every change.
     */
    public String previousText = "";
    private SendCallback callBack;

    public HWTextWatcher(LifecycleOwner lifecycleOwner, SendCallback sendCallback) {
        lifecycleOwner.getLifecycle().addObserver(this);
        callBack = sendCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!TextUtils.isEmpty(s)) {
            previousText = s.toString();
        } else {
            previousText = "";
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing to report when the field was empty and stays empty.
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(previousText)) {
            return;
        }

        String result = TextUtils.isEmpty(s) ? "" : s.toString();
        LogUtils.e(" afterTextChanged:" + result + "[" + result.length() + "]---" + previousText + "[" + previousText.length() + "]");
        // Growth is treated as typing at the end, so the tail past the old length is sent: "ab" to
        // "abc" sends "c".
        if (result.length() > previousText.length()) {
            String text = result.substring(previousText.length());
            LogUtils.e(" send : " + text);
            if (callBack != null) {
                callBack.sendText(text);
            }
        } else if (result.length() == previousText.length()) {
            if ((callBack != null) && (!result.equals(previousText))) {
                callBack.notifyBack();
                LogUtils.e(" textEqual : notifyBack ");
            }

            String text;
            // Same length but different text counts as replacing the last character: "ab" to "ac"
            // gives notifyBack, then "c". Identical text leaves an empty string, so nothing is
            // sent.
            if (!result.equals(previousText)) {
                text = result.substring(result.length() - 1);
            } else {
                text = result.replace(previousText, "");
            }

            if ((callBack != null) && (!TextUtils.isEmpty(text))) {
                callBack.sendText(text);
                LogUtils.e(" send : " + text);
            }

        } else {
            // Shorter text, including a cleared field, calls notifyBack once per removed character.
            int removed = previousText.length() - result.length();
            for (int i = 0; i < removed && callBack != null; i++) {
                callBack.notifyBack();
                LogUtils.e(" textShorter : notifyBack ");
            }
        }

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        callBack = null;
    }

    public interface SendCallback {

        void sendText(String s);

        void notifyBack();
    }
}
