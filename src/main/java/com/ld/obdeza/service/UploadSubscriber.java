/*
 * When subscribed, casts the held object to UploadFileInfo and passes it with the emitter to
 * HWFactory.emitApkMd5, which is given the emitter to drive what the observable emits.
 */
package com.ld.obdeza.service;

import com.ld.common.bean.UploadFileInfo;
import com.ld.obdeza.view.HomeListStyleDialog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UploadSubscriber implements ObservableOnSubscribe, HomeListStyleDialog.OnListTypeClick {
    public final Object fileInfo;

    public UploadSubscriber(Object obj) {
        this.fileInfo = obj;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        HWFactory.emitApkMd5((UploadFileInfo) this.fileInfo, observableEmitter);
    }
}
