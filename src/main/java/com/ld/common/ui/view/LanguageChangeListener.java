/*
 * Callback that receives the newly selected non-null LanguageType when the language changes.
 */
package com.ld.common.ui.view;

import com.ld.common.delegate.LanguageType;

import androidx.annotation.NonNull;

public interface LanguageChangeListener {
    void onLanguageChanged(@NonNull LanguageType languageType);
}
