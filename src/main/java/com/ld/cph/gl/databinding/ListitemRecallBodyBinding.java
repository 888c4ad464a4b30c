/*
 * Turns the listitem_recall_body layout into a holder of typed views. inflate builds the tree, and
 * bind looks up 27 required descendants by id. It passes them with the root to a 28-argument
 * constructor that stores each one in a public final field. The widgets mix AppCompat views with
 * RTextView and RConstraintLayout from com.ruffian.library.widget. bind walks the ids in a fixed
 * order and stops at the first missing one, throwing with its resource name; otherwise it returns
 * a holder whose fields are all non-null. Field names use both listItemRecall and listitemRecall,
 * matching the id prefixes list_item_recall_ and listitem_recall_ as they stand.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ListitemRecallBodyBinding implements ViewBinding {
  /**
   * This is the view passed to bind, typed as ConstraintLayout by the cast at the end of bind;
   * getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * It is looked up by id like every other field, not taken from the root, so it is a descendant
   * even though it shares the root's type.
   */
  @NonNull
  public final ConstraintLayout currentPriceContainer;

  @NonNull
  public final AppCompatTextView formerName;

  @NonNull
  public final AppCompatTextView formerPrice;

  @NonNull
  public final AppCompatTextView formerUnit;

  /**
   * Changing this widget's class in the layout means changing the field, the constructor parameter
   * and the local in bind together, since all three carry the type.
   */
  @NonNull
  public final RTextView listItemRecallArea;

  @NonNull
  public final RConstraintLayout listItemRecallBodyBg;

  @NonNull
  public final RTextView listItemRecallBodyBuy;

  @NonNull
  public final RConstraintLayout listItemRecallBodyCard;

  @NonNull
  public final AppCompatImageView listItemRecallIvCardType;

  @NonNull
  public final AppCompatTextView listItemRecallTvCardType;

  @NonNull
  public final AppCompatTextView listItemRecallTvPacket;

  @NonNull
  public final RTextView listitemRecallAndroid;

  @NonNull
  public final RTextView listitemRecallCpu;

  /**
   * bind finds every view by id anywhere below the root, so moving a view into or out of this
   * container in the layout needs no change here.
   */
  @NonNull
  public final ConstraintLayout listitemRecallDeviceConfContainer;

  @NonNull
  public final RTextView listitemRecallRam;

  @NonNull
  public final RTextView listitemRecallRom;

  @NonNull
  public final AppCompatTextView originAMonthPrice;

  @NonNull
  public final AppCompatTextView originAMonthPriceName;

  @NonNull
  public final AppCompatImageView originAdd;

  @NonNull
  public final RConstraintLayout originContainer;

  @NonNull
  public final AppCompatImageView originEqual;

  @NonNull
  public final RConstraintLayout originFormer;

  @NonNull
  public final AppCompatTextView originPrice;

  @NonNull
  public final RTextView originPriceMarker;

  @NonNull
  public final AppCompatTextView originUnit;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  public ListitemRecallBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout currentPriceContainer, @NonNull AppCompatTextView formerName,
      @NonNull AppCompatTextView formerPrice, @NonNull AppCompatTextView formerUnit,
      @NonNull RTextView listItemRecallArea,
      @NonNull RConstraintLayout listItemRecallBodyBg, @NonNull RTextView listItemRecallBodyBuy,
      @NonNull RConstraintLayout listItemRecallBodyCard,
      @NonNull AppCompatImageView listItemRecallIvCardType,
      @NonNull AppCompatTextView listItemRecallTvCardType,
      @NonNull AppCompatTextView listItemRecallTvPacket, @NonNull RTextView listitemRecallAndroid,
      @NonNull RTextView listitemRecallCpu,
      @NonNull ConstraintLayout listitemRecallDeviceConfContainer,
      @NonNull RTextView listitemRecallRam, @NonNull RTextView listitemRecallRom,
      @NonNull AppCompatTextView originAMonthPrice,
      @NonNull AppCompatTextView originAMonthPriceName, @NonNull AppCompatImageView originAdd,
      @NonNull RConstraintLayout originContainer, @NonNull AppCompatImageView originEqual,
      @NonNull RConstraintLayout originFormer, @NonNull AppCompatTextView originPrice,
      @NonNull RTextView originPriceMarker, @NonNull AppCompatTextView originUnit,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceUnit) {
    this.rootView = rootView;
    this.currentPriceContainer = currentPriceContainer;
    this.formerName = formerName;
    this.formerPrice = formerPrice;
    this.formerUnit = formerUnit;
    this.listItemRecallArea = listItemRecallArea;
    this.listItemRecallBodyBg = listItemRecallBodyBg;
    this.listItemRecallBodyBuy = listItemRecallBodyBuy;
    this.listItemRecallBodyCard = listItemRecallBodyCard;
    this.listItemRecallIvCardType = listItemRecallIvCardType;
    this.listItemRecallTvCardType = listItemRecallTvCardType;
    this.listItemRecallTvPacket = listItemRecallTvPacket;
    this.listitemRecallAndroid = listitemRecallAndroid;
    this.listitemRecallCpu = listitemRecallCpu;
    this.listitemRecallDeviceConfContainer = listitemRecallDeviceConfContainer;
    this.listitemRecallRam = listitemRecallRam;
    this.listitemRecallRom = listitemRecallRom;
    this.originAMonthPrice = originAMonthPrice;
    this.originAMonthPriceName = originAMonthPriceName;
    this.originAdd = originAdd;
    this.originContainer = originContainer;
    this.originEqual = originEqual;
    this.originFormer = originFormer;
    this.originPrice = originPrice;
    this.originPriceMarker = originPriceMarker;
    this.originUnit = originUnit;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRecallBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent-made layout params, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRecallBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while attach stays
    // false. The add below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_recall_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call runs 27 subtree searches, so holding the returned binding for the life of the view
   * avoids repeating them on every update.
   */
  @NonNull
  public static ListitemRecallBodyBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the first missing view. For
    // example, if former_price is absent, current_price_container and former_name have been found,
    // the remaining 24 lookups are skipped, and the message names former_price.
    int id;
    missingId: {
      id = R.id.current_price_container;
      // findChildViewById searches below rootView, not rootView itself. Its generic return type
      // makes Java insert a cast at each assignment, so a view found under the id but of another
      // class throws ClassCastException instead of reaching the missing-view error.
      ConstraintLayout currentPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceContainer == null) {
        break missingId;
      }

      id = R.id.former_name;
      AppCompatTextView formerName = ViewBindings.findChildViewById(rootView, id);
      if (formerName == null) {
        break missingId;
      }

      id = R.id.former_price;
      AppCompatTextView formerPrice = ViewBindings.findChildViewById(rootView, id);
      if (formerPrice == null) {
        break missingId;
      }

      id = R.id.former_unit;
      AppCompatTextView formerUnit = ViewBindings.findChildViewById(rootView, id);
      if (formerUnit == null) {
        break missingId;
      }

      id = R.id.list_item_recall_area;
      RTextView listItemRecallArea = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallArea == null) {
        break missingId;
      }

      id = R.id.list_item_recall_body_bg;
      RConstraintLayout listItemRecallBodyBg = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallBodyBg == null) {
        break missingId;
      }

      id = R.id.list_item_recall_body_buy;
      RTextView listItemRecallBodyBuy = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallBodyBuy == null) {
        break missingId;
      }

      id = R.id.list_item_recall_body_card;
      RConstraintLayout listItemRecallBodyCard = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallBodyCard == null) {
        break missingId;
      }

      id = R.id.list_item_recall_iv_card_type;
      AppCompatImageView listItemRecallIvCardType = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallIvCardType == null) {
        break missingId;
      }

      id = R.id.list_item_recall_tv_card_type;
      AppCompatTextView listItemRecallTvCardType = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallTvCardType == null) {
        break missingId;
      }

      id = R.id.list_item_recall_tv_packet;
      AppCompatTextView listItemRecallTvPacket = ViewBindings.findChildViewById(rootView, id);
      if (listItemRecallTvPacket == null) {
        break missingId;
      }

      id = R.id.listitem_recall_android;
      RTextView listitemRecallAndroid = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallAndroid == null) {
        break missingId;
      }

      id = R.id.listitem_recall_cpu;
      RTextView listitemRecallCpu = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallCpu == null) {
        break missingId;
      }

      id = R.id.listitem_recall_device_conf_container;
      ConstraintLayout listitemRecallDeviceConfContainer = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallDeviceConfContainer == null) {
        break missingId;
      }

      id = R.id.listitem_recall_ram;
      RTextView listitemRecallRam = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallRam == null) {
        break missingId;
      }

      id = R.id.listitem_recall_rom;
      RTextView listitemRecallRom = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallRom == null) {
        break missingId;
      }

      id = R.id.origin_a_month_price;
      AppCompatTextView originAMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (originAMonthPrice == null) {
        break missingId;
      }

      id = R.id.origin_a_month_price_name;
      AppCompatTextView originAMonthPriceName = ViewBindings.findChildViewById(rootView, id);
      if (originAMonthPriceName == null) {
        break missingId;
      }

      id = R.id.origin_add;
      AppCompatImageView originAdd = ViewBindings.findChildViewById(rootView, id);
      if (originAdd == null) {
        break missingId;
      }

      id = R.id.origin_container;
      RConstraintLayout originContainer = ViewBindings.findChildViewById(rootView, id);
      if (originContainer == null) {
        break missingId;
      }

      id = R.id.origin_equal;
      AppCompatImageView originEqual = ViewBindings.findChildViewById(rootView, id);
      if (originEqual == null) {
        break missingId;
      }

      id = R.id.origin_former;
      RConstraintLayout originFormer = ViewBindings.findChildViewById(rootView, id);
      if (originFormer == null) {
        break missingId;
      }

      id = R.id.origin_price;
      AppCompatTextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.origin_price_marker;
      RTextView originPriceMarker = ViewBindings.findChildViewById(rootView, id);
      if (originPriceMarker == null) {
        break missingId;
      }

      id = R.id.origin_unit;
      AppCompatTextView originUnit = ViewBindings.findChildViewById(rootView, id);
      if (originUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      AppCompatTextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root is cast last, after every lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here. The arguments follow the lookup order,
      // which is also the constructor's parameter order.
      return new ListitemRecallBodyBinding((ConstraintLayout) rootView, currentPriceContainer,
          formerName, formerPrice, formerUnit, listItemRecallArea, listItemRecallBodyBg,
          listItemRecallBodyBuy, listItemRecallBodyCard, listItemRecallIvCardType,
          listItemRecallTvCardType, listItemRecallTvPacket, listitemRecallAndroid, listitemRecallCpu,
          listitemRecallDeviceConfContainer, listitemRecallRam, listitemRecallRom,
          originAMonthPrice, originAMonthPriceName, originAdd, originContainer, originEqual,
          originFormer, originPrice, originPriceMarker, originUnit, tvPrice, tvPriceUnit);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, which is the type callers must catch;
    // bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
