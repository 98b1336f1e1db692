/*
 * Binds the distribution_dialog_select layout, whose root must be a CardView, to its two text
 * views. inflate creates the view tree without attaching it, optionally adds it to parent, then
 * calls bind. bind finds both text views by id and throws naming the first one missing.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

public final class DistributionDialogSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDistDialogSelect1;

  @NonNull
  public final TextView tvDistDialogSelect2;

  private DistributionDialogSelectBinding(@NonNull CardView rootView,
      @NonNull TextView tvDistDialogSelect1, @NonNull TextView tvDistDialogSelect2) {
    this.rootView = rootView;
    this.tvDistDialogSelect1 = tvDistDialogSelect1;
    this.tvDistDialogSelect2 = tvDistDialogSelect2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributionDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributionDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.distribution_dialog_select, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributionDialogSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // If tv_dist_dialog_select1 is missing, the block breaks there with id still set to it, so
    // select2 is never looked up and the message names select1.
    missingId: {
      id = R.id.tv_dist_dialog_select1;
      TextView tvDistDialogSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistDialogSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_dist_dialog_select2;
      TextView tvDistDialogSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistDialogSelect2 == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed, and throws ClassCastException for
      // any other root type.
      return new DistributionDialogSelectBinding((CardView) rootView, tvDistDialogSelect1,
          tvDistDialogSelect2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
