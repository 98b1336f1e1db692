/*
 * Gives typed access to the close popup's views. inflate builds the layout and passes its root to
 * bind, which looks up each required child by id and throws if any is absent, so a binding object
 * always holds all four views; getRoot returns the ConstraintLayout they sit in.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrazo.distributionaar.R;

/**
 * Binds the close popup: its OK and cancel buttons and the two message images.
 */
public final class ActivityClosePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCencel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView iGomenu;

  @NonNull
  public final ImageView iGomenu2;

  private ActivityClosePopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCencel, @NonNull TextView btnOk, @NonNull ImageView iGomenu, @NonNull ImageView iGomenu2) {
    this.rootView = rootView;
    this.btnCencel = btnCencel;
    this.btnOk = btnOk;
    this.iGomenu = iGomenu;
    this.iGomenu2 = iGomenu2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards lets the parent supply layout params,
    // while bind still gets the layout's own root; with attach true, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_close_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosePopupBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups; its id names it in the error.
    int id;
    missingId: {
      id = R.id.btn_cencel;
      TextView btnCencel = ViewBindings.findChildViewById(rootView, id);
      if (btnCencel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.i_gomenu;
      ImageView iGomenu = ViewBindings.findChildViewById(rootView, id);
      if (iGomenu == null) {
        break missingId;
      }

      id = R.id.i_gomenu2;
      ImageView iGomenu2 = ViewBindings.findChildViewById(rootView, id);
      if (iGomenu2 == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new ActivityClosePopupBinding((ConstraintLayout) rootView, btnCencel, btnOk, iGomenu, iGomenu2);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact id
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
