/*
 * Turns edits of a text field into two notifications, a back event and text to send, by comparing
 * the text before each change with the text after it. beforeTextChanged saves the old text in
 * previousText, and afterTextChanged classifies the change by length. currentText keeps the last
 * non-empty result, so clearing the field reports one back event. The watcher registers itself
 * with the given lifecycle and drops its callback when that lifecycle is destroyed.
 */
package com.ld.obdeza.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 输入、删除 通知
 *
 *
 */
public class HWTextWatcher implements TextWatcher, DefaultLifecycleObserver {

    public String previousText = "";
    public String currentText = "";
    public TextWatcherChangeCallBack callBack;

    public HWTextWatcher(LifecycleOwner lifecycleOwner, TextWatcherChangeCallBack callBack) {
        lifecycleOwner.getLifecycle().addObserver(this);
        this.callBack = callBack;
    }

    public interface TextWatcherChangeCallBack {
        void notifyBack();

        void notifySend(String input);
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
        // An empty field reports back only if the previous result was non-empty, so repeated empty
        // updates do not repeat the event.
        if (TextUtils.isEmpty(s)) {
            if (!TextUtils.isEmpty(currentText)) {
                //inputLength > 1 减少，全部清空，无后退事件
                if (callBack != null) {
                    callBack.notifyBack();
                }
                currentText = "";
            }
        } else {
            String value = s.toString();
            currentText = value;
            // Longer text sends the part beyond the old length; for example, "ab" to "abcd" sends
            // "cd".
            if (value.length() > previousText.length()) {
                //新增
                String newStr = value.substring(previousText.length());
                if (callBack != null) {
                    callBack.notifySend(newStr);
                }
            } else if (value.length() == previousText.length()) {
                //替换/删除
                //注意和后退事件区分
                if (callBack != null && !value.equals(previousText)) {
                    callBack.notifyBack();
                }
                // Same length with different text, e.g. "abc" to "abd", gives a back event and
                // then the last character "d". Unchanged text leaves deleteString empty, so
                // nothing is sent.
                String deleteString = "";
                if (!value.equals(previousText)) {
                    deleteString = value.substring(value.length() - 1);
                } else {
                    //首位删除，之后选择替换
                    deleteString = value.replace(previousText, "");
                }
                if (callBack != null && (!TextUtils.isEmpty(deleteString))) {
                    callBack.notifySend(deleteString);
                }
            } else {
                //减少
                try {
                    // Only a one-character loss at the end, e.g. "abc" to "ab", reports back;
                    // other shrinks notify nothing. Any exception here is ignored, including one
                    // from a null callback after destroy.
                    if (value.length() == previousText.length() - 1 &&
                            value.equals(previousText.substring(0, previousText.length() - 1))) {
                        callBack.notifyBack();
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregisters and clears the callback, so later edits notify nothing.
        DefaultLifecycleObserver.super.onDestroy(owner);
        owner.getLifecycle().removeObserver(this);
        callBack = null;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

}
