/*
 * Binds the scan_wide layout, whose RelativeLayout root has no required children, so the binding
 * holds only that root. inflate creates it detached, attaches it to parent only when asked, and
 * passes it to bind.
 */
package com.pelrazo.distributionaar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrazo.distributionaar.R;

public final class ScanWideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ScanWideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanWideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scan_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanWideBinding bind(@NonNull View rootView) {
    // Checked explicitly because a cast of null succeeds, so without this check a null root would
    // end up stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout throws ClassCastException here.
    return new ScanWideBinding((RelativeLayout) rootView);
  }
}
