/*
 * Wraps the scan_wide layout and binds no child views, so an instance exposes only its
 * RelativeLayout root through getRoot. inflate builds the tree and passes it to bind, which
 * rejects null and casts the root.
 */
package com.milenex.hiddentagcop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milenex.hiddentagcop.R;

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
  public static ScanWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanWideBinding bind(@NonNull View rootView) {
    // This check is the only validation, since no child lookups follow; without it a null root
    // would be cast and stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RelativeLayout fails this cast with ClassCastException.
    return new ScanWideBinding((RelativeLayout) rootView);
  }
}
