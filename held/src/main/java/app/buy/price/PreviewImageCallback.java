/*
 * Receives the bytes of a device preview image and shows them through the host. On success it
 * notifies the host, shows the bytes and starts caching them. The cache task's Disposable goes
 * into the host's composite so the host can dispose of it. On error it notifies the host and shows
 * the record's background instead, with the same size and offset.
 */
package app.buy.price;

import com.ld.common.bean.PhoneRsp;
import com.ld.common.listener.SmileCallback;
import com.ld.obdeza.adapter.BaseDisposable;
import com.ld.obdeza.service.HWFactory;
import com.ld.obdeza.view.ScreenImageView;

import io.reactivex.disposables.Disposable;
import rx.CompositeDisposableHolder;

public final class PreviewImageCallback implements SmileCallback<byte[]> {
    public final BaseDisposable disposableHost;

    public final PhoneRsp.RecordsBean record;

    public final ScreenImageView imageView;

    public final boolean fromCache;

    public final int width;
    public final int height;
    public final int offset;

    public PreviewImageCallback(BaseDisposable disposableHost, PhoneRsp.RecordsBean record,
                                ScreenImageView imageView, boolean fromCache, int width, int height, int offset) {
        this.disposableHost = disposableHost;
        this.record = record;
        this.imageView = imageView;
        this.fromCache = fromCache;
        this.width = width;
        this.height = height;
        this.offset = offset;
    }

    @Override
    public final void done(Object data, Throwable error) {
        byte[] bytes = (byte[])data;
        ScreenImageView view = imageView;
        PhoneRsp.RecordsBean recordsBean = record;
        if (error == null) {
            disposableHost.onImageLoaded(recordsBean);
            disposableHost.showGlideImage(bytes, recordsBean, view, fromCache, width, height, offset);
            Disposable cacheTask = HWFactory.getInstance().cachePreviewImage(bytes, recordsBean);
            // The composite is created lazily on first use, so several loads share one holder on
            // the host.
            if (disposableHost.disposable == null) {
                disposableHost.disposable = new CompositeDisposableHolder();
            }
            disposableHost.disposable.add(cacheTask);
        } else {
            disposableHost.onImageError(recordsBean, error);
            // The fallback uses recordsBean.bg in place of the image bytes, so the view still
            // shows something when loading fails.
            disposableHost.showGlideImage(recordsBean.bg, recordsBean, view, fromCache, width, height, offset);
        }

    }
}
