package com.ld.common.ui.view;

import com.ld.common.delegate.LanguageType;

import nullability.NonNull2;

public interface LanguageChangeListener {
    void onLanguageChanged(@NonNull2 LanguageType languageType);
}
