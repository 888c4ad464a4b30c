/*
 * Holds two untyped slots whose meaning depends on which interface drives the object. As an
 * RxTimerUtil callback, doNext reads them as a Lifecycle and an auto-report delegate, then either
 * reports at once or flags a pending report. As an Rx source, subscribe reads them as a byte array
 * and a records bean and hands both, with the emitter, to HWFactory.emitCachedPreview. An instance
 * can serve only one of these paths, since each path casts the slots to different types.
 */
package com.ld.obdeza.service;

import androidx.lifecycle.Lifecycle;

import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.utils.RxTimerUtil;
import com.brireria.cloudphonenet.delegate.AppLifecycleAutoReportDelegate;

import app.log.ServiceLocator;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ActiveReportTask implements ObservableOnSubscribe, RxTimerUtil.IRxNext {

    public final Object primary;
    public final Object secondary;

    public ActiveReportTask(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void doNext() {
        // For doNext, primary must be a Lifecycle and secondary an AppLifecycleAutoReportDelegate, or
        // the casts throw ClassCastException.
        Lifecycle target = (Lifecycle) this.primary;
        AppLifecycleAutoReportDelegate activeAutoReportDelegate = (AppLifecycleAutoReportDelegate) this.secondary;
        ServiceLocator.logBusinessLdap("active interval task exec.");
        // STARTED or RESUMED counts as foreground, so needsReport is cleared and the report runs
        // now. In CREATED or earlier states no report is made, and needsReport is set to true
        // instead.
        if (target.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            activeAutoReportDelegate.needsReport = false;
            ServiceLocator.logBusinessLdap("active auto report. type:0");
            activeAutoReportDelegate.onAppAction();
        } else {
            ServiceLocator.logBusinessLdap("app in bg, active delay");
            activeAutoReportDelegate.needsReport = true;
        }
    }

    @Override
    public void subscribe(ObservableEmitter e) {
        // Here primary must be a byte[] and secondary a PhoneRsp.RecordsBean, otherwise the casts
        // throw ClassCastException before HWFactory is reached.
        HWFactory.emitCachedPreview((byte[]) this.primary, (PhoneRsp.RecordsBean) this.secondary, e);
    }

}
