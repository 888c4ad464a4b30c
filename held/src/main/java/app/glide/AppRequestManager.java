/*
 * Extends Glide's RequestManager so that the builders it produces are AppRequestBuilder instances.
 * Builders are created in as(), which c() uses for Drawable. The load overloads and b, d and h
 * forward to the superclass and cast the result, so those casts hold only when the superclass
 * obtains its builders through this overridden as. Default options passed to s are first converted
 * to AppRequestOptions, and r updates the options while holding this manager's monitor.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import request.RequestOptions;

import java.io.File;

public final class AppRequestManager extends RequestManager {

    public AppRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {

        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public final AppRequestBuilder<Drawable> c() {
        return (AppRequestBuilder<Drawable>) as(Drawable.class);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<File> d() {
        return (AppRequestBuilder<File>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder h() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    @SuppressWarnings("avoid_call_super")
    public final void s(@NonNull RequestOptions defaultRequestOptionsFactory) {
        if (!(defaultRequestOptionsFactory instanceof AppRequestOptions)) {
            super.s(new AppRequestOptions().applyRequestOptions(defaultRequestOptionsFactory));
            return;
        }
        super.s(defaultRequestOptionsFactory);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked, avoid_call_super")
    public final AppRequestManager r(@NonNull RequestOptions defaultOptions) {
        synchronized (this) {
            super.r(defaultOptions);
        }
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}
