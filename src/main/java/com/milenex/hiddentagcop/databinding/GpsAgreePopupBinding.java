/*
 * Binds the gps_agree_popup layout, a ConstraintLayout root with three buttons, a toggle button,
 * an image, two text views and one plain View. inflate builds the view tree and hands it to bind,
 * which finds the eight children one ID at a time in a fixed order. Every child is required: the
 * first missing one stops the search and is named in the thrown NullPointerException, so no partly
 * filled binding is ever created.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class GpsAgreePopupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnAgree;

  public final Button btnCancel;

  public final Button btnLink;

  public final ImageView imageView;

  public final ToggleButton serviceToggleBtn;

  public final TextView textView;

  public final TextView textView4;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  public final View view;

  private GpsAgreePopupBinding(ConstraintLayout rootView, Button btnAgree,
      Button btnCancel, Button btnLink, ImageView imageView,
      ToggleButton serviceToggleBtn, TextView textView,
      TextView textView4, View view) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.btnLink = btnLink;
    this.imageView = imageView;
    this.serviceToggleBtn = serviceToggleBtn;
    this.textView = textView;
    this.textView4 = textView4;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GpsAgreePopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GpsAgreePopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.gps_agree_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GpsAgreePopupBinding bind(View rootView) {
    int id;
    // The ID is written to id before each lookup, so after a break id names exactly the view that
    // was absent. For example, if btn_agree exists but btn_cancel does not, the message names
    // btn_cancel and the remaining six lookups never run.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.service_toggle_btn;
      ToggleButton serviceToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (serviceToggleBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast relies on the layout's top element being a ConstraintLayout.
      return new GpsAgreePopupBinding((ConstraintLayout) rootView, btnAgree, btnCancel, btnLink,
          imageView, serviceToggleBtn, textView, textView4, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
