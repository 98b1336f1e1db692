/*
 * Binds one row of the scan_item_list layout: a LinearLayout root holding an image view and two
 * text views. inflate builds the row detached, optionally adds it to a parent, and hands it to
 * bind. bind looks up item_event_img, items and number by ID and reports the first one missing. As
 * in the other list-row binding, the root is also exposed as listItem.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

public final class ScanItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEventImg;

  @NonNull
  public final TextView items;

  /**
   * Refers to the root LinearLayout itself, since bind assigns it by casting rootView rather than
   * by a child lookup.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView number;

  private ScanItemListBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemEventImg,
      @NonNull TextView items, @NonNull LinearLayout listItem, @NonNull TextView number) {
    this.rootView = rootView;
    this.itemEventImg = itemEventImg;
    this.items = items;
    this.listItem = listItem;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.scan_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_event_img;
      ImageView itemEventImg = ViewBindings.findChildViewById(rootView, id);
      if (itemEventImg == null) {
        break missingId;
      }

      id = R.id.items;
      TextView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // The cast sits between lookups, so if the root is not a LinearLayout it throws
      // ClassCastException before number is checked, and a missing number view then goes
      // unreported.
      LinearLayout listItem = (LinearLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new ScanItemListBinding((LinearLayout) rootView, itemEventImg, items, listItem, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
