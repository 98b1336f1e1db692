/*
 * Gives typed access to the views of the activity_dialog_custom layout. inflate loads the layout,
 * attaches it to a parent if asked, and passes the root to bind, which finds the two buttons and
 * the message text by ID. The fields are fixed at construction, and bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class ActivityDialogCustomBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button buttonNegative;

  public final Button buttonPositive;

  public final TextView dialogMessage;

  private ActivityDialogCustomBinding(LinearLayout rootView,
      Button buttonNegative, Button buttonPositive,
      TextView dialogMessage) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.dialogMessage = dialogMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDialogCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDialogCustomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching off, so the returned view is the layout root itself,
    // which bind can cast. Attaching then happens by addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDialogCustomBinding bind(View rootView) {
    int id;
    // The labelled block exits on the first null lookup and leaves id set to that view's ID, so
    // the code after the block can report which view was missing.
    missingId: {
      id = R.id.button_negative;
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      return new ActivityDialogCustomBinding((LinearLayout) rootView, buttonNegative,
          buttonPositive, dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
