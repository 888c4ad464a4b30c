package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

import support.ViewFinder;

/**
 * Binding for one row of the proxy selection list (R.layout.item_ip_proxy_select); the root is
 * the card itself, so rllCard and getRoot() are the same view.
 */
public final class ItemIpProxySelectBinding implements ViewBinding {
    @NonNull public final RLinearLayout rllCard;
    @NonNull public final AppCompatImageView ivCheck;
    @NonNull public final RLinearLayout rllStatus;
    @NonNull public final AppCompatTextView tvProxyName;
    @NonNull public final AppCompatTextView tvStatusText;
    @NonNull public final AppCompatTextView tvSourceLabel;
    @NonNull public final AppCompatTextView tvSourceValue;
    @NonNull public final AppCompatTextView tvAgreementLabel;
    @NonNull public final AppCompatTextView tvAgreementValue;
    @NonNull public final AppCompatTextView tvOriginLabel;
    @NonNull public final AppCompatTextView tvOriginValue;
    @NonNull public final AppCompatTextView tvTypeLabel;
    @NonNull public final AppCompatTextView tvTypeValue;
    @NonNull public final AppCompatTextView tvEquipmentLabel;
    @NonNull public final AppCompatTextView tvEquipmentValue;
    @NonNull public final AppCompatTextView tvMaturityLabel;
    @NonNull public final AppCompatTextView tvMaturityValue;

    private ItemIpProxySelectBinding(@NonNull RLinearLayout rllCard, @NonNull AppCompatImageView ivCheck, @NonNull RLinearLayout rllStatus, @NonNull AppCompatTextView tvProxyName, @NonNull AppCompatTextView tvStatusText, @NonNull AppCompatTextView tvSourceLabel, @NonNull AppCompatTextView tvSourceValue, @NonNull AppCompatTextView tvAgreementLabel, @NonNull AppCompatTextView tvAgreementValue, @NonNull AppCompatTextView tvOriginLabel, @NonNull AppCompatTextView tvOriginValue, @NonNull AppCompatTextView tvTypeLabel, @NonNull AppCompatTextView tvTypeValue, @NonNull AppCompatTextView tvEquipmentLabel, @NonNull AppCompatTextView tvEquipmentValue, @NonNull AppCompatTextView tvMaturityLabel, @NonNull AppCompatTextView tvMaturityValue) {
        this.rllCard = rllCard;
        this.ivCheck = ivCheck;
        this.rllStatus = rllStatus;
        this.tvProxyName = tvProxyName;
        this.tvStatusText = tvStatusText;
        this.tvSourceLabel = tvSourceLabel;
        this.tvSourceValue = tvSourceValue;
        this.tvAgreementLabel = tvAgreementLabel;
        this.tvAgreementValue = tvAgreementValue;
        this.tvOriginLabel = tvOriginLabel;
        this.tvOriginValue = tvOriginValue;
        this.tvTypeLabel = tvTypeLabel;
        this.tvTypeValue = tvTypeValue;
        this.tvEquipmentLabel = tvEquipmentLabel;
        this.tvEquipmentValue = tvEquipmentValue;
        this.tvMaturityLabel = tvMaturityLabel;
        this.tvMaturityValue = tvMaturityValue;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rllCard;
    }

    @NonNull
    public static ItemIpProxySelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ip_proxy_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks each view up in turn; the first missing one is named in the exception. */
    @NonNull
    public static ItemIpProxySelectBinding bind(@NonNull View rootView) {
        int id = 0;
        missing: {
            id = R.id.cb_select;
            AppCompatImageView ivCheck = ViewFinder.findChildViewById(id, rootView);
            if (ivCheck == null) break missing;
            id = R.id.rll_status;
            RLinearLayout rllStatus = ViewFinder.findChildViewById(id, rootView);
            if (rllStatus == null) break missing;
            id = R.id.tv_proxy_name;
            AppCompatTextView tvProxyName = ViewFinder.findChildViewById(id, rootView);
            if (tvProxyName == null) break missing;
            id = R.id.tv_status_text;
            AppCompatTextView tvStatusText = ViewFinder.findChildViewById(id, rootView);
            if (tvStatusText == null) break missing;
            id = R.id.tv_proxy_source_label;
            AppCompatTextView tvSourceLabel = ViewFinder.findChildViewById(id, rootView);
            if (tvSourceLabel == null) break missing;
            id = R.id.tv_proxy_source_value;
            AppCompatTextView tvSourceValue = ViewFinder.findChildViewById(id, rootView);
            if (tvSourceValue == null) break missing;
            id = R.id.tv_proxy_protocol_label;
            AppCompatTextView tvAgreementLabel = ViewFinder.findChildViewById(id, rootView);
            if (tvAgreementLabel == null) break missing;
            id = R.id.tv_proxy_protocol_value;
            AppCompatTextView tvAgreementValue = ViewFinder.findChildViewById(id, rootView);
            if (tvAgreementValue == null) break missing;
            id = R.id.tv_proxy_location_label;
            AppCompatTextView tvOriginLabel = ViewFinder.findChildViewById(id, rootView);
            if (tvOriginLabel == null) break missing;
            id = R.id.tv_proxy_location_value;
            AppCompatTextView tvOriginValue = ViewFinder.findChildViewById(id, rootView);
            if (tvOriginValue == null) break missing;
            id = R.id.tv_proxy_type_label;
            AppCompatTextView tvTypeLabel = ViewFinder.findChildViewById(id, rootView);
            if (tvTypeLabel == null) break missing;
            id = R.id.tv_proxy_type_value;
            AppCompatTextView tvTypeValue = ViewFinder.findChildViewById(id, rootView);
            if (tvTypeValue == null) break missing;
            id = R.id.tv_proxy_device_label;
            AppCompatTextView tvEquipmentLabel = ViewFinder.findChildViewById(id, rootView);
            if (tvEquipmentLabel == null) break missing;
            id = R.id.tv_proxy_device_value;
            AppCompatTextView tvEquipmentValue = ViewFinder.findChildViewById(id, rootView);
            if (tvEquipmentValue == null) break missing;
            id = R.id.tv_proxy_maturity_label;
            AppCompatTextView tvMaturityLabel = ViewFinder.findChildViewById(id, rootView);
            if (tvMaturityLabel == null) break missing;
            id = R.id.tv_proxy_maturity_value;
            AppCompatTextView tvMaturityValue = ViewFinder.findChildViewById(id, rootView);
            if (tvMaturityValue == null) break missing;
            return new ItemIpProxySelectBinding((RLinearLayout) rootView, ivCheck, rllStatus, tvProxyName, tvStatusText, tvSourceLabel, tvSourceValue, tvAgreementLabel, tvAgreementValue, tvOriginLabel, tvOriginValue, tvTypeLabel, tvTypeValue, tvEquipmentLabel, tvEquipmentValue, tvMaturityLabel, tvMaturityValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
