/*
 * Gives typed access to the permission_popup layout, whose RelativeLayout root holds one Button,
 * one LinearLayout and two TextViews. The inflate overloads create the tree and hand it to bind.
 * bind checks the four IDs in turn and either returns a binding with every field set or throws a
 * NullPointerException naming the first absent ID.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class PermissionPopupBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnHiddentagPermCheck;

  public final LinearLayout layoutHiddentagBtn;

  public final TextView permPopupContent;

  public final TextView permPopupTitle;

  /**
   * Private, so instances come only from bind, which passes no null argument.
   */
  private PermissionPopupBinding(RelativeLayout rootView,
      Button btnHiddentagPermCheck, LinearLayout layoutHiddentagBtn,
      TextView permPopupContent, TextView permPopupTitle) {
    this.rootView = rootView;
    this.btnHiddentagPermCheck = btnHiddentagPermCheck;
    this.layoutHiddentagBtn = layoutHiddentagBtn;
    this.permPopupContent = permPopupContent;
    this.permPopupTitle = permPopupTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  public static PermissionPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so each view may sit at any depth in the tree, not
   * only as a direct child.
   */
  public static PermissionPopupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_hiddentag_perm_check;
      Button btnHiddentagPermCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddentagPermCheck == null) {
        break missingId;
      }

      id = R.id.layout_hiddentag_btn;
      LinearLayout layoutHiddentagBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutHiddentagBtn == null) {
        break missingId;
      }

      id = R.id.perm_popup_content;
      TextView permPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (permPopupContent == null) {
        break missingId;
      }

      id = R.id.perm_popup_title;
      TextView permPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (permPopupTitle == null) {
        break missingId;
      }

      return new PermissionPopupBinding((RelativeLayout) rootView, btnHiddentagPermCheck,
          layoutHiddentagBtn, permPopupContent, permPopupTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
