/*
 * Full-screen viewer that pages through image paths or URLs passed as a string array extra, shows
 * a "current of total" indicator, and saves the shown image when the user long-presses it. The
 * static start helpers put the array and a start index into the Intent, and initData reads them
 * back before installing the pager adapter. The adapter reuses PhotoViews through cachedViews:
 * destroyItem pushes removed pages into it and instantiateItem takes from its front. Saving runs
 * on an io thread: Glide downloads the full file, it is copied under a timestamp name, and the
 * result thread shows a toast and requests a media scan.
 */
package com.ld.help.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.common.ui.view.ViewPagerFixed;
import com.ld.help.viewmodel.ArticleViewModel;
import com.safedk.android.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.androidrx.RxTransformers;

public class LookPhotoActivity extends BaseActivity<ArticleViewModel> {
    /**
     * Intent keys written by start and read back in initData; both sides must keep using the same
     * constants.
     */
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    public static final String EXTRA_POSITION = "position";
    @BindView(com.ld.help.R.id.tv_indicator)
    public TextView mTvIndicator;
    @BindView(com.ld.help.R.id.vp_look_photo)
    public ViewPagerFixed mVpLookPhoto;

    /**
     * Set once in initData; the adapter's page count, image loading and saving all index into it.
     */
    public String[] photoPaths;
    /**
     * Pool of detached PhotoViews; it must be created before the adapter is set, because the pager
     * may call instantiateItem at once.
     */
    public LinkedList<PhotoView> cachedViews;

    /**
     * 看图片
     *
     * @param context
     * @param all       数据源
     * @param whichOne 第几个item
     */
    public static void start(Context context, int whichOne, String... all) {
        Intent intent = new Intent(context, LookPhotoActivity.class);
        // The varargs array is stored as-is; a null or empty array makes initData close the
        // screen.
        intent.putExtra(EXTRA_PHOTO_PATH, all);

        // Only negative indices are changed here: -3 becomes 0, while 2 stays 2.
        int pos = 0;
        if (whichOne < 0) {
            pos = 0;
        } else {
            pos = whichOne;
        }
        intent.putExtra(EXTRA_POSITION, pos);
        startActivityWithLog(context, intent);
    }

    /**
     * A null list returns without launching; otherwise the list is copied into an array for start.
     */
    public static void startWithList(@Nullable BaseActivity context, int whichOne, @Nullable List<String> all) {
        if (all == null) {
            return;
        }
        start(context, whichOne, all.toArray(new String[all.size()]));
    }

    /**
     * Always opens at the first image.
     */
    public static void startWithPaths(Context context, String... only1) {
        start(context, 0, only1);
    }

    public static void startWithArrayList(Context context, int whichOne, ArrayList<String> all) {
        if (all == null) {
            return;
        }
        start(context, whichOne, all.toArray(new String[all.size()]));
    }

    /**
     * Logs and then launches; a null intent is ignored after the log line.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        photoPaths = intent.getStringArrayExtra(EXTRA_PHOTO_PATH);
        // A missing or empty array finishes the screen before the pager or indicator is touched.
        if (photoPaths == null || photoPaths.length == 0) {
            finish();
            return;
        }

        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        // Must precede setAdapter so instantiateItem always finds a non-null pool.
        cachedViews = new LinkedList<>();
        mVpLookPhoto.setAdapter(new PhotoPagerAdapter());
        mVpLookPhoto.setCurrentItem(position);
        // The indicator is 1-based: for position 2 of 5, look_number receives 3 and 5. It is set
        // here because the listener is added after setCurrentItem and does not fire for the
        // starting page.
        mTvIndicator.setText(getString(com.ld.common.R.string.look_number, (position + 1), photoPaths.length));

        mVpLookPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvIndicator.setText(getString(com.ld.common.R.string.look_number,
                        (position + 1), photoPaths.length));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.ld.help.R.layout.act_look_photo;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fills mTvIndicator and mVpLookPhoto through the generated binding; initData relies on
        // both fields.
        ButterKnife.bind(this);

    }

    @Override
    public void initViewObservable() {

    }

    public class PhotoPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // The null check covers any call made before initData sets photoPaths.
            return photoPaths == null ? 0 : photoPaths.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, because instantiateItem returns the PhotoView
            // itself.
            return object == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView view = (PhotoView) object;
            container.removeView(view);
            // Removed views go back to the pool and keep their tap listeners.
            cachedViews.add(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PhotoView view = null;
            // Tap listeners are attached only when a view is created. A reused view already has
            // them.
            if (cachedViews.size() == 0) {
                view = new PhotoView(container.getContext());
                view.setOnPhotoTapListener(PhotoPagerAdapter.this::onPhotoTap);

                view.setOnOutsidePhotoTapListener(PhotoPagerAdapter.this::onOutsidePhotoTap);
            } else {
                view = cachedViews.removeFirst();
            }
            // The long-click handler is set again on every bind because a reused view would
            // otherwise save the image at its previous position.
            view.setOnLongClickListener(v -> onItemLongClick(position, v));
            // For positions below the array length, the modulo leaves the index unchanged:
            // position 3 of 5 loads photoPaths[3].
            Glide.with(view).load(photoPaths[position % photoPaths.length]).into(view);
            container.addView(view);
            return view;
        }

        /**
         * A tap on the photo or outside it closes the viewer.
         */
        private void onPhotoTap(ImageView view, float x, float y) {
            finish();
        }


        private void onOutsidePhotoTap(ImageView imageView) {
            finish();
        }

        private boolean onItemLongClick(int position, View view) {
            showSaveDialog(position);
            // Returns false, so the long press is not reported as consumed.
            return false;
        }


    }

    public void showSaveDialog(int pos) {
        // The dialog has one item; saveImage ignores which item was picked and saves the page at
        // pos.
        String[] items = new String[1];
        items[0] = "保存到手机";
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> saveImage(pos, dialog, which)).show();
    }

    private void saveImage(int pos, DialogInterface dialogInterface, int which) {
        // downloadAndSave runs on Schedulers.io(); results are handled on the
        // RxTransformers.mainThread() scheduler, where the toasts and the broadcast happen.
        Observable.<String>create(emitter -> downloadAndSave(pos, emitter)).subscribeOn(Schedulers.io()).observeOn(RxTransformers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // An empty string means saveToAlbum produced no file; any other value is the saved
                // path.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("保存失败");
                } else {
                    String msg = "保存在";
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s.toString())));
                    ToastUtils.showShort(msg + s);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Exceptions thrown inside downloadAndSave, such as a failed download, reach here
                // through Observable.create.
                ToastUtils.showShort("保存失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void downloadAndSave(int pos, ObservableEmitter<String> emitter) throws Exception {
        String path = photoPaths[pos];
        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so get() blocks this io
        // thread until the full-size file is cached.
        File file = Glide.with(this).download(path).submit(Integer.MIN_VALUE, Integer.
                MIN_VALUE).get();
        String save = saveToAlbum(file);
        // An empty result is reported as a failed save
        emitter.onNext(save == null ? "" : save);
    }

    /**
     * Returns the new file's path, or null if the source is missing or empty, or if the copy did
     * not produce the target file.
     */
    public final String saveToAlbum(File file) {
        if (file == null || !file.exists() || file.length() <= 0) {
            return null;
        }
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond produce the same target path.
        String fileName = System.currentTimeMillis() + ".jpg";
        String path = PathUtils.getExternalAppPicturesPath() + "/" + fileName;
        File file2 = new File(path);
        FileUtils.copy(file, file2);
        if (file2.exists()) {
            return path;
        }
        return null;
    }
}
