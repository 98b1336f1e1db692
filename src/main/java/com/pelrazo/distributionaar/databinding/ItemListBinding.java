/*
 * Gives typed, direct access to the views of the item_list layout: a delete button, two text views
 * and the LinearLayout root. Both inflate overloads build the view tree without attaching it,
 * attach it only on request, and pass the root to bind. bind looks up each required child by ID
 * and throws with the resource name of the first one it cannot find. The root appears twice,
 * through getRoot and as listItem.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDel;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView items;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this ID.
   */
  @NonNull
  public final LinearLayout listItem;

  private ItemListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDel,
      @NonNull TextView errorText, @NonNull TextView items, @NonNull LinearLayout listItem) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.errorText = errorText;
    this.items = items;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree, so parent only supplies layout
    // params; attaching happens through addView below, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID it searched
    // for, so if btn_del is found but errorText is not, the error names errorText.
    missingId: {
      id = R.id.btn_del;
      AppCompatButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.items;
      TextView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      LinearLayout listItem = (LinearLayout) rootView;

      return new ItemListBinding((LinearLayout) rootView, btnDel, errorText, items, listItem);
    }
    // Reached only through a break; getResourceName turns the int ID into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
