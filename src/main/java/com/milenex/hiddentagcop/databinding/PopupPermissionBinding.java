/*
 * Binds the popup_permission layout, a ConstraintLayout root with nine required children: a
 * ToggleButton, three TextViews, a LinearLayout, three RelativeLayouts and a plain View. Both
 * inflate overloads end in bind, which looks up each child by ID in declaration order and keeps
 * the ID it is trying in id. If every lookup succeeds, the binding is built with all fields
 * non-null. Otherwise the first missing ID is turned into its resource name and reported in a
 * NullPointerException.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class PopupPermissionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ToggleButton checkToggleButton;

  public final TextView moveServiceTextView;

  public final LinearLayout permissionPopup;

  public final RelativeLayout popupBottom;

  public final RelativeLayout popupBottomCancel;

  public final RelativeLayout popupTop;

  public final TextView textView2;

  public final TextView textView5;

  /**
   * view3 is held as a plain View, so a widget of any type at that ID passes the lookup.
   */
  public final View view3;

  private PopupPermissionBinding(ConstraintLayout rootView,
      ToggleButton checkToggleButton, TextView moveServiceTextView,
      LinearLayout permissionPopup, RelativeLayout popupBottom,
      RelativeLayout popupBottomCancel, RelativeLayout popupTop,
      TextView textView2, TextView textView5, View view3) {
    this.rootView = rootView;
    this.checkToggleButton = checkToggleButton;
    this.moveServiceTextView = moveServiceTextView;
    this.permissionPopup = permissionPopup;
    this.popupBottom = popupBottom;
    this.popupBottomCancel = popupBottomCancel;
    this.popupTop = popupTop;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.view3 = view3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the three-argument version never calls
   * addView on null from here.
   */
  public static PopupPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation; attaching happens
    // afterwards by addView, never inside the inflater.
    View root = inflater.inflate(R.layout.popup_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupPermissionBinding bind(View rootView) {
    int id;
    missingId: {
      // The ID constants mix camelCase and snake_case names as they appear in the layout. Each
      // must match an ID in the XML, or the lookup returns null and bind throws.
      id = R.id.checkToggleButton;
      ToggleButton checkToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (checkToggleButton == null) {
        break missingId;
      }

      id = R.id.moveServiceTextView;
      TextView moveServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (moveServiceTextView == null) {
        break missingId;
      }

      id = R.id.permissionPopup;
      LinearLayout permissionPopup = ViewBindings.findChildViewById(rootView, id);
      if (permissionPopup == null) {
        break missingId;
      }

      id = R.id.popup_bottom;
      RelativeLayout popupBottom = ViewBindings.findChildViewById(rootView, id);
      if (popupBottom == null) {
        break missingId;
      }

      id = R.id.popup_bottom_cancel;
      RelativeLayout popupBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupBottomCancel == null) {
        break missingId;
      }

      id = R.id.popup_top;
      RelativeLayout popupTop = ViewBindings.findChildViewById(rootView, id);
      if (popupTop == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast succeeds only if the layout root is that type. The nine children
      // are passed in the constructor's parameter order, which must match the fields they are
      // assigned to there.
      return new PopupPermissionBinding((ConstraintLayout) rootView, checkToggleButton,
          moveServiceTextView, permissionPopup, popupBottom, popupBottomCancel, popupTop, textView2,
          textView5, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
