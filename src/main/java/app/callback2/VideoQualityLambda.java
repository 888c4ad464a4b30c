/*
 * kind 0 inflates the tab view pager binding from a Context and the pager held in info. Any other
 * kind applies a chosen VideoQualityInfo through the YunLeftDialog's CloudPlayViewModel: it first
 * saves the quality level, then sets the same level on progressLiveData, and returns
 * Unit.INSTANCE.
 */
package app.callback2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ld.comm.api.bean.device.VideoQualityInfo;
import com.ld.common.ui.view.LdTabViewPager;
import com.ld.obdeza.dialog.YunLeftDialog;

import app.devicelist.CloudPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 通用单返回型 lambda，模板：
 *
 * <code>Function0<Any></code>。
 */
public final class VideoQualityLambda implements Function0 {
  public final int kind;
  public final Object target;
  public final Object info;

  public VideoQualityLambda(int kind, Object target, Object info) {
    this.kind = kind;
    this.target = target;
    this.info = info;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Object target = this.target;
    Object info = this.info;
    switch (kind) {
      case 0:
        return LdTabViewPager.inflateBinding(
            (Context) target, (LdTabViewPager) info);
      default:
        YunLeftDialog yunLeftDialog = (YunLeftDialog) target;
        VideoQualityInfo videoQualityInfo = (VideoQualityInfo) info;
        int i = YunLeftDialog.ZERO;
        // The view model is fetched and null-checked twice, so when there is no view model both
        // steps are skipped and nothing changes.
        CloudPlayViewModel cloudPlayViewModel = yunLeftDialog.getViewModel();
        if (cloudPlayViewModel != null) {
          cloudPlayViewModel.saveVideoQuality(videoQualityInfo.getLevel());
        }

        CloudPlayViewModel viewModel = yunLeftDialog.getViewModel();
        if (viewModel != null) {
          MutableLiveData<Integer> data = viewModel.progressLiveData;
          if (data != null) {
            // setValue is synchronous and must run on the main thread, so this lambda must be
            // invoked there.
            data.setValue(videoQualityInfo.getLevel());
          }
        }

        return Unit.INSTANCE;
    }
  }
}
