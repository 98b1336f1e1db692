/*
 * Wraps the scan_nomal layout, whose only bound view is its RelativeLayout root, exposed both
 * through getRoot and through the scanNomal field. inflate creates the tree and hands it to bind,
 * which checks for null and casts, with no child lookups.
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

public final class ScanNomalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout scanNomal;

  private ScanNomalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout scanNomal) {
    this.rootView = rootView;
    this.scanNomal = scanNomal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanNomalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanNomalBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // scanNomal and rootView end up holding the same object. A root of any other class fails here
    // with ClassCastException.
    RelativeLayout scanNomal = (RelativeLayout) rootView;

    return new ScanNomalBinding((RelativeLayout) rootView, scanNomal);
  }
}
