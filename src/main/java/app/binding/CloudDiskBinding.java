/*
 * Builds or binds the frag_push_files view tree and exposes six named children. inflate creates
 * the tree detached from parent and then calls bind. bind walks the six ids in a fixed order with
 * findChildViewById, and the first null stops the search and becomes a NullPointerException naming
 * that id. A binding is returned only when all six are found, with the root cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding of frag_push_files: the device list to push a cloud disk file to, with a select-all
 * checkbox, the selected count and the push button.
 */
public final class CloudDiskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnPush;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final LinearLayout lineSelectCloudDisk;

  @NonNull
  public final RFrameLayout rfContent;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView tvCheckNum;

  public CloudDiskBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnPush,
      @NonNull RCheckBox checkBox, @NonNull LinearLayout lineSelectCloudDisk,
      @NonNull RFrameLayout rfContent, @NonNull RecyclerView rvDevices,
      @NonNull AppCompatTextView tvCheckNum) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.checkBox = checkBox;
    this.lineSelectCloudDisk = lineSelectCloudDisk;
    this.rfContent = rfContent;
    this.rvDevices = rvDevices;
    this.tvCheckNum = tvCheckNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_push_files, parent, false);
    // The extra null test lets a caller ask for attachment without a parent. In that case the view
    // is left detached rather than added anywhere.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDiskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_push, check_box, line_select_cloud_disk, rf_content,
    // rv_devices, tv_check_num. If both check_box and rv_devices were absent, the error would name
    // check_box, because it is searched first and the break skips the rest.
    missingId: {
      id = R.id.btn_push;
      RTextView btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }
      id = R.id.check_box;
      RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.line_select_cloud_disk;
      LinearLayout lineSelectCloudDisk = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectCloudDisk == null) {
        break missingId;
      }
      id = R.id.rf_content;
      RFrameLayout rfContent = ViewBindings.findChildViewById(rootView, id);
      if (rfContent == null) {
        break missingId;
      }
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }
      id = R.id.tv_check_num;
      AppCompatTextView tvCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNum == null) {
        break missingId;
      }
      // The root cast assumes frag_push_files has a ConstraintLayout at the top. A different root
      // type fails here with ClassCastException, even though every child was found.
      return new CloudDiskBinding((ConstraintLayout) rootView, btnPush, checkBox,
          lineSelectCloudDisk, rfContent, rvDevices, tvCheckNum);
    }
    // This line is reached only through a break, so id always holds the id that was just searched
    // for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
