package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for a cloud disk list with a push button, a checkbox and a content label.
 */
public final class CloudDiskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnPush;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final RecyclerView lineSelectCloudDisk;

  @NonNull
  public final AppCompatTextView rfContent;

  /**
   * The arguments are stored in order. lineSelectCloudDisk is the RecyclerView and rfContent the
   * text view.
   */
  public CloudDiskBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnPush,
      @NonNull RCheckBox checkBox, @NonNull RecyclerView lineSelectCloudDisk,
      @NonNull AppCompatTextView rfContent) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.checkBox = checkBox;
    this.lineSelectCloudDisk = lineSelectCloudDisk;
    this.rfContent = rfContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
