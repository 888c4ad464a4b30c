/*
 * Holds eighteen views of a player screen, from a RelativeLayout root down to an AVPlayerView. The
 * views include six numbered FrameLayouts, two DragFloatActionButton instances, an
 * ObdeZaInputEditText and a status text view. They come in only through the constructor and are
 * stored in final fields. getRoot() returns the RelativeLayout root.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.cloudsdk.view.AVPlayerView;
import com.ld.obdeza.view.DragFloatActionButton;
import com.ld.obdeza.view.ObdeZaInputEditText;

public final class CloudPhonePlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final ObdeZaInputEditText inputEditText;

  @NonNull
  public final FrameLayout frameInput;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * One of two DragFloatActionButton fields. They share a type, so only their constructor position
   * tells them apart.
   */
  @NonNull
  public final DragFloatActionButton floatButtonOne;

  @NonNull
  public final DragFloatActionButton floatButtonTwo;

  /**
   * frameOne through frameSix are consecutive FrameLayout parameters, after frameTop and
   * frameInput, making eight FrameLayouts in all.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AVPlayerView playerView;

  /**
   * Eighteen positional parameters with repeated types: eight FrameLayouts, three LinearLayouts
   * and two RelativeLayouts. A call site that swaps two of one type compiles but binds them
   * wrongly, so the argument order must follow this list exactly.
   */
  public CloudPhonePlayerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout frameTop, @NonNull LinearLayout toolbarLayout,
      @NonNull RelativeLayout inputLayout, @NonNull ObdeZaInputEditText inputEditText,
      @NonNull FrameLayout frameInput, @NonNull LinearLayout bottomLayout,
      @NonNull DragFloatActionButton floatButtonOne, @NonNull DragFloatActionButton floatButtonTwo,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
      @NonNull FrameLayout frameThree, @NonNull FrameLayout frameFour,
      @NonNull FrameLayout frameFive, @NonNull FrameLayout frameSix,
      @NonNull LinearLayout sideLayout, @NonNull AppCompatTextView statusText,
      @NonNull AVPlayerView playerView) {
    this.rootLayout = rootLayout;
    this.frameTop = frameTop;
    this.toolbarLayout = toolbarLayout;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
    this.frameInput = frameInput;
    this.bottomLayout = bottomLayout;
    this.floatButtonOne = floatButtonOne;
    this.floatButtonTwo = floatButtonTwo;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.frameSix = frameSix;
    this.sideLayout = sideLayout;
    this.statusText = statusText;
    this.playerView = playerView;
  }

  /**
   * Returns the RelativeLayout root, not inputLayout, although both are RelativeLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
