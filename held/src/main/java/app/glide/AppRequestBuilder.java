/*
 * Extends Glide's RequestBuilder so that chained calls keep the AppRequestBuilder type. Most
 * overrides forward to the superclass method of the same name and cast the result back. A few take
 * a different path: apply goes through N_2, clone and d_4 both go through P_2, X and the String
 * and File loads go through a0, and F and K call transform with a true flag. o() sets K on this
 * instance and returns it without calling the superclass. Instances are normally created by
 * AppRequestManager.as, which passes in the manager's glide and context.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import request.BaseRequestOptions;
import transition.TransitionOptions;

import java.io.File;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public AppRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    /**
     * AppRequestManager.as calls this constructor with its own glide, itself as the request
     * manager, the requested resource class and its context, so every builder it returns is tied
     * to that manager.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every cast in this class depends on the superclass returning this instance or another
     * AppRequestBuilder; if it returned any other RequestBuilder, the cast would throw
     * ClassCastException at the call site.
     */
    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> c() {
        return (AppRequestBuilder<TranscodeType>) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> f() {
        return (AppRequestBuilder<TranscodeType>) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> h() {
        return (AppRequestBuilder<TranscodeType>) super.h();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> j(@DrawableRes int i) {
        return (AppRequestBuilder<TranscodeType>) super.j(i);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> k(@DrawableRes int i) {
        return (AppRequestBuilder<TranscodeType>) super.k(i);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> q() {
        return (AppRequestBuilder<TranscodeType>) super.q();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> r() {
        return (AppRequestBuilder<TranscodeType>) super.r();
    }

    /**
     * Returns the copy made by P_2 rather than Object.clone, so clone(), d_4() and P_2() all give
     * the same kind of copy. The declared Object return type means callers must cast it again.
     */
    @CheckResult
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestBuilder<TranscodeType>) super.P_2();
    }

    /**
     * Shares the P_2 path with clone, so a change to how the superclass copies a builder affects
     * both methods.
     */
    @CheckResult
    @Override
    public final AppRequestBuilder<TranscodeType> d_4() {
        return (AppRequestBuilder<TranscodeType>) super.P_2();
    }

    /**
     * Passes Integer.MIN_VALUE for both width and height, which equals Glide's
     * Target.SIZE_ORIGINAL. For example, t() is equivalent to override(Integer.MIN_VALUE,
     * Integer.MIN_VALUE) on this builder.
     */
    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> t() {
        return (AppRequestBuilder<TranscodeType>) super.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> N_2(@NonNull BaseRequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.N_2(requestOptions);
    }

    /**
     * Calls super.N_2 rather than super.apply, so apply(x) and N_2(x) take the same path, and the
     * superclass apply is not reached from this class.
     */
    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.N_2(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> set(@NonNull Option option, @NonNull Object value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> o() {
        K = true;
        return this;
    }

    /**
     * Combines the whole array into a single MultiTransformation and hands it to transform with
     * the flag set to true. J receives the same kind of array but forwards it to super.J
     * unchanged.
     */
    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> K(@NonNull Transformation<Bitmap>[] transformations) {
        return (AppRequestBuilder<TranscodeType>) transform(new MultiTransformation<>(transformations), true);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> J(@NonNull Transformation<Bitmap>[] transformations) {
        return (AppRequestBuilder<TranscodeType>) super.J(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> L() {
        return (AppRequestBuilder<TranscodeType>) super.L();
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> D(boolean enabled) {
        return (AppRequestBuilder<TranscodeType>) super.D(enabled);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> v(@DrawableRes int i) {
        return (AppRequestBuilder<TranscodeType>) super.v(i);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> w(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.w(drawable);
    }

    /**
     * Uses the same transform(…, true) call as K, but with a single transformation instead of a
     * combined one.
     */
    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> F(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) transform(transformation, true);
    }

    /**
     * The declared return type is the plain RequestBuilder, even though the cast checks for
     * AppRequestBuilder. Callers who chain an AppRequestBuilder-only method after this one must
     * cast again; S below behaves the same way.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> M(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.M(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> S(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.S(requestListener);
    }

    /**
     * Both clone and d_4 delegate here, so this is the single copy path for the builder.
     */
    @CheckResult
    @Override
    public final RequestBuilder<TranscodeType> P_2() {
        return (AppRequestBuilder<TranscodeType>) super.P_2();
    }

    /**
     * Bitmap, Integer and byte[] models go to the superclass load. A Drawable goes to super.U,
     * while Object, String and File models go to a0.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> load(@Nullable Bitmap resource) {
        return (AppRequestBuilder<TranscodeType>) super.load(resource);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> U(@Nullable Drawable resource) {
        return (AppRequestBuilder<TranscodeType>) super.U(resource);
    }

    /**
     * Sends the model to a0 instead of super.X. The String and File overloads below call a0 as
     * well, so all three share one model-setting path.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> X(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) a0(model);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> load(@Nullable String resource) {
        return (AppRequestBuilder<TranscodeType>) a0(resource);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> load(@Nullable File resource) {
        return (AppRequestBuilder<TranscodeType>) a0(resource);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resource) {
        return (AppRequestBuilder<TranscodeType>) super.load(resource);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> load(@Nullable byte[] resource) {
        return (AppRequestBuilder<TranscodeType>) super.load(resource);
    }

    /**
     * Returns RequestBuilder, like the other load and listener methods, so the narrower type is
     * lost for any call chained after it.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> l() {
        return (AppRequestBuilder<TranscodeType>) super.l();
    }
}
