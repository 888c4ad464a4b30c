package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.item_ip_proxy under the names IpProxyItemBinder uses: the six label/value
 * rows (source, type, protocol, bound devices, location, expiry), the status pill and the three
 * action buttons. Every view is required.
 */
public final class IpProxyItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvProxyName;

  @NonNull
  public final AppCompatTextView tvFieldSourceLabel;

  @NonNull
  public final AppCompatTextView tvFieldSourceValue;

  @NonNull
  public final AppCompatTextView tvFieldTypeLabel;

  @NonNull
  public final AppCompatTextView tvFieldTypeValue;

  @NonNull
  public final AppCompatTextView tvFieldAgreementLabel;

  @NonNull
  public final AppCompatTextView tvFieldAgreementValue;

  @NonNull
  public final AppCompatTextView tvFieldEquipmentLabel;

  @NonNull
  public final AppCompatTextView tvFieldEquipmentValue;

  @NonNull
  public final AppCompatTextView tvFieldOriginLabel;

  @NonNull
  public final AppCompatTextView tvFieldOriginValue;

  @NonNull
  public final AppCompatTextView tvFieldMaturityLabel;

  @NonNull
  public final AppCompatTextView tvFieldMaturityValue;

  @NonNull
  public final LottieAnimationView lottieDetecting;

  @NonNull
  public final RLinearLayout rllStatus;

  @NonNull
  public final AppCompatTextView tvStatusText;

  @NonNull
  public final RTextView tvEditButton;

  @NonNull
  public final RTextView tvBindButton;

  @NonNull
  public final RTextView tvUnbindButton;

  private IpProxyItemBinding(@NonNull RConstraintLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.tvProxyName = (AppCompatTextView) views[0];
    this.tvFieldSourceLabel = (AppCompatTextView) views[1];
    this.tvFieldSourceValue = (AppCompatTextView) views[2];
    this.tvFieldTypeLabel = (AppCompatTextView) views[3];
    this.tvFieldTypeValue = (AppCompatTextView) views[4];
    this.tvFieldAgreementLabel = (AppCompatTextView) views[5];
    this.tvFieldAgreementValue = (AppCompatTextView) views[6];
    this.tvFieldEquipmentLabel = (AppCompatTextView) views[7];
    this.tvFieldEquipmentValue = (AppCompatTextView) views[8];
    this.tvFieldOriginLabel = (AppCompatTextView) views[9];
    this.tvFieldOriginValue = (AppCompatTextView) views[10];
    this.tvFieldMaturityLabel = (AppCompatTextView) views[11];
    this.tvFieldMaturityValue = (AppCompatTextView) views[12];
    this.lottieDetecting = (LottieAnimationView) views[13];
    this.rllStatus = (RLinearLayout) views[14];
    this.tvStatusText = (AppCompatTextView) views[15];
    this.tvEditButton = (RTextView) views[16];
    this.tvBindButton = (RTextView) views[17];
    this.tvUnbindButton = (RTextView) views[18];
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpProxyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpProxyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ip_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id that is missing from the layout. */
  @NonNull
  public static IpProxyItemBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.tv_proxy_name,
        R.id.tv_proxy_source_label,
        R.id.tv_proxy_source_value,
        R.id.tv_proxy_type_label,
        R.id.tv_proxy_type_value,
        R.id.tv_proxy_protocol_label,
        R.id.tv_proxy_protocol_value,
        R.id.tv_proxy_device_label,
        R.id.tv_proxy_device_value,
        R.id.tv_proxy_belonging_label,
        R.id.tv_proxy_belonging_value,
        R.id.tv_proxy_maturity_label,
        R.id.tv_proxy_maturity_value,
        R.id.lottie_detecting,
        R.id.rll_status,
        R.id.tv_status_text,
        R.id.tv_edit_button,
        R.id.tv_bind_button,
        R.id.tv_unbind_button
    };
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        String missingId = rootView.getResources().getResourceName(ids[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new IpProxyItemBinding((RConstraintLayout) rootView, views);
  }
}
