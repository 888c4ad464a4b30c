/*
 * Extends RequestOptions so that chained calls return AppRequestOptions. Most overrides forward to
 * the superclass method of the same name and cast the result back. applyRequestOptions is the
 * entry point AppRequestManager.s uses to copy another options object into a new instance. o()
 * changes K on this same object instead of calling the superclass, F goes through transform with a
 * true flag, and clone and d_4 both copy through super.d_4. Every cast assumes the superclass
 * returns an AppRequestOptions; any other type would raise ClassCastException.
 */
package app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import request.BaseRequestOptions;
import request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions c() {
        throw null;
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions f() {
        return (AppRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions h() {
        throw null;
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions j(@DrawableRes int i) {
        return (AppRequestOptions) super.j(i);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions k(@DrawableRes int i) {
        return (AppRequestOptions) super.k(i);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions q() {
        return (AppRequestOptions) super.q();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions r() {
        return (AppRequestOptions) super.r();
    }

    @CheckResult
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copies through super.d_4 rather than Object.clone, so clone() and d_4() produce the same
        // kind of copy. The declared Object return type still forces callers to cast.
        return (AppRequestOptions) super.d_4();
    }

    @CheckResult
    @Override
    public final AppRequestOptions d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyRequestOptions(@NonNull RequestOptions baseRequestOptions) {
        return (AppRequestOptions) super.apply(baseRequestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions apply(@NonNull BaseRequestOptions baseRequestOptions) {
        return (AppRequestOptions) super.apply(baseRequestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public final AppRequestOptions o() {
        K = true;
        return this;
    }

    @Override
    @NonNull
    public final AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions D(boolean enabled) {
        // The enabled argument is passed through to the superclass.
        return (AppRequestOptions) super.D(enabled);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions v(@DrawableRes int i) {
        return (AppRequestOptions) super.v(i);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions w(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.w(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions F(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) transform(transformation, true);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions L() {
        return (AppRequestOptions) super.L();
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final AppRequestOptions J(@NonNull Transformation<Bitmap>... transformations) {
        throw null;
    }
}
