/*
 * Holds up to three optional left-side dialog instances, each null until assigned. It also holds a
 * helper value, which Kotlin's lazy builds through LazyFactory(1) the first time helperLazy is
 * read.
 */
package com.ld.obdeza.delegate;

import com.ld.help.h5game.LazyFactory;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.dialog.YunLeftDialog;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogHolder {
    @Nullable
    public YunLeftDiUIDialog yunLeftDialog;
    @Nullable
    public YunLeftDIUILandDialog yunLeftLandDialog;
    @Nullable
    public YunLeftDialog yunLeftSimpleDialog;
    @NotNull
    public final Lazy helperLazy = LazyKt.lazy(new LazyFactory(1));
}
