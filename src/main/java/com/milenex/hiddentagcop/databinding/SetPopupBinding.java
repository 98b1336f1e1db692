/*
 * Gives typed access to the six required views of the set_popup layout, which sit beneath a
 * LinearLayout root. inflate inflates the layout and passes the root to bind, and bind can also be
 * called on a tree that already exists. bind looks up each view in a fixed order and stops at the
 * first one that is missing, reporting it by resource name through a NullPointerException. Only
 * when all six are found does it call the private constructor, which stores them unchanged.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milenex.hiddentagcop.R;

public final class SetPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClosePopup;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final TextView gpsContent;

  @NonNull
  public final ImageView gpsLine;

  @NonNull
  public final TextView gpsTitle;

  @NonNull
  public final ProgressBar loadingProgress;

  private SetPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnClosePopup,
      @NonNull Button btnSetting, @NonNull TextView gpsContent, @NonNull ImageView gpsLine,
      @NonNull TextView gpsTitle, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.btnClosePopup = btnClosePopup;
    this.btnSetting = btnSetting;
    this.gpsContent = gpsContent;
    this.gpsLine = gpsLine;
    this.gpsTitle = gpsTitle;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build LayoutParams. Attaching is done by hand
    // afterwards, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.set_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Only the first missing view is reported. For example, if gps_content and loading_progress
    // are both absent, the message names gps_content.
    missingId: {
      id = R.id.btn_close_popup;
      Button btnClosePopup = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePopup == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.gps_content;
      TextView gpsContent = ViewBindings.findChildViewById(rootView, id);
      if (gpsContent == null) {
        break missingId;
      }

      id = R.id.gps_line;
      ImageView gpsLine = ViewBindings.findChildViewById(rootView, id);
      if (gpsLine == null) {
        break missingId;
      }

      id = R.id.gps_title;
      TextView gpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gpsTitle == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of any other class throws
      // ClassCastException here, even after every lookup has succeeded.
      return new SetPopupBinding((LinearLayout) rootView, btnClosePopup, btnSetting, gpsContent,
          gpsLine, gpsTitle, loadingProgress);
    }
    // Reached only via a break, with id still set to the view that was not found. The message
    // carries its full resource name, for example com.milenex.hiddentagcop:id/gps_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
